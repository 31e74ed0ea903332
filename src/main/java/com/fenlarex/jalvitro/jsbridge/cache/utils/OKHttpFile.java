/*
 * Opens a cached response body from a cache directory. The URL's UTF-8 MD5 hex is the entry key,
 * "key.0" holds the metadata lines and "key.1" the body. The metadata is scanned for a gzip
 * content encoding to choose between a decompressing stream and a plain file stream. An empty URL,
 * a missing file or any exception gives null.
 */
package com.fenlarex.jalvitro.jsbridge.cache.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.file.Files;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class OKHttpFile {

    /**
     * Suffixes added after the key and a dot, naming the two files of one entry.
     */
    private static final int ENTRY_METADATA = 0;
    private static final int ENTRY_BODY = 1;

    public static InputStream getCacheFile(File dir, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String key = ByteString.encodeUtf8(url).md5().hex();
        boolean isGzip = false;
        File metadataFile = new File(dir.getAbsolutePath(), key + "." + ENTRY_METADATA);
        File bodyFile = new File(dir.getAbsolutePath(), key + "." + ENTRY_BODY);
        BufferedReader reader = null;
        if (metadataFile.exists() && bodyFile.exists()) {
            try {
                String line;
                reader = new BufferedReader(new FileReader(metadataFile), 1024);
                while ((line = reader.readLine()) != null) {
                    // Any line holding both substrings counts, for example "Content-Encoding:
                    // gzip", and the scan stops at the first match.
                    if (line.contains("Content-Encoding") && line.contains("gzip")) {
                        isGzip = true;
                        break;
                    }
                }
                if (isGzip) {
                    Source inputStream = Okio.source(bodyFile);
                    // The caller owns the returned stream and must close it. The finally block
                    // closes only the metadata reader, which is separate from the body file.
                    return Okio.buffer(new GzipSource(inputStream)).inputStream();
                } else {
                    return Files.newInputStream(bodyFile.toPath());
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, and the method falls through to return
                // null.
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

}
