/*
 * Checks strings against regular expressions. The fixed patterns cover email, Chinese characters,
 * English letters, phone numbers and character classes, and a caller can also pass a pattern of
 * their own. Every fixed check goes through validateStringWithCustomRegex, which requires the
 * whole string to match. matches() adds guards that turn null or empty input, an empty pattern or
 * a malformed pattern into false.
 */
package com.fenlarex.jalvitro.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 字符串的正则表达式
 */
public class RegularUtil {

    private RegularUtil() {
    }

    /**
     * 验证电子邮箱地址
     *
     * @param email
     * @return true：成功  false:失败
     */
    public static boolean validateEmail(String email)
    {
        // The leading and trailing \s* allow surrounding whitespace, so " a.b-c@x-y.com " is
        // accepted as it stands.
        String pattern = "^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        return validateStringWithCustomRegex(pattern, email);
    }


    /**
     * 验证是否是中文
     *
     * @param chinese
     * @return true：成功  false:失败
     */
    public static boolean validateChineseOnly(String chinese)
    {
        // Accepts only one or more characters from U+4E00 to U+9FA5, so an empty string, or any
        // string containing an ASCII character, gives false.
        String pattern = "^[\u4E00-\u9FA5]+$";
        return validateStringWithCustomRegex(pattern, chinese);
    }

    /**
     * 验证是否是英文
     *
     * @param eng
     * @return true：成功  false:失败
     */
    public static boolean validateEnglishOnly(String eng)
    {
        String pattern = "^[A-Za-z]+$";
        return validateStringWithCustomRegex(pattern, eng);
    }

    /**
     * 移动手机号验证
     * @param phone
     * @return true：成功  false:失败
     */
    public static boolean validatePhone(String phone)
    {
        // Because matches() tests the whole string, this means exactly 11 digits starting with 1.
        // "10000000000" passes, while a 12-digit number fails.
        String pattern = "^1\\d{10}";
        return validateStringWithCustomRegex(pattern, phone);
    }

    /**
     * 利用自定义的正则表达式校验字符串
     *
     * @param pattern    自定义的正则表达式
     * @param matchStr   需要校验的字符串
     * @return true：成功  false:失败
     */
    public static boolean validateStringWithCustomRegex(String pattern, String matchStr)
    {
        // Compiles the pattern on every call. An invalid pattern throws PatternSyntaxException,
        // and a null matchStr throws NullPointerException.
        return Pattern.compile(pattern).matcher(matchStr).matches();
    }

    /**
     * 包含数字
     */
    public static boolean containsNumber(String reStr) {
        // Without DOTALL, "." never matches a line break. Any string containing a line break
        // therefore returns false here and in containsLetter.
        return validateStringWithCustomRegex(".*[0-9].*", reStr);
    }

    /**
     * 包含字母
     */
    public static boolean containsLetter(String reStr) {
        return validateStringWithCustomRegex(".*[a-zA-Z].*", reStr);
    }

    /**
     * 包含特殊字符
     */
    public static boolean containsSpecialCharacter(String reStr) {
        // \W matches any character other than an ASCII letter, digit or underscore, and _ is added
        // to the class. So "ab_c" and "a b" are true, while "abc1" is false.
        return validateStringWithCustomRegex(".*[\\W_].*", reStr);
    }

    public static boolean matches(String input, String regex) {
        // Null or empty input or regex is rejected before use, which validateStringWithCustomRegex
        // does not do.
        if (TextUtils.isEmpty(input)) return false;
        if (TextUtils.isEmpty(regex)) return false;
        try {
            return input.matches(regex);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
