/*
 * Turns a JSON string into an object of the given reflective Type via JsonUtils.fromJson;
 * MonitorResponseParser reaches it through the network config.
 */
package com.torvavel.press.biz.core.network;

import java.lang.reflect.Type;

import com.core.network.handler.ResponseParser;
import com.selrovel.core.utils.JsonUtils;

public class GsonJsonParser implements ResponseParser {
    @Override
    public <T> T parse(String jsonString, Type type) {
        return JsonUtils.fromJson(jsonString, type);
    }
}
