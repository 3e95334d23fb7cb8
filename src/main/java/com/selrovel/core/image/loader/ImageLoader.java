/*
 * Single entry point that callers use instead of Glide directly; it returns Glide's RequestManager
 * for the given fragment.
 */
package com.selrovel.core.image.loader;

import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image loading through Glide, bound to the fragment's lifecycle.
 */
public final class ImageLoader {

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
