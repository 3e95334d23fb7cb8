/*
 * Supplies the header names and the default mode string that CacheInterceptor reads; the timeout
 * and mode fields and the empty PolicyMode annotation carry no logic here.
 */
package com.core.network.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * des   :定义缓存策略的变量值
 */

public final class CachePolicy {

    public static final String cachePolicyHeader() {
        return "cache-policy";
    }

    public static final String maxAgeHeader() {
        return "max-age";
    }

    public int timeout;//缓存超时时间
    public String mode;//缓存模式


    public static final String noNetworkMode() {
        return "cache_no_network";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PolicyMode {
    }

}
