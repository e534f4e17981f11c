/*
 * Holds two string constants, each built by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface Constants9 {
  String firstConstant = StringDecoder.decode(new byte[] {}, new byte[] {});

  String secondConstant = StringDecoder.decode(new byte[] {}, new byte[] {});
}
