/*
 * A plain Activity that acts as a LifecycleOwner and a KeyEventDispatcher component. The
 * ReportFragment injected in onCreate feeds the LifecycleRegistry that getLifecycle returns, and
 * onSaveInstanceState forces that registry to CREATED before state is saved. Key and shortcut
 * events go first to dispatchBeforeHierarchy on the decor view.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {

    private LifecycleRegistry lifecycleRegistry;

    public LifecycleActivity() {
        // Built in the constructor, so getLifecycle returns a registry from construction on, even
        // before onCreate runs.
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * Gives KeyEventDispatcher access to Activity's own key dispatch, which the dispatchKeyEvent
     * override otherwise bypasses.
     */
    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        // If KeyEventDispatcher.dispatchBeforeHierarchy handles the event on the decor view,
        // dispatch stops there; otherwise KeyEventDispatcher.dispatchKeyEvent receives this
        // activity, its decor view and the event.
        return (decor != null && KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) ? true : KeyEventDispatcher.dispatchKeyEvent(this, decor, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        // Shortcut events skip KeyEventDispatcher and fall back straight to Activity's own
        // handling.
        return (decor != null && KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) ? true : super.dispatchKeyShortcutEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the ReportFragment that forwards this activity's lifecycle events to the registry
        // returned by getLifecycle.
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // lifecycleRegistry is moved to Lifecycle.State.CREATED before super writes the saved state.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

}
