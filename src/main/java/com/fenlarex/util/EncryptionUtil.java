/*
 * encodeInt turns an int into URL-encoded Base64 text of the value times 250. decodeInt
 * Base64-decodes and URL-decodes text, then returns the parsed number divided by 250.
 */
package com.fenlarex.util;

import com.fenlarex.jalvitro.utils.Base64Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class EncryptionUtil {

    private static final int COEFFICIENT = 250;

    public static long decodeInt(String str) {
        try {
            int start = 0;
            String decode = new String(Base64Utils.decode(str));
            String desc = URLDecoder.decode(decode, "UTF-8");

            // Integer division truncates: decoded text "1000" gives 4, and "1001" also gives 4.
            // Only an unsupported charset returns 0, while text that cannot be parsed throws
            // NumberFormatException.
            return Long.parseLong(desc.substring(start)) / COEFFICIENT;
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }

    public static String encodeInt(int i) {
        try {
            // i * 250 is int arithmetic, so only inputs from -8,589,934 to 8,589,934 keep their
            // exact product.
            String enc = URLEncoder.encode(Base64Utils.getBase64Str(String.valueOf(i * COEFFICIENT)), "UTF-8");
            return enc;
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
