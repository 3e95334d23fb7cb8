/*
 * Registers a Glide loader for String models that wraps http and https strings in a GlideUrl and
 * passes them on to whatever loader the registry builds for GlideUrl to InputStream. Glide asks
 * handles() before buildLoadData(), so other strings go on to the other String loaders.
 */
package com.core.glide.okhttp.loader;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Turns http(s) strings into GlideUrl models, so they load through the OkHttp GlideUrl loader; any
 * other string is left to Glide's own string loaders.
 */
public class StringLoaderFactory implements ModelLoaderFactory<String, InputStream> {

    @NonNull
    @Override
    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        // The GlideUrl loader is looked up once per build and shared by every load of the returned
        // loader.
        return new UrlStringLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }

    private static class UrlStringLoader implements ModelLoader<String, InputStream> {
        private final ModelLoader<GlideUrl, InputStream> urlLoader;

        UrlStringLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
            this.urlLoader = urlLoader;
        }

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
            return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
        }

        @Override
        public boolean handles(@NonNull String model) {
            return model.startsWith("http://") || model.startsWith("https://");
        }
    }
}
