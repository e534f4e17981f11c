/*
 * Keeps a TextView only through a weak reference, so this banner listener does not keep the view
 * alive. getView returns null when the constructor got no view or the view has been collected, so
 * callers must check for null.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 持有弱引用
 */
public abstract class WeakTextViewHolder implements BannerEventListener {

  private WeakReference<TextView> viewRef;

  public WeakTextViewHolder(TextView textView) {
    if (textView != null) {
      viewRef = new WeakReference<>(textView);
    }
  }

  public TextView getView() {
    long currentTimeMillis = System.currentTimeMillis();
    WeakReference<TextView> reference = viewRef;
    TextView view = reference == null ? null : reference.get();
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1714359519285L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return view;
  }
}
