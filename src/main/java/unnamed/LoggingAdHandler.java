/*
 * An ad loader that adds logging around the inherited platform loader, relying on fields inherited
 * from it such as sourceId, positionId, adPlatform, positionCode and logTag. load defers to the
 * base loader and then writes an info line naming the source id. logStatus builds a locale-fixed
 * debug line from the class name, platform, position code and an identifier that falls back to the
 * position id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class LoggingAdHandler extends PlatformAdLoader {

    /**
     * Forwards all six arguments unchanged; this class keeps no state of its own.
     */
    public LoggingAdHandler(Context context, AdRequestBase adRequestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot, String adId) {
        super(context, adRequestParams, positionConfigItem, adListener, adSlot, adId);
    }

    @Override
    public void load() {
        long start = System.currentTimeMillis();
        // Runs the base load first, so the info log is written only after that call returns
        // without throwing.
        super.load();
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fullMsg = msg + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{});

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logStatus(String statusLabel) {
        long start = System.currentTimeMillis();
        String currentAdId = sourceId;
        String identifier = currentAdId;

        // Fall back to the inherited default id when the source id is empty or a placeholder value
        if (TextUtils.isEmpty(identifier) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(identifier)) {
            identifier = positionId;
        }

        // Formats with a fixed locale so the output does not vary with the device locale; the
        // arguments fill the pattern in the order class name, platform, position code, identifier.
        String logMessage = String.format(
                Locale.CHINA,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                LoggingAdHandler.class.getSimpleName(),
                adPlatform,
                positionCode,
                identifier
        );

        // Logged under the inherited tag, so these lines group with the base loader's own output.
        AppLog.logDebug(logTag, logMessage);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
