/*
 * Forwards content-change notifications to a single listener that can be swapped at any time. The
 * Handler given to the constructor is passed straight to ContentObserver, and each onChange call
 * hands its flag and Uri to whichever listener is stored at that moment.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ChangeObserver extends ContentObserver {
  /**
   * Null until setListener is called, and each later call replaces the earlier listener.
   */
  private ChangeObserver.ContentChangeListener listener;

  public ChangeObserver(Handler paramHandler) {
    super(paramHandler);
  }

  public void setListener(ChangeObserver.ContentChangeListener paramContentChangeListener) {
    long start = System.currentTimeMillis();
    this.listener = paramContentChangeListener;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1714359519246L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void onChange(boolean paramBoolean, Uri paramUri) {
    long start = System.currentTimeMillis();
    super.onChange(paramBoolean, paramUri);
    // Read once into a local, so the null check and the call both use the same listener reference.
    ChangeObserver.ContentChangeListener currentListener = this.listener;
    // Notifications with a null Uri are dropped, so a listener only ever receives a non-null Uri.
    if ((currentListener != null) && (paramUri != null)) {
      currentListener.onContentChanged(paramBoolean, paramUri);
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1714359519246L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static abstract interface ContentChangeListener {
    public abstract void onContentChanged(boolean paramBoolean, Uri paramUri);
  }
}
