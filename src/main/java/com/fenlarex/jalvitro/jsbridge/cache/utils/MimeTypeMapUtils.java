/*
 * Finds a lowercase extension in a URL's last path segment and looks up its MIME type through
 * Android's MimeTypeMap.
 */
package com.fenlarex.jalvitro.jsbridge.cache.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * 文件类型映射关联类
 */
public class MimeTypeMapUtils {

    public static String getFileExtensionFromUrl(String url) {
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            // The fragment is cut before the query, so "a/B.JS?v=1#x" becomes "a/b.js" and gives
            // "js". A mark at index 0 is kept, because only positions above 0 cut.
            int fragment = url.lastIndexOf('#');
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }
            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }
            int filenamePos = url.lastIndexOf('/');
            String filename = 0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                // A name with no dot gives "", and a name ending in a dot, such as "file.", also
                // gives "", since nothing follows the dot.
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

    public static String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl(url));
    }

}
