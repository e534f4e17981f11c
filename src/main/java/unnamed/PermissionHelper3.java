/*
 * Selects a channel-specific configuration string and requests a runtime permission that installs
 * a debug panel once it is granted. getConfigValue reads the channel from DeviceInfoHelper and
 * tests it against four channel checks in a fixed order. The first check that matches picks the
 * string to return, and an empty string is returned when none match. requestPermissions runs the
 * PermissionUtils request flow for the Activity held since construction. It adds an information
 * item to the debug configuration when the permission is granted, and shows a dialog and a toast
 * when it is denied.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionHelper3 {

    private Activity activity;

    public PermissionHelper3(Activity activity) {
        this.activity = activity;
    }

    public static String getConfigValue() {
        // A null channel fails every equals check below, because each check calls equals on the
        // constant, so the method returns an empty string.
        String channel = DeviceInfoHelper.getChannel(true);
        // The checks run in this order and the first match wins, so if two checks ever accept the
        // same channel, the earlier branch decides.
        if (isChannel1(channel)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (isChannel2(channel)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (isChannel3(channel)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (isChannel4(channel)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            return "";
        }
    }

    private static boolean isChannel4(String channel) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(channel);
    }

    private static boolean isChannel3(String channel) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(channel);
    }

    private static boolean isChannel2(String channel) {
        // Unlike the other checks, this one compares against a shared constant in AppConstants.
        return AppConstants.configString45.equals(channel);
    }

    private static boolean isChannel1(String channel) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(channel);
    }

    public void requestPermissions() {
        // The rationale callback always asks again, so a rationale prompt never ends the request
        // on its own.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},
                new byte[]{})).rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // Builds the debug entry from the application context rather than the activity.
                // Only the InformationEdit item is tied to the activity.
                DebugManager configLoader2 = ConfigLoader2.loadConfig(AppHelper.getApplication());
                DebugModel debugModel = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The item is appended to the model, the model is added to the loaded manager, and
                // refresh runs last, after the addition.
                configLoader2.add(debugModel.appendItem(InformationEdit.createItem(activity))).refresh();
            }

            @Override
            public void onDenied(List<String> permissionsDenied, List<String> permissionsRationale) {
                // The dialog appears only when the first list is non-empty. The toast that follows
                // is shown on every denial.
                if (!permissionsDenied.isEmpty()) {
                    AppHelper.showMessageDialog(activity, StringDecoder.decode(new byte[]{},
                            new byte[]{}), false);
                }
                ToastHelper2.show(activity, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

}
