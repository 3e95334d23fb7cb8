package com.selrovel.core.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp from it, with the
 * library modules (CoreGlideModule) included.
 */
@GlideModule
public final class CoreAppGlideModule extends AppGlideModule {
}
