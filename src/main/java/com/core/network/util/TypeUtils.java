/*
 * Finds the type argument a class supplies to its generic parent. It walks up the class chain
 * until Object and returns null if no usable argument is found.
 */
package com.core.network.util;

import android.support.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类型转换
 */

public final class TypeUtils {

    /**
     * 解析类型参数
     * @param clazz 对应的类对象
     * @return 类型参数
     */
    @Nullable
    public static Type resolveTypeArgument(Class clazz) {

        // Object类无父类
        while (clazz != Object.class) {

            // 获取接口或父类的类型参数
            Type[] types = clazz.getGenericInterfaces();
            Type type;
            if (types != null && types.length > 0) {
                // When a class declares interfaces, only its first interface is examined at this
                // level. The generic superclass is checked only for classes that declare no
                // interfaces.
                type = types[0];
            } else {
                type = clazz.getGenericSuperclass();
            }
            // 注意实际上可能是Class类型，当类型参数为自定义类型时
            if (type instanceof ParameterizedType) {
                types = ((ParameterizedType) type).getActualTypeArguments();
                // Class<?>
                if (types[0] instanceof Class) {
                    return types[0];
                }
                // Class<A<A>>
                if (types[0] instanceof ParameterizedType) {
                    return types[0];
                }
            }
            // Type variables and wildcards match neither check, so the search continues with the
            // superclass.
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
