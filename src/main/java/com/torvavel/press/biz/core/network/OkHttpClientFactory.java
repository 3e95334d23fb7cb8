/*
 * Builds the OkHttp client for requests: the signing interceptor, a 4-second connect timeout, SSL
 * settings from SslConfig, and a disk cache.
 */
package com.torvavel.press.biz.core.network;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.core.network.Network;
import com.core.network.handler.ClientFactory;
import com.core.network.interceptor.SslConfig;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory implements ClientFactory {

    /**
     * Network.getContext must already be set, so this only works after Network.init; entries live
     * in the app cache directory under HttpCache.
     */
    private static Cache buildCache() {
        File cacheDir = new File(Network.getContext().getCacheDir(), "HttpCache");
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MiB limit.
        return new Cache(cacheDir, 1024 * 1024 * 10);
    }

    @NonNull
    @Override
    public OkHttpClient.Builder createClientBuilder() {
        // A new SslConfig per builder supplies the socket factory, trust manager and hostname
        // verifier.
        SslConfig sslConfig = new SslConfig();
        return new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .followSslRedirects(true)
                .connectTimeout(4000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslConfig.getSocketFactory(), sslConfig.getTrustManager())
                .hostnameVerifier(sslConfig.getHostnameVerifier())
                .cache(buildCache());
    }
}
