package com.calneza.common.utils;

/**
 * 字符帮助类
 */
public final class StringUtils {
    public static final String EmptyString = "";

    /**
     * equalsIgnoreCase against "" matches only the empty string, so whitespace-only strings count
     * as non-empty.
     */
    public static boolean isNullorEmptyString(String value) {
        if (value == null || EmptyString.equalsIgnoreCase(value)) {
            return true;
        }
        return false;
    }

    public static boolean isNull(String value) {
        if (value == null) {
            return true;
        }
        return false;
    }


    public static boolean isEmptyString(String value) {
        if (EmptyString.equalsIgnoreCase(value)) {
            return true;
        }
        return false;
    }


    /**
     * 在字符串左边拼接单个字符
     *
     * @param strsrc 原始字符串
     * @param len    目标长度
     * @param ch     补充字符
     */
    public static String paddingLeftString(String strsrc, int len, char ch) {

        return paddingString(true, strsrc, len, ch);
    }

    /**
     * 在字符串右边拼接单个字符
     *
     * @param strsrc 源字符串
     * @param len    目标长度
     * @param ch     补充字符
     */
    public static String paddingRightString(String strsrc, int len, char ch) {
        return paddingString(false, strsrc, len, ch);
    }

    private static String paddingString(boolean isLeft, String strSrc, int len, char ch) {
        strSrc = strSrc == null ? EmptyString : strSrc;
        if (len <= strSrc.length())
            return strSrc;

        // Width is the larger of len and the source length, so the source is never truncated:
        // "ab", len 5, '0' gives "000ab" on the left, "ab000" on the right.
        String format = "%" + (isLeft ? "" : "-") + (len < strSrc.length() ? strSrc.length() : len) + "s";
        // Spaces in the source are swapped for char 0 first so the space replacement hits only
        // the padding, then restored.
        String restr = String.format(format, strSrc.replace(' ', (char) (0)));
        restr = restr.replace(' ', ch);
        return restr.replace((char) (0), ' ');
    }
}
