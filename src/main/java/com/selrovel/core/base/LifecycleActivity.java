/*
 * Forwards each lifecycle step and onActivityResult to a list of LifecycleCallback listeners, each
 * receiving the activity along with that step's arguments. Every override calls super first and
 * dispatches afterwards, so listeners see state after the superclass chain has finished that step.
 * For onPause and onStop, that means after the framework's own pause or stop. Dispatch iterates a
 * snapshot copied into tempCallbacks rather than callbacks itself. When callbacks is null nothing
 * is dispatched.
 */
package com.selrovel.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import java.util.ArrayList;
import java.util.List;

public abstract class LifecycleActivity extends ToolBarActivity {
    /**
     * Registered listeners in call order; null means no dispatch at all.
     */
    private List<LifecycleCallback> callbacks;
    /**
     * Reusable snapshot buffer, cleared after each dispatch so it holds no listener between
     * events.
     */
    private List<LifecycleCallback> tempCallbacks;

    /**
     * Creates the buffer on first use. The lock is on the class object, so it is shared by all
     * LifecycleActivity instances even though each instance gets its own list.
     */
    private void initTempCallbacks() {
        if (tempCallbacks == null) {
            synchronized (LifecycleActivity.class) {
                if (tempCallbacks == null)
                    tempCallbacks = new ArrayList<>();
            }
        }
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (callbacks != null) {
            initTempCallbacks();
            // Copying before the loop stops a listener that adds or removes listeners during the
            // calls from changing the list being iterated.
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onSaveInstanceState(this, outState);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onStart(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs after the whole super chain, including any content view or state restored
        // there.
        super.onCreate(savedInstanceState);

        // Listeners get the same savedInstanceState bundle, which on restore includes the intent
        // extras that BaseActivity copied into it.
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onCreate(this, savedInstanceState);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onResume(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onPause(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onStop(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // onDestroy runs after the framework has destroyed the activity.
        super.onDestroy();
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onDestroy(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every listener with no filtering, so each listener has to check
        // requestCode itself.
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onActivityResult(this, requestCode, resultCode, data);
            }
            tempCallbacks.clear();
        }
    }

    /**
     * Each method mirrors the framework callback of the same name and also receives the activity.
     */
    public interface LifecycleCallback {
        /**
         * outState already holds what the superclasses saved. BaseActivity adds the intent extras
         * only after this call returns, so a same-named extra overwrites a value put here.
         */
        void onSaveInstanceState(LifecycleActivity activity, Bundle outState);

        void onStart(LifecycleActivity activity);

        /**
         * Called after all superclass onCreate work, but before BaseActivity sets orientation and
         * adds the activity to ActivityTracker.
         */
        void onCreate(LifecycleActivity activity, Bundle savedInstanceState);

        void onResume(LifecycleActivity activity);

        void onPause(LifecycleActivity activity);

        void onStop(LifecycleActivity activity);

        void onDestroy(LifecycleActivity activity);

        void onActivityResult(LifecycleActivity activity, int requestCode, int resultCode, Intent data);
    }

}
