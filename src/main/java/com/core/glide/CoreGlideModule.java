/*
 * Adjusts Glide's model-loader registry for this library when Glide runs its annotated modules, so
 * network images go through custom loaders instead of the defaults.
 */
package com.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.core.glide.okhttp.OkHttpUrlLoader;
import com.core.glide.okhttp.loader.StringLoaderFactory;

import java.io.InputStream;

/**
 * Registers OkHttp loaders for GlideUrl and String models after the default module setup done by
 * super.registerComponents.
 */
@GlideModule
public class CoreGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // replace drops every loader already registered for GlideUrl to InputStream, so this
        // OkHttp factory becomes the only one for URL loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
        registry.prepend(String.class, InputStream.class, new StringLoaderFactory());
    }
}
