/*
 * Interface holding one shared constant string used as a log tag.
 */
package unnamed;

public interface LogConstants {

    String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
