/*
 * One shared Gson with default settings; the Type overload serves generic targets such as a list,
 * where a Class can't carry the element type.
 */
package com.selrovel.core.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
