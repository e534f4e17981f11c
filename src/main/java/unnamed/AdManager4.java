/*
 * Process-wide activity lifecycle listener that holds rules mapping an ad key to class-name
 * keywords and matches each newly created activity's local class name against them. It also keeps
 * per-placement sets of request IDs already seen, so a repeated ID can be spotted, and a flag that
 * records a repeated tap. A rule must be added with addRule before the activity is created for its
 * key to count as matched, and removeRule only acts on matched keys. When an activity is
 * destroyed, its class name is dropped from the wrapped set and the tap flag is reset. The two
 * rule maps are concurrent, but the HashSets and touch fields have no synchronization.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdManager4 implements Application.ActivityLifecycleCallbacks {
    private static volatile AdManager4 instance;
    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Local class names whose decor view has been wrapped. The key is the class name, so two live
     * instances of one activity class share an entry.
     */
    public HashSet<String> wrappedActivities;
    /**
     * Ad keys whose keywords matched some created activity. removeRule only removes keys found
     * here.
     */
    private HashSet<String> matchedActivities;
    /**
     * Ad key to substrings searched for in activity local class names. Null lists are skipped when
     * matching.
     */
    private ConcurrentHashMap<String, ArrayList<String>> activityRules;
    /**
     * Placement ID to the request IDs already seen for it, used by isDuplicate.
     */
    private ConcurrentHashMap<String, HashSet<String>> shownAds;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Set by recordTouch and cleared only by clearActivityState, so one repeat stays flagged until
     * an activity is destroyed.
     */
    private boolean tapRepeated;

    private AdManager4() {
        wrappedActivities = new HashSet<>();
        matchedActivities = new HashSet<>();
        activityRules = new ConcurrentHashMap<>();
        shownAds = new ConcurrentHashMap<>();
    }

    /**
     * Marks every key that has at least one keyword contained in the class name. For example,
     * keyword "Splash" matches "ui.SplashActivity". Because matchedActivities is a set, a key that
     * matches more than once is stored once.
     */
    private void collectMatchedRules(Activity activity) {
        long startTime = System.currentTimeMillis();
        for (Map.Entry<String, ArrayList<String>> entry : activityRules.entrySet()) {
            ArrayList<String> keys = entry.getValue();
            if (keys != null) {
                for (String str : keys) {
                    if (activity.getLocalClassName().contains(str)) {
                        matchedActivities.add(entry.getKey());
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1714359519160L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only checks whether any rule matches, not which one, and leaves the view untouched when none
     * does.
     */
    private void wrapDecorView(Activity activity) {
        ViewGroup decorView;

        long startTime = System.currentTimeMillis();
        String className = activity.getLocalClassName();
        boolean matched = false;

        // The inner break only leaves the keyword loop, so the matched check below is needed to
        // stop the outer loop as well.
        for (ArrayList<String> rules : activityRules.values()) {
            if (rules != null) {
                for (String rule : rules) {
                    if (activity.getLocalClassName().contains(rule)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                break;
            }
        }
        if (!matched) {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!wrappedActivities.contains(className)) {
            Window window = activity.getWindow();
            if (window != null) {

                decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    // 创建 proxyContainer 并迁移旧内容
                    FrameLayout proxyContainer = new ProxyAdFrameLayout(activity);

                    // 从后往前遍历子 View，避免移动时影响索引
                    for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                        View child = decorView.getChildAt(i);
                        if (child != null) {
                            // The child must be removed first, because Android refuses to add a
                            // view that still has a parent.
                            decorView.removeView(child); // 移除旧位置
                            proxyContainer.addView(child); // 添加到 proxyContainer
                        }
                    }

                    // 添加 proxyContainer 到 decorView
                    decorView.addView(proxyContainer);
                }
            }
            // Recorded even when the window or decor view is null, so later calls for this class
            // name skip wrapping.
            wrappedActivities.add(className);
        }
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1714359519160L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the volatile field ensures a thread that sees a non-null instance
     * sees it fully built, and the second null check inside the lock stops two threads from each
     * creating one.
     */
    public static AdManager4 getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdManager4.class) {
                    if (instance == null) {
                        instance = new AdManager4();
                    }
                }
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return instance;
    }

    private void clearActivityState(Activity activity) {
        long startTime = System.currentTimeMillis();
        String localClassName = activity.getLocalClassName();
        // This resets the tap flag for the whole manager, not just for the destroyed activity.
        tapRepeated = false;
        wrappedActivities.remove(localClassName);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1714359519160L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for an empty request ID and for the first ID seen for a placement, which also
     * creates that placement's set. After that, HashSet.add returns false for an ID already
     * present, giving true. For example, ("p","r1") gives false, then ("p","r1") again gives true.
     * A null placeId makes ConcurrentHashMap throw, which is swallowed, so the result is false.
     */
    public boolean isDuplicate(String placeId, String requestId) {
        long startTime = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(requestId)) return false;
            HashSet<String> adRequestIds = shownAds.get(placeId);
            if (adRequestIds == null) {
                adRequestIds = new HashSet<>();
                adRequestIds.add(requestId);
                shownAds.put(placeId, adRequestIds);
            } else {

                boolean isAdd = adRequestIds.add(requestId);
                return !isAdd;
            }
        } catch (Throwable e) {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Returns true only when the key was matched, and then removes it from both structures. A rule
     * that never matched stays in activityRules and gives false. Any exception yields true.
     */
    public boolean removeRule(String adKey) {
        long startTime = System.currentTimeMillis();
        try {
            if (matchedActivities.contains(adKey)) {
                matchedActivities.remove(adKey);
                activityRules.remove(adKey);
                return true;
            }
        } catch (Exception e) {
            return true;
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Clearing the matched mark means a replaced rule must match again at the next activity
     * creation. A null key or keyword list makes ConcurrentHashMap.put throw, which is swallowed,
     * so no rule is stored.
     */
    public void addRule(String adKey, ArrayList<String> keywords) {
        long startTime = System.currentTimeMillis();
        try {
            // 如果已经存在，则先移除
            matchedActivities.remove(adKey);
            activityRules.put(adKey, keywords);
        } catch (Exception e) {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Coordinates are stored on every call, so only consecutive touches are compared. For example,
     * (10,20) then (10,20) sets the flag, while (0,5) twice does not, because x is zero.
     */
    public void recordTouch(float x, float y) {
        long startTime = System.currentTimeMillis();
        try {
            // The same non-zero point touched twice in a row marks a repeated tap
            if (lastTouchX == x && lastTouchY == y && x != 0 && y != 0) {
                tapRepeated = true;
            }
            lastTouchX = x;
            lastTouchY = y;
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isTapRepeated() {
        long startTime = System.currentTimeMillis();
        try {
            return tapRepeated;
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Rule matching happens only at creation, so rules added later do not mark activities that
     * already exist. Failures are ignored so the lifecycle dispatch continues.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        try {
            collectMatchedRules(activity);
        } catch (Exception e) {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * This callback and the resumed, paused, stopped and save-state callbacks do nothing beyond
     * the timing block.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startTime = System.currentTimeMillis();
        try {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clearing the wrapped entry lets a later activity with the same class name be wrapped again.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            clearActivityState(activity);
        } catch (Exception e) {
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1714359519160L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
