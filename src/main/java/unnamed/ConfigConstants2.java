/*
 * Holds one shared string label, decoded once when the interface initializes.
 */
package unnamed;

public interface ConfigConstants2 {
    String label = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
}
