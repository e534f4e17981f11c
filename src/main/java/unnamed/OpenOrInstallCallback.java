package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/** Answer of the GDT open/install dialog (GdtAppActionHelper). */
public interface OpenOrInstallCallback {
    /**
     * The type comes back with the answer so one callback can serve dialogs for different APK
     * kinds.
     */
    void onOpenClick(GdtApkType.Type type);

    void onInstallClick(GdtApkType.Type type);
}
