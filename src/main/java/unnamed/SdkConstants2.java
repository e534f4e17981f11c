/*
 * Holds a constant debug flag and two strings that StringDecoder builds when the class loads.
 */
package unnamed;

public final class SdkConstants2 {
  /**
   * 调试模式开关
   */
  public static final boolean DEBUG_MODE = false;

  public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String NAME = StringDecoder.decode(new byte[] {}, new byte[] {});
}
