package com.selrovel.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards lifecycle events to the registered LifecycleCallbacks, always after the framework
 * method has run.
 */
public abstract class LifecycleActivity extends ToolBarActivity {
    private List<LifecycleCallback> callbacks;
    private List<LifecycleCallback> tempCallbacks;

    /**
     * Creates the snapshot list lazily. The lock is on the class, so it is shared by all
     * activities.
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
        // Dispatch iterates a copy, so a callback can add or remove callbacks without a
        // ConcurrentModificationException. The copy is cleared afterwards so it holds no callbacks
        // between events.
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onSaveInstanceState2(this, outState);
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
                callback.onStart2(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate2 runs after the whole super chain, including any content view or state restored
        // there.
        super.onCreate(savedInstanceState);

        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onCreate2(this, savedInstanceState);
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
                callback.onResume2(this);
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
                callback.onPause2(this);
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
                callback.onStop2(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // onDestroy2 runs after the framework has destroyed the activity.
        super.onDestroy();
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onDestroy2(this);
            }
            tempCallbacks.clear();
        }
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbacks != null) {
            initTempCallbacks();
            tempCallbacks.clear();
            tempCallbacks.addAll(callbacks);
            for (LifecycleCallback callback : tempCallbacks) {
                callback.onActivityResult2(this, requestCode, resultCode, data);
            }
            tempCallbacks.clear();
        }
    }

    /**
     * Each method mirrors the framework callback with a 2 suffix and also receives the activity.
     */
    public interface LifecycleCallback {
        void onSaveInstanceState2(LifecycleActivity activity, Bundle outState);

        void onStart2(LifecycleActivity activity);

        void onCreate2(LifecycleActivity activity, Bundle savedInstanceState);

        void onResume2(LifecycleActivity activity);

        void onPause2(LifecycleActivity activity);

        void onStop2(LifecycleActivity activity);

        void onDestroy2(LifecycleActivity activity);

        void onActivityResult2(LifecycleActivity activity, int requestCode, int resultCode, Intent data);
    }

}
