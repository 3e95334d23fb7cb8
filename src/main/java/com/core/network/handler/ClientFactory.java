package com.core.network.handler;

import android.support.annotation.NonNull;

import okhttp3.OkHttpClient;

/**
 * 客户端工厂
 */

public interface ClientFactory {

    /**
     * 创建客户端
     * @return 客户端
     */
    @NonNull
    OkHttpClient.Builder createClientBuilder();
}
