/*
 * Wraps a BannerListener and forwards getTextView and setTimedValue to it, timing each call with
 * System.currentTimeMillis. When a call's duration exceeds the fixed threshold, it prints that
 * duration followed by a decoded suffix. The same delegate is also handed to the NativeAdWrapper
 * constructor.
 */
package unnamed;

import android.widget.TextView;

/**
 * 记录委托调用耗时的包装类, 超过阈值时打印耗时
 */
public class TimedTextViewWrapper extends NativeAdWrapper implements BannerListener {
    public final BannerListener delegate;

    public TimedTextViewWrapper(BannerListener delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public TextView getTextView() {
        long start = System.currentTimeMillis();
        TextView result = delegate.getTextView();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1714359519455L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setTimedValue(int i) {
        long start = System.currentTimeMillis();
        delegate.setTimedValue(i);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1714359519455L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
