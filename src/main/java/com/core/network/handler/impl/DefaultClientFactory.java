/*
 * Builds the default OkHttp client builder. It follows redirects between HTTP and HTTPS, takes its
 * TLS settings from a new SslConfig, and adds a 10 MB disk cache.
 */
package com.core.network.handler.impl;

import android.support.annotation.NonNull;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.core.network.Network;
import com.core.network.handler.ClientFactory;
import com.core.network.interceptor.SslConfig;

/**
 * 默认客户端
 */

public class DefaultClientFactory implements ClientFactory {

    @Override @NonNull
    public OkHttpClient.Builder createClientBuilder() {
        SslConfig sslConfig = new SslConfig();
        return new OkHttpClient.Builder()
                .followSslRedirects(true)
                .sslSocketFactory(sslConfig.getSocketFactory(), sslConfig.getTrustManager())
                .hostnameVerifier(sslConfig.getHostnameVerifier())
                .cache(createCache());
    }

    private static Cache createCache() {
        // Each call makes a new Cache object over the same HttpCache folder in the context's cache
        // directory.
        File cache = new File(Network.getContext().getCacheDir(), "HttpCache");
        return new Cache(cache, 10 * 1024 * 1024 /*10 megabytes*/);
    }
}
