/*
 * Builds an instance through a no-argument constructor, tests whether a class implements an
 * interface named by a string, and reads a value through a getter chosen by name. The factory
 * methods walk up the superclass chain from the given class and return the first instance they
 * manage to create, so the result may be of a superclass.
 */
package com.calneza.common.utils.refl;

import com.calneza.common.utils.LoggerUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 反射帮助类
 */
public final class ReflectUtils {

    /**
     * Only public constructors are considered. A class whose no-arg constructor is missing or
     * fails is logged and skipped in favour of its superclass, and reaching Object gives null.
     */
    public static <T> T createObject(Class<?> clazz) {

        Class<?> instance = clazz;


        while (instance != Object.class) {
            // 判断是否有构造方法。注意：抽象类也有构造方法
            if (0 < instance.getConstructors().length) {
                try {
                    Constructor<?> con = instance.getConstructor();
                    return (T) con.newInstance();
                } catch (Exception ex) {
                    LoggerUtils.Console("createObject", ex.getMessage());
                }
            }
            instance = instance.getSuperclass();// 得到父类,然后赋给自己
        }


        return null;
    }

    /**
     * Uses the same walk over declared constructors of any access, so a failed or inaccessible
     * call is logged and the superclass is tried next.
     */
    public static <T> T createObjectByDefaultConstructors(Class<?> clazz) {

        Class<?> instance = clazz;

        T object = null;


        while (instance != Object.class) {
            // 判断是否有构造方法。注意：抽象类也有构造方法
            if (0 < instance.getDeclaredConstructors().length) {
                try {
                    Constructor<?> con = instance.getDeclaredConstructor();
                    object = (T) con.newInstance();
                    return object;
                } catch (Exception ex) {
                    LoggerUtils.Console("createObject", ex.getMessage());
                }
            }
            instance = instance.getSuperclass();// 得到父类,然后赋给自己
        }


        return object;
    }

    /**
     * Compares fully qualified names, searching the class's own interfaces, their superinterfaces
     * recursively, and then the superclass chain until getSuperclass returns null.
     */
    public static boolean isInterface(Class<?> c, String szInterface) {
        boolean result = true;
        Class<?>[] face = c.getInterfaces();
        for (int i = 0, j = face.length; i < j; i++) {
            if (face[i].getName().equals(szInterface)) {
                return result;
            } else {
                Class<?>[] face1 = face[i].getInterfaces();
                for (int x = 0; x < face1.length; x++) {
                    if (face1[x].getName().equals(szInterface) || isInterface(face1[x], szInterface)) return result;
                }
            }
        }
        if (c.getSuperclass() != null) {
            if (isInterface(c.getSuperclass(), szInterface)) {
                return result;
            }
        }
        return false;
    }

    public static Object getClassValue(Object obj, String fieldName) {
        if (obj == null) {
            return null;
        }
        Object objValue = null;
        try {
            Class<?> beanClass = obj.getClass();
            Method[] ms = beanClass.getMethods();
            for (int i = 0; i < ms.length; i++) {
                // Every public non-array get method is invoked in getMethods order, so getters
                // listed before the match also run. A getter that needs arguments throws, is
                // logged and is skipped.
                if (!ms[i].getName().startsWith("get") || ms[i].getReturnType().isArray()) continue;
                try {
                    objValue = ms[i].invoke(obj);
                } catch (Exception ex) {
                    LoggerUtils.Console("getClassValue", "反射取值出错：" + ex.getMessage());
                    continue;
                }
                if (objValue == null) continue;
                // The match ignores case and accepts either the full name or the part after get,
                // so fieldName name matches getName. A getter that returns null was skipped above,
                // which gives null.
                if (ms[i].getName().toUpperCase().equals(fieldName.toUpperCase()) ||
                        ms[i].getName().substring(3).toUpperCase().equals(fieldName.toUpperCase())) {
                    return objValue;
                }
            }
        } catch (Exception ex) {
            LoggerUtils.Console("getClassValue", "取方法出错！" + ex.getMessage());
        }
        return null;
    }
}
