package com.fenlarex.jalvitro.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 服务器时间：按响应头 Date 记下本机与服务器的时差，请求签名里的时间戳用服务器时间
 */
public final class DateTimeUtils {

    private static final DateTimeUtils INSTANCE = new DateTimeUtils();

    /** 服务器时间减本机时间（毫秒） */
    private volatile long mOffset;

    private DateTimeUtils() {
    }

    public static DateTimeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 按 HTTP 响应头 Date（如 "Wed, 16 Dec 2026 08:00:00 GMT"）校准；空或解析不了时保持原时差
     */
    public void syncServerTime(String httpDate) {
        if (TextUtils.isEmpty(httpDate)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(httpDate);
            if (date != null) {
                mOffset = date.getTime() - System.currentTimeMillis();
            }
        } catch (ParseException e) {
            LogUtil.e("DateTimeUtils", "bad Date header: " + httpDate);
        }
    }

    /**
     * 当前服务器时间（毫秒）
     */
    public long getCurrServerTime() {
        return System.currentTimeMillis() + mOffset;
    }
}
