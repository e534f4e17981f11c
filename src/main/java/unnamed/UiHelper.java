/*
 * Static facade over StatusBarHelper for status bar, navigation bar and window styling. Each
 * method forwards its arguments unchanged to one StatusBarHelper call and returns that call's
 * result where there is one. The class holds no state, so its methods can be called in any order,
 * and each call behaves as the helper method it forwards to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class UiHelper {
  public static void enterImmersiveMode(Activity activity) {
    long startTime = System.currentTimeMillis();
    // Entering immersive mode here means only applying the light status bar style.
    StatusBarHelper.setLightStatusBar(activity);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static void exitImmersiveMode(Activity activity) {
    long startTime = System.currentTimeMillis();
    // Leaving immersive mode switches the status bar to the transparent style.
    StatusBarHelper.setTransparentStatusBar(activity);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static void adjustWindowForNotch(Window window) {
    long startTime = System.currentTimeMillis();
    // Takes a Window instead of an Activity, so it can be used where only the window is at hand.
    StatusBarHelper.setTranslucentWindow(window);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static void setStatusBarDark(Activity activity, boolean isDark) {
    long startTime = System.currentTimeMillis();
    // The isDark flag is passed straight through as the overlay flag.
    StatusBarHelper.setStatusBarOverlay(activity, isDark);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static int getStatusBarHeight(Resources resources) {
    long startTime = System.currentTimeMillis();
    // Delegates to the support-checked variant and passes its return value back unchanged.
    int result = StatusBarHelper.getStatusBarHeightIfSupported(resources);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static void applyViewPadding(Context context, View view) {
    long startTime = System.currentTimeMillis();
    StatusBarHelper.setViewHeightToStatusBar(context, view);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static int getNavigationBarHeight(Resources resources) {
    long startTime = System.currentTimeMillis();
    int result = StatusBarHelper.getStatusBarHeight(resources);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static void setSystemUiColors(@NonNull Activity activity, boolean statusBarDark,
                                       int statusBarColor, int navigationBarColor) {
    long startTime = System.currentTimeMillis();
    // The argument order matches the helper's: dark flag, then status bar color, then navigation
    // bar color. Swapping the two ints would swap the bar colors.
    StatusBarHelper.setStatusBarColor(activity, statusBarDark, statusBarColor, navigationBarColor);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519225L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
