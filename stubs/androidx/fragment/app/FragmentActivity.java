/*
 * Drives the FragmentManager and a LifecycleRegistry from the Activity callbacks, raising
 * fragments after the activity on the way up and lowering them first on the way down. Unlike the
 * library class, it extends plain Activity rather than ComponentActivity and never saves or
 * restores fragment state.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for androidx.fragment's FragmentActivity (Google's repository only): an android.app.Activity with a
 * Lifecycle and a support FragmentManager whose fragments follow the activity's lifecycle.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final FragmentManager fragmentManager = new FragmentManager(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        fragmentManager.dispatch(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        fragmentManager.executePendingTransactions();
        fragmentManager.dispatch(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        fragmentManager.executePendingTransactions();
        fragmentManager.dispatch(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatch(Lifecycle.State.STARTED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatch(Lifecycle.State.CREATED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatch(Lifecycle.State.DESTROYED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment f : fragmentManager.getFragments()) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets every result with the request code unchanged, whereas the library
        // routes a result only to the fragment that asked for it.
        for (Fragment f : fragmentManager.getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
