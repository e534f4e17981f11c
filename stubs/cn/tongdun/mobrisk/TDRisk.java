package cn.tongdun.mobrisk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the tongdun (同盾) mobile-risk SDK (an AAR with native code, not served). After
 * {@link #initWithOptions} it gives a "black box": a Base64 token of the partner, app key, country and device
 * fingerprint (ANDROID_ID, model, SDK level); before init the black box is empty.
 */
public final class TDRisk {
    public static final int COUNTRY_CN = 1;

    private static volatile String blackBox = "";

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder options) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String raw = options.partnerCode + '|' + options.appKey + '|' + options.country + '|' + androidId + '|'
                + Build.MODEL + '|' + Build.VERSION.SDK_INT + '|' + System.currentTimeMillis();
        blackBox = Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getBlackBox() {
        return blackBox;
    }

    public static void getBlackBox(TDRiskCallback callback) {
        callback.onEvent(blackBox);
    }

    /** The init options. */
    public static final class Builder {
        String partnerCode = "";
        String appKey = "";
        int country = COUNTRY_CN;
        boolean installPackageList = true;
        boolean sensor = true;

        public Builder partnerCode(String code) {
            partnerCode = code;
            return this;
        }

        public Builder appKey(String key) {
            appKey = key;
            return this;
        }

        public Builder country(int value) {
            country = value;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }
    }
}
