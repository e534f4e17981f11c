/*
 * Stores an aspect scale factor handed to this listener through setScale and offers a fixed 16:9
 * ratio constant that subclasses and callers can compare scales against.
 */
package unnamed;

/**
 * 用来控制比例
 */
public abstract class AspectScale implements NativeAdListener {

    public float scale;

    /**
     * Computed in float, so the value is about 1.778.
     */
    public static final float RATIO_16_9 = (16f / 9f);

    @Override
    public void setScale(float scale) {
        long timeOffset = System.currentTimeMillis();
        this.scale = scale;
        long elapsedTime = System.currentTimeMillis() - timeOffset;
        if (elapsedTime > 1714359519284L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
