package com.core.network.handler;

import java.lang.reflect.Type;

/**
 * 响应结果解释器
 */

public interface ResponseParser {

    /**
     * 解析
     * @param response 服务器响应的内容
     * @param type 类型
     * @param <T> 类型
     * @return 解析后的对象
     */
    <T> T parse(String response, Type type);
}
