package com.core.network.handler;

import android.support.annotation.AnyThread;

/**
 * String Transformer
 */

public interface StringTransformer {

    /**
     * 字符串转换
     * @param in 源字符串
     * @return 转换后的字符串
     */
    @AnyThread
    String transform(String in);
}
