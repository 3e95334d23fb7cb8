package com.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.c.d;
import com.bumptech.glide.load.model.GlideUrl;
import com.core.glide.okhttp.OkHttpUrlLoader;
import com.core.glide.okhttp.loader.StringLoaderFactory;

import java.io.InputStream;

/**
 * Registers OkHttp loaders for GlideUrl and String models after the default module setup done by
 * super.a.
 */
public class CoreGlideModule extends d {

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // The base setup runs first, before the two loader registrations below.
        super.a(context, glide, registry);
        registry.c(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
        registry.b(String.class, InputStream.class, new StringLoaderFactory());
    }
}
