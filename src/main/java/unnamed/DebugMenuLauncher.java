/*
 * Opens the debug menu only after a runtime permission is granted. The permission request re-asks
 * whenever a rationale is due and shows full screen. On grant, it builds DebugModel sections from
 * the host activity, adds them to the DebugManager from ConfigLoader2, and refreshes it. On
 * denial, it shows messages instead.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {

    public static void showDebugMenu(final Activity host) {
        // The permission name comes from StringDecoder. The rationale callback always requests
        // again, so an earlier refusal leads straight to another prompt.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        DebugModel resModel = InformationDisplay.createDebugModel(host);
                        DebugModel abTestModel = new DebugCreateRoute().getDebugModel(host);
                        DebugModel locationModel = new DebugCreateJump().getDebugModel(host);
                        DebugModel adModel = new DebugCreateJumpAd().getDebugModel(host);

                        DebugModel propertyModel = InformationEdit.createDebugModel(host);

                        // Sections are added in a fixed order, starting with an inline model that
                        // holds the edit item. add returns the DebugManager, so the calls chain.
                        DebugManager manager = ConfigLoader2.loadConfig(AppHelper.getApplication())
                                .add(DebugModel.newDebugModel(AppHelper.getApplication(),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.createEditItem(host)))
                                .add(adModel)
                                .add(resModel)
                                .add(abTestModel)
                                .add(locationModel)
                                .add(propertyModel)
                                .add(FunctionSwitch.createDebugModel());

                        // The component provider may return no debug section. A null is skipped,
                        // so only real models reach the manager.
                        DebugModel componentDebug = ComponentManager.Companion.getInstance().getProvider().getDebugModel();
                        if (componentDebug != null) {
                            manager.add(componentDebug);
                        }
                        // Refresh runs once, after every section is registered.
                        manager.refresh();
                    }

                    @Override
                    public void onDenied(List<String> permanentlyDenied, List<String> denied) {
                        // The dialog appears only when some permission is permanently denied. The
                        // toast below shows on every denial.
                        if (!permanentlyDenied.isEmpty()) {
                            AppHelper.showMessageDialog(host, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }

                        ToastHelper2.showMessage(host, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme((activity) -> ScreenUtils.setFullScreen(activity))
                .request();
    }
}
