package com.fenlarex.jalvitro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Server time: the offset between the server's clock (the HTTP Date header of its answers) and
 * this device's, so that signed timestamps follow the server.
 */
public class DateTimeUtils {

    private static final DateTimeUtils INSTANCE = new DateTimeUtils();

    /** Server time minus device time, in milliseconds; 0 until a Date header is seen. */
    private volatile long offsetMillis = 0L;

    public static DateTimeUtils getInstance() {
        return INSTANCE;
    }

    /** The server's current time in milliseconds. */
    public long getCurrServerTime() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /**
     * Takes the offset from an HTTP Date header (RFC 1123, e.g. "Tue, 15 Nov 1994 08:12:31 GMT").
     * A missing or unreadable header leaves the offset as it was.
     */
    public void syncServerTime(String dateHeader) {
        if (dateHeader == null || dateHeader.isEmpty()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(dateHeader);
            if (date != null) {
                offsetMillis = date.getTime() - System.currentTimeMillis();
            }
        } catch (ParseException e) {
            // keep the previous offset
        }
    }
}
