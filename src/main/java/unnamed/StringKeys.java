/*
 * Groups string constants in nested interfaces. Each field is implicitly public static final and
 * computed once by StringDecoder.decode when its own interface is first initialised.
 */
package unnamed;

public interface StringKeys {
    interface ConfigKeys {
        String configName = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface ConfigSubKeys {
            String subName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } }
    interface PathKeys {
        String pathName = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface NestedKeys {
            String nestedName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } }
}
