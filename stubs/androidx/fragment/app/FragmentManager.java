/*
 * Keeps the added fragments in order and moves each one to the last state its activity dispatched,
 * building views in their containers and tearing them down on removal. commit queues a transaction
 * that runs on a main-thread post or at the next executePendingTransactions, which the activity
 * calls on start and resume, while commitNow runs one at once. Unlike the library, no fragment
 * state is saved or restored and there is no back stack.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's FragmentManager (see Fragment): runs transactions on the main thread (commit
 * posts, commitNow/executePendingTransactions run at once) and keeps its fragments at the activity's state.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = this::executePendingTransactions;
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    public boolean executePendingTransactions() {
        boolean ran = false;
        while (!pending.isEmpty()) {
            run(pending.remove(0));
            ran = true;
        }
        return ran;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (tag.equals(fragments.get(i).tag)) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == id) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public boolean isDestroyed() {
        return state == Lifecycle.State.DESTROYED;
    }

    void run(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.ops) {
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    for (Fragment f : getFragments()) {
                        if (f.containerId == op.containerId) {
                            removeFragment(f);
                        }
                    }
                    addFragment(op);
                    break;
                case FragmentTransaction.ADD:
                    addFragment(op);
                    break;
                case FragmentTransaction.REMOVE:
                    removeFragment(op.fragment);
                    break;
                case FragmentTransaction.HIDE:
                    setHidden(op.fragment, true);
                    break;
                case FragmentTransaction.SHOW:
                    setHidden(op.fragment, false);
                    break;
                default:
                    break;
            }
        }
    }

    private void addFragment(FragmentTransaction.Op op) {
        Fragment f = op.fragment;
        if (fragments.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        f.containerId = op.containerId;
        f.tag = op.tag;
        f.added = true;
        f.removing = false;
        fragments.add(f);
        f.host = activity;
        f.onAttach((android.content.Context) activity);
        f.onAttach((android.app.Activity) activity);
        moveTo(f, state);
    }

    private void create(Fragment f) {
        // onCreate, onCreateView, onViewCreated and onActivityCreated always get a null Bundle
        // here, where the library passes saved state when the activity is recreated.
        f.onCreate(null);
        f.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ViewGroup container = null;
        if (f.containerId != 0) {
            View v = activity.findViewById(f.containerId);
            if (!(v instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                        + " for fragment " + f);
            }
            container = (ViewGroup) v;
        }
        f.container = container;
        View view = f.onCreateView(LayoutInflater.from(activity), container, null);
        f.view = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            if (f.hidden) {
                view.setVisibility(View.GONE);
            }
            f.onViewCreated(view, null);
        }
        f.onActivityCreated(null);
    }

    private void moveTo(Fragment f, Lifecycle.State target) {
        Lifecycle.State current = f.lifecycleRegistry.getCurrentState();
        if (current == Lifecycle.State.INITIALIZED && target.isAtLeast(Lifecycle.State.CREATED)) {
            create(f);
            current = Lifecycle.State.CREATED;
        }
        if (target.isAtLeast(Lifecycle.State.STARTED) && !current.isAtLeast(Lifecycle.State.STARTED)) {
            f.onStart();
            f.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        if (target == Lifecycle.State.RESUMED && current != Lifecycle.State.RESUMED) {
            f.onResume();
            f.resumed = true;
            f.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        if (target.compareTo(Lifecycle.State.RESUMED) < 0 && current == Lifecycle.State.RESUMED) {
            f.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            f.resumed = false;
            f.onPause();
            current = Lifecycle.State.STARTED;
        }
        if (target.compareTo(Lifecycle.State.STARTED) < 0 && current == Lifecycle.State.STARTED) {
            f.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            f.onStop();
        }
    }

    private void removeFragment(Fragment f) {
        if (!fragments.remove(f)) {
            return;
        }
        f.removing = true;
        moveTo(f, Lifecycle.State.CREATED);
        destroy(f);
    }

    private void destroy(Fragment f) {
        if (f.lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (f.view != null) {
                f.onDestroyView();
                if (f.container != null) {
                    f.container.removeView(f.view);
                }
                f.view = null;
            }
            f.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            f.onDestroy();
        }
        if (f.childFragmentManager != null) {
            f.childFragmentManager.dispatch(Lifecycle.State.DESTROYED);
        }
        f.onDetach();
        f.host = null;
        f.added = false;
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.hidden == hidden) {
            return;
        }
        f.hidden = hidden;
        if (f.view != null) {
            f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    /** Called by the host activity as it moves through its lifecycle. */
    void dispatch(Lifecycle.State next) {
        state = next;
        if (next == Lifecycle.State.DESTROYED) {
            handler.removeCallbacks(execPending);
            pending.clear();
            for (Fragment f : getFragments()) {
                fragments.remove(f);
                moveTo(f, Lifecycle.State.CREATED);
                destroy(f);
            }
            return;
        }
        for (Fragment f : getFragments()) {
            moveTo(f, next);
        }
    }
}
