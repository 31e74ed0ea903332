/*
 * Manages WebView data on disk. setWebViewDataDirectory gives each non-main process its own data
 * directory suffix on API 28 and later, then calls deleteStaleLock to recover a webview_data.lock
 * that another process still holds. clearWebViewIfUpdated compares package install and update
 * times with a marker stored in preferences, and on a new update it calls clearWebViewData, which
 * wipes WebView preferences and any matching data directories through deleteRecursively.
 * Exceptions are printed and swallowed, so these calls never throw to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.fenlarex.jalvitro.utils.FileUtils;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.PackageUtil;
import com.fenlarex.jalvitro.utils.Utils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class WebViewDataUtil {

    /**
     * Writes at info level under a fixed tag.
     */
    public static void logError(String sb) {
        Log.i("Abi64WebViewCompat", sb);
    }

    /**
     * Creates the file only when deleted is true and the file does not already exist. Callers pass
     * the result of delete, so a lock file is recreated empty only after it was actually removed.
     */
    public static void createFileIfNeeded(File file, boolean deleted) {
        try {
            if (deleted) {
                if (!file.exists()) {
                    LogUtil.d("createNewFile:" + file.createNewFile());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearWebViewData(Context context) {
        // Mode 0 is private mode; clear removes every key from this preferences file.
        SharedPreferences webViewChromium = context.getSharedPreferences("WebViewChromiumPrefs", 0);
        webViewChromium.edit().clear().apply();

        //清除自有缓存
        FileUtils.clearWebViewCache(context);

        File themeTemp = context.getFilesDir();
        if (themeTemp == null || themeTemp.getParent() == null) {
            return;
        }
        // The parent of the files directory is the app's data directory. Each child whose absolute
        // path contains "webview", ignoring case, is passed to deleteRecursively; for example,
        // app_webview_com.fenlarex:web matches.
        File webviewData = new File(themeTemp.getParent());
        if (!webviewData.exists() || !webviewData.isDirectory()) {
            return;
        }

        File[] children = webviewData.listFiles();
        if (children == null) {
            return;
        }
        for (File webviewDataChild : children) {
            final String path = webviewDataChild.getAbsolutePath();
            if (!TextUtils.isEmpty(path) && path.toLowerCase().contains("webview")) {
                deleteRecursively(webviewDataChild);
            }
        }
    }

    /**
     * Walks depth first and calls delete only on non-directories, logging each result. A null or
     * missing file returns at once.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }

        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        } else {
            LogUtil.d("delete File :" + file.delete());
        }

    }

    /**
     * 检查 webview_data.lock，若已被占用则删除并重新创建
     */
    public static void deleteStaleLock(Context context, String dirSuffix) {
        // With suffix "_com.fenlarex:web" this is
        // app_webview_com.fenlarex:web/webview_data.lock; getDataDir needs API 24, which the P
        // check in setWebViewDataDirectory covers.
        String path = context.getDataDir().getAbsolutePath() + "/app_webview" + dirSuffix + "/webview_data.lock";
        File file = new File(path);
        if (file.exists()) {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
                // tryLock returns null when another process holds the lock. In that case the file
                // is deleted and recreated. When the lock is acquired, it is released at once and
                // the file is kept.
                FileLock tryLock = randomAccessFile.getChannel().tryLock();
                if (tryLock != null) {
                    tryLock.close();
                } else {
                    createFileIfNeeded(file, file.delete());
                }

            } catch (Exception e) {
                // Any exception, such as an overlapping lock already held in this JVM, also leads
                // to delete and recreate, but only if the file still exists.
                e.printStackTrace();
                createFileIfNeeded(file, file.exists() && file.delete());
            }
        }
    }

    public static void setWebViewDataDirectory(Context context) {
        String suffix = "com.fenlarex";
        // WebView.setDataDirectorySuffix exists only from API 28 (P), so older versions change
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            String file = "";
            String processName = Utils.getCurProcessName(context);
            // The main process keeps the default directory and an empty lock suffix; other
            // processes use their own name, or "com.fenlarex" if it is unknown.
            if (!TextUtils.equals("com.fenlarex", processName)) {
                if (!TextUtils.isEmpty(processName)) {
                    suffix = processName;
                }
                // This must run before any WebView is created in the process, because the call
                // throws once WebView is initialised; the catch below absorbs that. Example: a
                // null process name gives suffix "com.fenlarex" and lock path
                // app_webview_com.fenlarex/webview_data.lock.
                WebView.setDataDirectorySuffix(suffix);
                file = "_" + suffix;
            }
            // In the main process, file stays empty, so the lock checked is
            // app_webview/webview_data.lock.
            deleteStaleLock(context, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果应用有更新则清除之前的 WebView 数据
     */
    public static void clearWebViewIfUpdated(Context context) {
        try {
            long firstInstallTime = PackageUtil.getPackageFirstInstallTime(context);
            long lastUpdateTime = PackageUtil.getPackageLastUpdateTime(context);
            SharedPreferences sp = context.getSharedPreferences("WebViewDataUtilPrefs", 0);
            // Example: install time 1000, update time 5000 and a stored 0 give true, so the data
            // is cleared and 5000 is stored. On the next launch the stored value equals 5000, so
            // nothing runs. A fresh install, where both times are equal, never clears.
            boolean isUpdate = lastUpdateTime > firstInstallTime
                    && sp.getLong("clearedUpdateTime", 0L) != lastUpdateTime;
            if (isUpdate) {
                clearWebViewData(context);
                sp.edit().putLong("clearedUpdateTime", lastUpdateTime).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message may be null; startup continues either way.
            logError(e.getMessage());
        }
    }
}
