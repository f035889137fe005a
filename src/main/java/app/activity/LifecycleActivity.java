package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.f_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.p_2;

import collection.CompactMap;

public class LifecycleActivity extends Activity implements g_2, f_2.a_2 {

    private h_2 lifecycleRegistry;

    public LifecycleActivity() {
        new CompactMap<>();
        lifecycleRegistry = new h_2(this);
    }

    /**
     * Goes straight to Activity.dispatchKeyEvent, bypassing the override below.
     */
    @Override
    public boolean e(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The decor view is checked for null before being offered the event.
        View decor = getWindow().getDecorView();
        // If f_2.d handles the event on the decor view, dispatch stops there; otherwise f_2.e
        // receives this activity, its decor view and the event.
        return (decor != null && f_2.d(decor, event)) ? true : f_2.e(this, decor, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        // Shortcut keys get the same decor check but fall back to the framework directly.
        return (decor != null && f_2.d(decor, event)) ? true : super.dispatchKeyShortcutEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p_2.f(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // lifecycleRegistry is moved to d_2.c_2.CREATED before super writes the saved state.
        lifecycleRegistry.j(d_2.c_2.CREATED);
        super.onSaveInstanceState(outState);
    }

}
