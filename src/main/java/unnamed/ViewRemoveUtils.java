/*
 * Lets callers learn when a view is removed from a parent. With no target view, setRemoveListener
 * adds a zero-size ObservableRemoveView to the parent and relays that view's removal callback.
 * With a target view, it installs a hierarchy-change listener that fires when that exact child is
 * removed. In both paths, exceptions thrown by the caller's listener are swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class ViewRemoveUtils {
    public static void observeRemove(ViewGroup viewGroup, ObservableRemoveView.OnRemoveListener onRemoveListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518928L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null parent makes the call do nothing. In the null-removeView path, when the callback
     * fires is decided by ObservableRemoveView, not by this method.
     */
    public static void setRemoveListener(final ViewGroup parent, final View removeView, final ObservableRemoveView.OnRemoveListener removeListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (parent != null) {
            if (removeView == null) {
                ObservableRemoveView obsRootView = new ObservableRemoveView(parent.getContext());
                // The two ints are width and height, not an index, so the observer is appended
                // with a zero-size layout and takes no visible space.
                parent.addView(obsRootView, 0, 0);
                // Any exception from onRemove is caught and dropped, so it cannot escape into the
                // view code that invoked the callback.
                obsRootView.setRemoveListener(() -> {
                    long currentTimeMillis3 = System.currentTimeMillis();
                    if (removeListener != null) {
                        try {
                            removeListener.onRemove();
                        } catch (Exception e) {
                        }
                    }
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                    if (currentTimeMillis4 > 1714359518928L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } else {
                // A ViewGroup holds a single hierarchy-change listener, so this replaces any
                // listener already set on parent, including one from an earlier call for another
                // child.
                parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View view, View view2) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1714359518928L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View view, View view2) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Compared by identity, so removing any other child is ignored. The
                        // listener stays installed, so adding and removing the same view again
                        // fires it again.
                        if (removeListener != null && removeView == view2) {
                            try {
                                removeListener.onRemove();
                            } catch (Exception e) {
                            }
                        }
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1714359518928L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359518928L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
