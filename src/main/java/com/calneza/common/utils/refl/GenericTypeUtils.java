package com.calneza.common.utils.refl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型帮助类
 */
public final class GenericTypeUtils {

    /**
     * Walks up from clazz to the first parameterised superclass and returns its type argument at
     * index, or Object.class when there is none or it is not a class.
     */
    public static Class<?> getGenericType(Class<?> clazz, int index) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] params = ((ParameterizedType) type).getActualTypeArguments();
                if (index >= 0 && index < params.length && params[index] instanceof Class) {
                    return (Class<?>) params[index];
                }
                return Object.class;
            }
            current = current.getSuperclass();
        }
        return Object.class;
    }
}
