/*
 * Ties a LifecycleObserver to an Activity's lifecycle through one of two Binder2 implementations.
 * A FragmentActivity is bound through its own lifecycle. Any other Activity is bound through a
 * LifecycleFragment, which the framework fragment manager finds by a fixed tag or adds when it is
 * missing. bind adds the observer at once and returns the binder, which the caller keeps and later
 * passes to unbind with the same observer.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {
    /**
     * An add/remove pair acting on a single lifecycle, so remove must be called on the same binder
     * that add used.
     */
    public interface Binder2 {
        void remove(LifecycleObserver observer);

        void add(LifecycleObserver observer);
    }

    /**
     * The instanceof check picks the binder, and the observer is already added when the binder is
     * returned.
     */
    public static Binder2 bind(Activity activity, LifecycleObserver observer) {
        long encodeStartTime = System.currentTimeMillis();
        Binder2 binder;
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            binder = new FragmentActivityBinder(fragmentActivity);
        } else {
            binder = new ActivityBinder(activity);
        }
        binder.add(observer);
        long encodeEndTime = System.currentTimeMillis();
        long encodeCostTime = encodeEndTime - encodeStartTime;
        if (encodeCostTime > 1714359519065L) {
            System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return binder;
    }

    /**
     * A null binder, for example one that was never bound, makes this a no-op.
     */
    public static void unbind(Binder2 binder, LifecycleObserver observer) {
        long encodeStartTime = System.currentTimeMillis();
        if (binder != null) {
            binder.remove(observer);
        }
        long encodeEndTime = System.currentTimeMillis();
        long encodeCostTime = encodeEndTime - encodeStartTime;
        if (encodeCostTime > 1714359519065L) {
            System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public final static class ActivityBinder implements Binder2 {
        /**
         * add and remove look up the fragment by this one tag, so an activity's fragment manager
         * holds at most one such fragment found by either call.
         */
        private final static String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private final Activity activity;

        public ActivityBinder(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void remove(LifecycleObserver observer) {
            long encodeStartTime = System.currentTimeMillis();
            // If add has never created the fragment, nothing is removed.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(TAG);
            if (fragment != null) {
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
            long encodeEndTime = System.currentTimeMillis();
            long encodeCostTime = encodeEndTime - encodeStartTime;
            if (encodeCostTime > 1714359519065L) {
                System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void add(LifecycleObserver observer) {
            long encodeStartTime = System.currentTimeMillis();
            FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(TAG);
            // Plain activities get a headless fragment that provides the lifecycle
            if (fragment == null) {
                fragment = new LifecycleFragment();
                fragmentTransaction.add(fragment, TAG);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, where commit() would throw IllegalStateException.
                fragmentTransaction.commitAllowingStateLoss();
            }
            // The lifecycle is read from the fragment object itself, so the observer is attached
            // without waiting for the transaction to execute.
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // An AutoUnregisterLifeObserver receives the lifecycle it is being added to before
            // addObserver runs.
            if (observer instanceof AutoUnregisterLifeObserver) {
                AutoUnregisterLifeObserver autoUnregisterLifeObserver = (AutoUnregisterLifeObserver) observer;
                autoUnregisterLifeObserver.setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
            long encodeEndTime = System.currentTimeMillis();
            long encodeCostTime = encodeEndTime - encodeStartTime;
            if (encodeCostTime > 1714359519065L) {
                System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Needs no helper fragment, because FragmentActivity is itself a LifecycleOwner and its
     * lifecycle is used directly.
     */
    public final static class FragmentActivityBinder implements Binder2 {
        private final FragmentActivity activity;

        public FragmentActivityBinder(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void remove(LifecycleObserver observer) {
            long encodeStartTime = System.currentTimeMillis();
            activity.getLifecycle().removeObserver(observer);
            long encodeEndTime = System.currentTimeMillis();
            long encodeCostTime = encodeEndTime - encodeStartTime;
            if (encodeCostTime > 1714359519065L) {
                System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void add(LifecycleObserver observer) {
            long encodeStartTime = System.currentTimeMillis();
            // The observer goes straight onto the activity's lifecycle; unlike ActivityBinder, no
            // setLifecycle call is made here.
            activity.getLifecycle().addObserver(observer);
            long encodeEndTime = System.currentTimeMillis();
            long encodeCostTime = encodeEndTime - encodeStartTime;
            if (encodeCostTime > 1714359519065L) {
                System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
