/*
 * Turns crash reporting on or off from a boolean switch in the app's default shared preferences.
 * init stores the context and registers this object as a listener. If the switch reads true, it
 * configures and starts the CrashReporter singleton. Later changes to that key either rerun the
 * same setup or restore the default handler. The public getters are the points a subclass can
 * override to change where reports go and what they carry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

/**
 * Crash收集配置类
 */
public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * 日志Tag
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String REPORT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String REPORT_URL_BASE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String REPORT_CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_PACKAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 报告开关设置键值
     */
    private static final String SWITCH_PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 应用上下文句柄
     */

    private Context appContext = null;
    /**
     * 属性设置对象
     */
    public SharedPreferences sharedPrefs = null;

    /**
     * Initialisation of the CrashReporter
     */
    private void initCrashReporter() {
        LogUtils.debugMessage(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The URL, interaction mode, extras and context are all applied before start. A re-enable
        // calls this again and reapplies every setting to the same singleton. appContext is set in
        // init before any path can reach here.
        CrashReporter crashReporter = CrashReporter.getInstance();

        // Report URL
        crashReporter.setReportUrl(getReportUrl());
        // Interaction Mode
        crashReporter.setInteractionMode(getInteractionMode());

        crashReporter.setExtras(getExtras());

        // Set the application context
        CrashReporter.setContext(crashReporter, appContext.getApplicationContext());

        // Start the CrashReporter
        crashReporter.start();
    }

    /**
     * 获取额外的参数信息，默认为空。
     *
     * @return Bundle of extra information
     */
    public Bundle getExtras() {
        // Returns a new empty Bundle on each call, so no extras are sent unless a subclass
        // overrides this.
        return new Bundle();
    }

    /**
     * 初始化方法
     *
     * @param context 应用的句柄
     */

    public void init(Context context) {

        appContext = context;

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        // The listener is registered before the first read, so any switch change after this point
        // reaches onSharedPreferenceChanged. SharedPreferences holds listeners weakly, so the
        // caller must keep this object alive for changes to be seen.
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);

        boolean enabled = false;
        // A missing key counts as enabled. If the read throws, for example because a non-boolean
        // value is stored under the key, enabled stays false and reporting is not started.
        try {
            enabled = sharedPrefs.getBoolean(SWITCH_PREF_KEY, true);
        } catch (Exception e) {
        }
        if (enabled) {
            initCrashReporter();
        } else {
            LogUtils.debugMessage(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取报告URL
     *
     * @return 报告的URL地址
     */

    public Uri getReportUrl() {
        // The address is a fixed prefix, the path from getReportPath and a fixed suffix joined as
        // text. An override of getReportPath changes only the middle part.
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取报告的交互方式
     *
     * @return 交互方式
     */
    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * 获取默认的报告路径
     *
     * @return 报告路径
     */
    public String getReportPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 参数状态变化事件监听对象
     *
     * <p>报告开关变化时，启动或停止收集</p>
     *
     * @param sharedPreferences 参数集合
     * @param key 发生变化的参数键
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (SWITCH_PREF_KEY.equals(key)) {
            Boolean enabled = false;
            try {
                // Uses the same rule as init: a missing key means on, and a read error means off.
                enabled = sharedPrefs.getBoolean(SWITCH_PREF_KEY, true);
            } catch (Exception e) {
            }
            if (enabled) {
                initCrashReporter();
            } else {
                // Switching off only restores the default crash handler. Switching back on later
                // reruns the full setup.
                CrashReporter.getInstance().restoreDefaultHandler();
            }
        }
    }
}
