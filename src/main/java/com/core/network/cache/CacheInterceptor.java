/*
 * Rewrites each outgoing request's cache control from two custom request headers, then stamps the
 * response so OkHttp's cache keeps it for a chosen age. The mode comes from the "cache-policy"
 * header and defaults to "cache_no_network". The age comes from the "max-age" header or the
 * configured default. "no_cache", and "cache_no_network" while online, force the network.
 * "cache_only", and "cache_no_network" while offline, apply a max-age cache control. Other modes
 * send the request unchanged. Every response then gets "public, max-age=N".
 */
package com.core.network.cache;

import android.text.TextUtils;

import com.core.network.Network;
import com.core.network.NetworkConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * des   :网络缓存设计
 */

public class CacheInterceptor implements Interceptor {
    /**
     * Shared CacheControl for the configured default age, built once by buildCache and reused
     * across requests.
     */
    private static CacheControl cacheInstance;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String cacheMode = request.header(CachePolicy.cachePolicyHeader());
        if (TextUtils.isEmpty(cacheMode)) {
            cacheMode = CachePolicy.noNetworkMode();
        }
        NetworkConfig conf = Network.getConfig();
        int maxAge = conf.getCacheMaxAge();
        String cacheAge = request.header(CachePolicy.maxAgeHeader());
        // Only a non-negative integer header overrides the configured age: "120" gives 120, while
        // "-5" or "abc" keep the config value.
        if (!TextUtils.isEmpty(cacheAge)) try {
            int age = Integer.parseInt(cacheAge);
            if (age >= 0) {
                maxAge = age;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //无缓存，但需要保存缓存
        if (TextUtils.equals(cacheMode, "no_cache")//不使用缓存
                || (TextUtils.equals(cacheMode, "cache_no_network") && Network.isNetworkConnected())//无网络时使用缓存
                ) {
            // The custom headers are stripped here and in the next branch so they never reach the
            // server.
            request = request.newBuilder()
                    .removeHeader(CachePolicy.cachePolicyHeader())
                    .removeHeader(CachePolicy.maxAgeHeader())
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
            //修改缓存策略
        } else if (TextUtils.equals(cacheMode, "cache_only")//只用缓存
                || (TextUtils.equals(cacheMode, "cache_no_network") && !Network.isNetworkConnected())//无网络时
                ) {
            // The shared instance is reused when the age equals the config default; otherwise a
            // new control is built, e.g. config 60 and header "30" give max-age 30 seconds.
            request = request.newBuilder()
                    .removeHeader(CachePolicy.cachePolicyHeader())
                    .removeHeader(CachePolicy.maxAgeHeader())
                    .cacheControl(maxAge == conf.getCacheMaxAge() ? buildCache() :
                            new CacheControl.Builder()
                                    .maxAge(maxAge, TimeUnit.SECONDS)
                                    .build())
                    .build();
        }
        Response response = chain.proceed(request);
        //修改应答头"Cache-Control"修饰response
        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, max-age=" + maxAge)
                .build();
    }

    private final static CacheControl buildCache() {
        // Double-checked creation reads the config age only on first use, so later config changes
        // do not alter the shared instance.
        if (cacheInstance == null) synchronized (CacheInterceptor.class) {
            if (cacheInstance == null) {
                cacheInstance = new CacheControl.Builder()
                        .maxAge(Network.getConfig().getCacheMaxAge(), TimeUnit.SECONDS)
                        .build();
            }
        }
        return cacheInstance;
    }
}
