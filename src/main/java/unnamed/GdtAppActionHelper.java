/*
 * Shows the ad SDK's open-or-install app dialog, routes the button the user presses to an
 * OpenOrInstallCallback, and reports each step as a tracking event. showOpenOrInstallDialog stores
 * the SDK's return value in the shared dialogResult field. openApp and installApp then read that
 * field to choose which GdtApkType.Type they pass to the callback and which state they report.
 * Every report goes through reportAction, which builds a two-field JSON object and hands it to
 * EventTracker3.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtAppActionHelper {
    /**
     * Holds the return value of the latest showOpenOrInstallAppDialog call. Its starting value of
     * -100 matches no switch case, so before any dialog has been shown the dispatch methods take
     * their else branch.
     */
    private static int dialogResult = -100;

    public static void openApp(final OpenOrInstallCallback action) {
        long logTime = System.currentTimeMillis();
        dispatchOpenApp(action);
        long elapsed = System.currentTimeMillis() - logTime;
        if (elapsed > 1714359519472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示打开或安装应用的弹窗，并上报弹窗结果
     */
    public static void showOpenOrInstallDialog(final OpenOrInstallCallback action) {
        long logTime = System.currentTimeMillis();
        // The listener reaches dialogResult through openApp or installApp, and that field is
        // written only after this call returns.
        int result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int index) {
                long logTimeSub = System.currentTimeMillis();
                //回调为1-open 其他-install
                if (index == 1) {
                    openApp(action);
                } else {
                    installApp(action);
                }
                long elapsedSub = System.currentTimeMillis() - logTimeSub;
                if (elapsedSub > 1714359519472L) {
                    System.out.println(elapsedSub + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        dialogResult = result;
        // Each known result is reported with actionType -100, which marks the dialog stage; result
        // 0 also tells the callback that no app is available. Any other result is stored, but it
        // is neither reported nor passed to the callback.
        switch (result) {
            //0-无应用可open或install
            case 0:
                action.onInstallClick(GdtApkType.Type.NO_APP);
                reportAction(0, -100);
                break;
            case 1:
                reportAction(1, -100);
                break;
            case 2:
                reportAction(2, -100);
                break;
        }
        long elapsed = System.currentTimeMillis() - logTime;
        if (elapsed > 1714359519472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void dispatchOpenApp(OpenOrInstallCallback action) {
        long logTime = System.currentTimeMillis();
        // The choice follows the stored dialog result, not the pressed button. Result 1 passes
        // INSTALL and reports state 1; any other value passes OPEN and reports state 2. Both
        // report actionType 0 for open.
        if (dialogResult == 1) {
            action.onOpenClick(GdtApkType.Type.INSTALL);
            reportAction(1, 0);
        } else {
            action.onOpenClick(GdtApkType.Type.OPEN);
            reportAction(2, 0);
        }
        long elapsed = System.currentTimeMillis() - logTime;
        if (elapsed > 1714359519472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * state carries the dialog result (0, 1 or 2), and actionType is -100 at the dialog, 0 for
     * open and 1 for install. If building the JSON throws, the stack trace is printed and no event
     * is sent.
     */
    private static void reportAction(int state, int actionType) {
        long methodTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            EventTracker3.getInstance(Bootstrap.getApplicationContext()).sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - methodTime;
        if (elapsed > 1714359519472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void installApp(final OpenOrInstallCallback action) {
        long logTime = System.currentTimeMillis();
        dispatchInstallApp(action);
        long elapsed = System.currentTimeMillis() - logTime;
        if (elapsed > 1714359519472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void dispatchInstallApp(OpenOrInstallCallback action) {
        long logTime = System.currentTimeMillis();
        // Same mapping as dispatchOpenApp, but this calls onInstallClick and reports actionType 1.
        if (dialogResult == 1) {
            action.onInstallClick(GdtApkType.Type.INSTALL);
            reportAction(1, 1);
        } else {
            action.onInstallClick(GdtApkType.Type.OPEN);
            reportAction(2, 1);
        }
        long elapsed = System.currentTimeMillis() - logTime;
        if (elapsed > 1714359519472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
