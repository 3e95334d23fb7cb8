/*
 * Lets Glide fetch GlideUrl models as InputStreams over OkHttp. Glide asks the Factory for a
 * loader, and each loader hands every URL to OkHttpStreamFetcher with the factory's Call.Factory.
 * The no-argument Factory shares one lazily built OkHttpClient whose TLS settings come from
 * SslConfig.
 */
package com.core.glide.okhttp;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int myWidth, int myHeight, Options options) {
        // The GlideUrl itself serves as the cache key for the loaded data.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl; no scheme or host is filtered.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile so the double-checked locking in getClient publishes a fully built client to
         * other threads.
         */
        private static volatile Call.Factory sharedClient;
        private Call.Factory client;

        public Factory() {
            this(getClient());
        }

        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        /**
         * Nothing to release: the shared client outlives any one factory.
         */
        @Override
        public void teardown() {

        }

        private static Call.Factory getClient() {
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        // Built once per process, the first time a no-argument Factory is created.
                        SslConfig config = new SslConfig();
                        sharedClient = new OkHttpClient.Builder()
                                .sslSocketFactory(config.getSocketFactory(), config.getTrustManager())
                                .hostnameVerifier(config.getHostnameVerifier())
                                .build();
                    }
                }
            }
            return sharedClient;
        }
    }
}
