/*
 * Stores OkHttp cookies per host. addCookie loads the host's stored set, rebuilds it without the
 * replaced or expired entries and writes the whole set back, while getCookies parses the same set
 * and filters it against the request URL. Both public methods are synchronized on the store, so
 * one instance's read-modify-write steps do not interleave.
 */
package com.fenlarex.jalvitro.interfaceapi.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences, one string set per host, each cookie in its Set-Cookie form,
 * so they outlive the process. A cookie replaces the one of the same name, domain and path;
 * expired cookies are dropped when read.
 */
public class PersistentCookieStore {

    private static final String PREFS_NAME = "cookie_prefs";

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        // One private preferences file holds every host's set, and only the preferences object is
        // kept, not the given context.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized List<Cookie> getCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : load(url)) {
            // Besides expiry, matches(url) also checks domain, path and the secure flag, so a
            // cookie stored under this host is still skipped when the URL does not fit it.
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void addCookie(HttpUrl url, Cookie cookie) {
        List<Cookie> cookies = load(url);
        Set<String> kept = new HashSet<>();
        for (Cookie old : cookies) {
            boolean same = old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path());
            if (!same && old.expiresAt() > System.currentTimeMillis()) {
                kept.add(old.toString());
            }
        }
        // An incoming cookie that has already expired, as when a server clears one with a past
        // date, only removes its older copy and is not stored itself.
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            kept.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        Set<String> stored = prefs.getStringSet(url.host(), null);
        if (stored != null) {
            for (String text : stored) {
                Cookie cookie = Cookie.parse(url, text);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
