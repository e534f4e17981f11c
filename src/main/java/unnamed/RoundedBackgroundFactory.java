package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角背景工厂类，用于创建具有固定圆角的背景。
 */
public class RoundedBackgroundFactory {


    /**
     * 创建具有固定圆角的背景。
     *
     * @param radius     圆角半径
     * @param color      背景颜色或边框颜色
     * @param isSolid    是否实底（true 为实底，false 为描边）
     * @param strokeDp   描边宽度（仅在 isSolid 为 false 时有效）
     * @return 圆角背景 Drawable
     */
    public static GradientDrawable createRoundedBackground(int radius, int color, boolean isSolid, int strokeDp) {
        long startTime = System.currentTimeMillis();
        float[] radii = new float[8];
        radii[0] = radius; // 左上角
        radii[1] = radius; // 左上角
        radii[2] = radius; // 右上角
        radii[3] = radius; // 右上角
        radii[4] = radius; // 右下角
        radii[5] = radius; // 右下角
        radii[6] = radius; // 左下角
        radii[7] = radius; // 左下角

        GradientDrawable drawable = new GradientDrawable();

        // 设置圆角半径
        drawable.setCornerRadii(radii);

        // 设置背景颜色
        drawable.setColor(isSolid ? color : Color.TRANSPARENT); // 实底时设置背景色，描边时透明

        // 设置描边
        drawable.setStroke(isSolid ? 0 : strokeDp, color); // 实底时无描边，描边时设置宽度和颜色

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }
}
