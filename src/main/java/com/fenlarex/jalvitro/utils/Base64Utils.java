package com.fenlarex.jalvitro.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64（不换行）
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /**
     * 文字的 UTF-8 字节编成 Base64
     */
    public static String getBase64Str(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }
}
