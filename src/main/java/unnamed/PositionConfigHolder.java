/*
 * Holds one PositionConfigBean. Each read through the getter first marks the held bean as using
 * the preset cache. Both accessors time themselves and print the duration with a decoded suffix
 * when it passes a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {
    private PositionConfigBean positionConfig;
    public boolean usePresetCache = false;

    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1714359518940L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Nullable
    public PositionConfigBean getPositionConfig() {
        long startTime = System.currentTimeMillis();
        // Before any set, the getter returns null and marks nothing.
        if (positionConfig != null) {
            // This changes the shared bean itself, so every caller holding that bean sees the flag
            // set after any read.
            positionConfig.setUsePresetCache(true);
        }
        PositionConfigBean result = positionConfig;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1714359518940L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }
}
