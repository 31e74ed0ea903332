/*
 * Masks a phone number by keeping its first three and last four characters and replacing the rest
 * with stars.
 */
package com.fenlarex.jalvitro.utils;

import android.text.TextUtils;

/**
 * 手机号脱敏
 */
public final class PhoneNumUtils {

    private PhoneNumUtils() {
    }

    /**
     * 138****5678：保留前3位和后4位，中间用*代替；不足8位的号码原样返回
     */
    public static String getSecretMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 8) {
            return mobile;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(mobile, 0, 3);
        // Stars fill positions 3 to length-5: 13812345678 gives 138****5678, and 12345678 gives
        // 123*5678.
        for (int i = 3; i < mobile.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(mobile.substring(mobile.length() - 4));
        return builder.toString();
    }
}
