/*
 * Holds custom permission names as string constants for code.
 */
package com.calneza.xy;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.calneza.xslive.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE="com.calneza.xy.permission.JPUSH_MESSAGE";
    }
}
