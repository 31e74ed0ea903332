/*
 * Reads a file from the app's assets folder into a byte array through FileUtils.
 */
package com.fenlarex.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.fenlarex.jalvitro.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssertsUtils {

    public static byte[] getAssertsFile(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        InputStream is = null;
        byte[] bytes = null;
        try {
            is = assets.open(fileName);
            bytes = FileUtils.file2ByteArray(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
