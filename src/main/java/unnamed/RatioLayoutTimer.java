/*
 * Before passing a loaded result to the inherited banner handling, this applies a positive scale
 * as the ratio of a RatioLayout container. It times the call and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioLayoutTimer extends BannerImageHolder {
    public RatioLayoutTimer(RatioLayout layout) {
        super(layout);
    }

    @Override
    public void onResultReady(BaseAd<?> next) {
        long st = System.currentTimeMillis();
        // A scale of zero or less leaves the container's ratio unchanged.
        if (scale > 0) {
            if (container instanceof RatioLayout) {
                ((RatioLayout) container).setRatio(scale);
            }
        }
        super.onResultReady(next);
        st = System.currentTimeMillis() - st;
        if (st > 1714359519285L) System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
