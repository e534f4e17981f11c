/*
 * Asks for a runtime permission through PermissionUtils. Once the permission is granted, it
 * registers two debug entries with the loaded debug configuration. One entry is built by
 * InformationDisplay, and the other's action shows SdkInformationDisplay. If the permission is
 * denied, the user is only informed and nothing is registered, so a later call repeats the whole
 * flow.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugPermissionHelper {
   public static void requestDebugPermission(Activity activity) {
      // The rationale handler passes true to again, so a user who declined is asked once more
      // instead of the request ending there.
      PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
         .rationale((transActivity, request) -> {
            request.again(true);// 设置true继续弹窗
         })
         .callback(new PermissionUtils.FullCallback() {
            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
               // The system will not prompt again for permanently denied permissions, so only in
               // that case is a dialog shown on top of the toast below.
               if (!permissionsDeniedForever.isEmpty()) {
                  AppHelper.showMessageDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
               }

               ToastHelper2.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onGranted(List<String> permissionsGranted) {
               DebugModel debugModelFloatingWindow = InformationDisplay.createDebugModel(activity);
               DebugModel debugModelInitSDK = DebugModel.newDebugModel(
                  activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> SdkInformationDisplay.display(activity)
               );
               // Both entries are added to the config loaded for the application, and refresh is
               // called only after both adds.
               ConfigLoader2.loadConfig(AppHelper.getApplication())
                  .add(debugModelFloatingWindow)
                  .add(debugModelInitSDK)
                  .refresh();
            }
         })
         .theme(ScreenUtils::setFullScreen)
         .request();
   }
}
