package com.core.network.api;

import android.support.annotation.NonNull;

/**
 * 请求检查器
 */

public interface RequestChecker {

    /**
     * 请求检查
     * @param request 请求
     * @return 是否继续进行该次请求
     */
    boolean accept(@NonNull ApiRequest request);
}
