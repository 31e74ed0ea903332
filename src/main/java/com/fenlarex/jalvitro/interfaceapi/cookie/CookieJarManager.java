/*
 * Persists OkHttp cookies through a PersistentCookieStore, saving each cookie a response sets and
 * returning the stored ones for each request.
 */
package com.fenlarex.jalvitro.interfaceapi.cookie;

import android.content.Context;
import android.util.Log;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 实现自己的cookiejar，实现cookie的持久化存储
 */
public class CookieJarManager implements CookieJar {

    private static Context appContext;
    /**
     * Static, so every instance shares the store built by the first constructor call; later calls
     * only replace appContext.
     */
    private static PersistentCookieStore cookieStore;

    public CookieJarManager(Context context) {
        CookieJarManager.appContext = context;
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(context);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        //加载本地cookie
        Log.e("CookieJarManager", "loadForRequest: " + url);
        List<Cookie> cookies = cookieStore.getCookies(url);
        return cookies;

    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        //将服务器返回的cookie保存到本地
        if (cookies != null && cookies.size() > 0) {
            // Null or empty lists are skipped; each cookie is stored against the response URL.
            for (Cookie item : cookies) {
                cookieStore.addCookie(url, item);
            }
        }
    }

}
