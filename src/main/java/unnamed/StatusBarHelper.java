/*
 * Static helpers that adjust an activity's status bar by Android version: its colour, icon
 * darkness and transparency, whether content lays out under it, and its height.
 * setStatusBarOverlay delegates to setStatusBarColor, which picks one path for API 23 and up, one
 * for 21 to 22, and one for 19 to 20. The height is resolved into a static cache shared by all
 * callers, and setViewHeightToStatusBar and getStatusBarHeightIfSupported both read it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class StatusBarHelper {

    // 缓存状态栏的高度
    private static int cachedStatusBarHeight;

    // 未获取到状态栏高度时默认使用的高度
    private static final int DEFAULT_HEIGHT_DP = 36;

    /**
     * 设置状态栏字体颜色为深色
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags and ORs in dark icons, so flags set earlier, such as the
            // layout flags from setStatusBarColor, are kept.
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 设置View高度为状态栏高度
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = getStatusBarHeight(context.getResources());
            // When the view has no layout params yet, nothing is changed.
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 将窗口设置为透明，并全屏显示
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Layout-fullscreen lets content draw under the bar. The bar-background flag is what
            // lets setStatusBarColor take effect, and clearing the translucent flag stops it from
            // overriding that colour.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity    需要设置的 activity
     * @param bLightColor 状态栏字体是否为深色
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean bLightColor,
                                         int lightColor, int darkColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Dark status bar icons exist only from API 23, so there lightColor is used with
            // optional dark icons. On 21 and 22, darkColor is used so the light icons stay
            // readable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(lightColor);
                if (bLightColor) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(darkColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // On KitKat, StatusBarTintHelper paints the colour under the translucent bar. Any
                // failure there is ignored, and the bar stays translucent.
                StatusBarTintHelper statusBar = new StatusBarTintHelper(activity);
                statusBar.setStatusBarTintEnabled(true);
                statusBar.setStatusBarTintColor(darkColor);
            } catch (Exception ignored) {
            }
        }
    }

    public static int getStatusBarHeight(Resources res) {
        // A null Resources gets the default height without touching the cache.
        if (res == null) {
            return getDefaultStatusBarHeight();
        }
        // Resolution falls through three sources until one yields a positive value: a reflective
        // lookup, then a resource lookup by name, then 36 dp converted to pixels. The fallback
        // value is cached as well, so later calls skip the lookups.
        if (cachedStatusBarHeight <= 0) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
                Object obj = c.newInstance();
                String id = c.getField(StringDecoder.decode(new byte[] {}, new byte[] {})).get(obj).toString();
                // The reflected field value is parsed as a resource ID. Any failure, including a
                // non-numeric value, is printed, and resolution moves to the next fallback.
                cachedStatusBarHeight = res.getDimensionPixelSize(Integer.parseInt(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(res);
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        return cachedStatusBarHeight;
    }

    /**
     * 设置状态栏是否悬浮
     * @param overlay 是否状态栏悬浮
     */
    public static void setStatusBarOverlay(Activity activity, boolean overlay) {
        if (activity == null) {
            return;
        }
        // Example: overlay true gives colour 0 (transparent) and light icons. Overlay false asks
        // for dark icons with lightColor 0 on API 23 and up. On older versions it uses 0x33000000,
        // which is black at alpha 51 of 255.
        int darkAlpha = 0x33000000;
        int darkColor = 0;
        if (!overlay) {
            darkColor = darkAlpha;
        }
        setStatusBarColor(activity, !overlay, 0, darkColor);
    }

    //获取不同设备状态栏高度
    private static int getStatusBarHeightFromResources(Resources res) {
        int height = -1;
        String resourceName = StringDecoder.decode(new byte[] {}, new byte[] {});
        String resourceType = StringDecoder.decode(new byte[] {}, new byte[] {});
        String packageName = StringDecoder.decode(new byte[] {}, new byte[] {});
        int resourceId = res.getIdentifier(resourceName, resourceType, packageName);
        // getIdentifier returns 0 when no such resource exists, leaving the -1 result so the
        // caller falls back.
        if (resourceId > 0) {
            // 获取并使用该值。
            height = res.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    private static int getDefaultStatusBarHeight() {
        return DensityUtils.dpToPx(DEFAULT_HEIGHT_DP);
    }

    /**
     * 设置透明状态栏
     */
    public static void setTranslucentWindow(Window window) {
        // Below KitKat there is no translucent status flag, so the window goes fullscreen and
        // hides the bar instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusBarHeightIfSupported(Resources res) {
        int height = 0;
        // Below KitKat the result is 0, matching the helpers above, which only lay content under
        // the bar from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = StatusBarHelper.getStatusBarHeight(res);
        }
        return height;
    }
}
