/*
 * Loads the native library "give" when the class is first initialised. It exposes that library's
 * patch function, which takes three file paths and returns an int.
 */
package com.fenlarex.jalvitro.utils;

import androidx.annotation.Keep;

@Keep
public class PatchUtil {
    static {
        System.loadLibrary("give");
    }

    public static native int patch(String apkPath, String outPath, String patchApkPath);
}
