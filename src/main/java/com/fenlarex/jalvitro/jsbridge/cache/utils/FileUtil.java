/*
 * Static helpers for the web cache: one copies a whole input stream into an output stream and then
 * closes both, and the other deletes the files under a directory tree.
 */
package com.fenlarex.jalvitro.jsbridge.cache.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static void copy(InputStream source, OutputStream target) throws IOException {
        // Each pass reads at most 512 bytes and writes only the count actually read, so a
        // 1100-byte source is written as 512, 512 and 76.
        byte[] buf = new byte[512];
        int length;
        try {
            while ((length = source.read(buf)) != -1) {
                target.write(buf, 0, length);
            }
        } finally {
            try {
                source.close();
            } finally {
                target.close();
            }
        }
    }

    public static void deleteDirs(String path, boolean deleteParentDir) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                // The flag is passed down, so subdirectories are removed only when it is true;
                // with false, their files go and the folders stay.
                deleteDirs(f.getAbsolutePath(), deleteParentDir);
            } else {
                f.delete();
            }
        }
        // Deletion comes after the loop so the directory is already emptied, because File.delete
        // does not remove a directory that still has entries.
        if (deleteParentDir) {
            file.delete();
        }
    }

}
