/*
 * Small string helpers: null-to-default substitution, an empty test, email masking and taking the
 * tail of a string.
 */
package com.fenlarex.jalvitro.utils;

import android.text.TextUtils;
import androidx.annotation.NonNull;


public class StringUtils {

    public static String obtainNoNullText(String text, @NonNull String defaultText) {
        return text == null ? defaultText : text;
    }

    public static String obtainNoNullText(String text) {
        return obtainNoNullText(text, "");
    }

    /** Null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 邮箱显示规则， 邮箱前缀只显示第一位和最后一位， 其余都为*
     */
    public static String maskEmail(String email) {
        int index = email.indexOf('@');
        if (index < 2) {
            return email;
        }



        String start = email.substring(0, index);
        String end = email.substring(index);

       return new StringBuilder()
                .append(start.charAt(0))
                .append("****")
                .append(start.charAt(start.length()-1))
                .append(end)
                .toString();
    }

    /**
     * 截取字符串末尾n个字符，空字符串返回""
     */
    public static String subString(String inputStr, int n) {
        if (TextUtils.isEmpty(inputStr)) {
            return "";
        }
        int length = inputStr.length();
        // Example: ("abcdef", 3) gives "def", while ("ab", 3) returns "ab" unchanged.
        if (length <= n) {
            return inputStr;
        }
        return inputStr.substring(length - n, length);
    }
}
