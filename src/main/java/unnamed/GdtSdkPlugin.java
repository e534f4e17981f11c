/*
 * Connects the GDT ad SDK to the AdRequestBase flow. doLoad() resolves an app ID, first from
 * config.getAppName() and otherwise from the first entry of an extra-parameter list. It then
 * switches off install-status collection, initialises GDTAdSdk, enables multi-process mode and
 * calls markReady(). attachActivity() asks for any missing runtime permissions on Android 6.0 and
 * above. logStatus() passes the privacy consent flag to GlobalSetting. The plugin handles ad type
 * 6, reports refresh for types 6 and 12, and gives a fixed priority of 30002.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通广告
 */
public class GdtSdkPlugin extends AdRequestBase {

    // 广点通AppID
    private String appId;

    /**
     * 申请6.0以上设备缺少的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions(Activity activity) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        // Collects only the permissions not yet granted, so already granted ones are not requested
        // again.
        List<String> list = new ArrayList<>();
        // 检查必需的权限集
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // With everything granted, requestPermissions is skipped entirely and no dialog appears.
        if (list.size() > 0) {
            String[] arr = new String[list.size()];
            list.toArray(arr);
            // The outcome arrives at the activity's onRequestPermissionsResult with request code
            // 0x400, which is 1024.
            activity.requestPermissions(arr, 0x400);
        }
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否为广点通类型
     */
    @Override
    public boolean isAvailable(int ad_type) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        // Only type 6 is handled, while needsRefresh() also accepts 12.
        boolean b = ad_type == 6;
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public void doLoad(Context ctx, AdConfig config) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        // 配置列表的键
        String positionCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 优先使用配置中的AppID
        appId = config.getAppName();
        // 获取广点通AppID队列
        if (TextUtils.isEmpty(appId)) {
            // Only the first entry of the list is used. A null or empty list leaves appId empty.
            List<String> list = config.getExtraParam(positionCode);
            if (list != null && list.size() > 0) {
                appId = list.get(0);
            }
        }

        // Without an app ID, an error is logged and the method returns before the SDK setup and
        // markReady(). The appId field is still overwritten with that empty value.
        if (TextUtils.isEmpty(appId)) {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long et = System.currentTimeMillis();
            long cost = et-st;
            if(cost>1714359519460L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 关闭应用安装状态的收集
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        // 初始化广点通SDK
        GDTAdSdk.init(ctx, appId);

        // 开启多进程
        MultiProcessFlag.setMultiProcess(true);

        // markReady() is reached only after GDTAdSdk.init has been called with a non-empty app ID.
        markReady();
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean needsRefresh(int type) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        // For example, a type of 12 returns true here even though isAvailable(12) is false.
        boolean b = type == 6 || type == 12;
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public String getPositionCode() {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        String code = StringDecoder.decode(new byte[]{}, new byte[]{});
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * 返回广点通广告优先级
     */
    @Override
    public int getPriority() {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed value, not read from configuration.
        return 30002;
    }

    /**
     * Returns null before doLoad() runs and empty if no ID was found. Each call also logs the
     * current value.
     */
    public String getAppId() {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        AppLog.logInfoNoFile(null, getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        // 获取广点通AppID
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    public void attachActivity(Activity activity) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        // The base class handles the activity first. The permission request follows only on API
        // level 23 (Android 6.0) or higher, which matches the @TargetApi(M) on the helper.
        super.attachActivity(activity);
        // 6.0及以上动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestMissingPermissions(activity);
        }
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getErrorMessage() {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();
        // A fixed decoded message that does not depend on any load outcome.
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    @Override
    public void logStatus(boolean pass) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();

        // The consent flag goes to the SDK's GlobalSetting before it is logged.
        GlobalSetting.setAgreePrivacyStrategy(pass);
        AppLog.logWarn(null, getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pass);
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519460L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
