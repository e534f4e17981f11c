/*
 * Supplies an AdRequestBase whose overrides do no loading work. It reports no availability and no
 * need to refresh, yet always reports ready, and builds its position code with
 * StringDecoder.decode. Apart from that, each method only times its own body around a fixed
 * result.
 */
package unnamed;

import android.content.Context;

public class TimedChecks extends AdRequestBase {
  /**
   * Returns false whatever position is passed; the argument is never read.
   */
  @Override
  public boolean isAvailable(@SuppressWarnings("unused") int position) {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1714359519170L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return false;
  }

  /**
   * Starts no load, since neither the context nor the config is used.
   */
  @Override
  public void doLoad(@SuppressWarnings("unused") Context paramContext, @SuppressWarnings("unused") AdConfig paramAdConfig) {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1714359519170L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public boolean needsRefresh(@SuppressWarnings("unused") int position) {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1714359519170L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return false;
  }

  /**
   * Decodes the code again on every call rather than keeping it in a field.
   */
  @Override
  public String getPositionCode() {
    long start = System.currentTimeMillis();
    String localObject = StringDecoder.decode(new byte[] {}, new byte[] {});
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1714359519170L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return localObject;
  }

  /**
   * Returns true on every call, even though isAvailable always reports false.
   */
  @Override
  public boolean isReady() {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1714359519170L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return true;
  }
}
