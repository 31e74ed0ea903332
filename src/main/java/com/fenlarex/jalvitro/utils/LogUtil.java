/*
 * Wraps android.util.Log so that each message is prefixed with the calling method, file and line.
 * The message-only calls use the caller's file name as the tag, and the two-argument calls use a
 * tag the caller supplies. One static flag set by setDebuggagle gates nearly all local output, and
 * it starts true. A LogReport set through setLogReport receives errors, tagged debug lines and
 * events when a caller asks for reporting, whatever that flag says. The log overloads differ: they
 * use the fixed tag "LogUtil" and add no caller prefix.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

import unnamed.LogReport;

/**
 * 封装Log打印的工具类，可以很方便的打印自定义的log消息,
 * 可以方便的控制log消息是否显示.
 */
public class LogUtil {

    private final static String TAG = "LogUtil";
    /**
     * Shared by every method here. While it is false, the only output left is log(Throwable) and
     * whatever is sent to mLogReport.
     */
    private static boolean mDebuggable = true;
    /**
     * Null until setLogReport is called. The reporting branches in e and d skip reporting while it
     * is null.
     */
    private static LogReport mLogReport = null;

    public static void setDebuggagle(boolean debuggagle) {
        mDebuggable = debuggagle;
    }

    public static boolean isDebuggable() {
        return mDebuggable;
    }

    /**
     * create the output log
     */
    private static String createLog(String log, String methodName, String fileName, int lineNumber) {
        // Produces the method, then the file and line in parentheses, followed directly by the
        // message with no separator, for example "onCreate(MainActivity.java:42)hello".
        return methodName
                + '('
                + fileName
                + ':'
                + lineNumber
                + ')'
                + log;
    }

    public static void e(String message) {
        if (!isDebuggable())
            return;

        // Throwable instance must be created before any methods
        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        // Frame 0 is this method and frame 1 is the code that called it, so the tag and prefix
        // point at the caller's file, method and line.
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.e(fileName, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));
    }

    /**
     * Uses the same caller lookup as e(String); only the Log level differs.
     */
    public static void i(String message) {
        if (!isDebuggable())
            return;

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.i(fileName, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));

    }

    public static void v(String message) {
        if (!isDebuggable())
            return;

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.v(fileName, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));

    }

    public static void w(String message) {
        if (!isDebuggable())
            return;

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.w(fileName, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));

    }

    public static void wtf(String message) {
        if (!isDebuggable())
            return;

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.wtf(fileName, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));

    }

    public static void d(String message) {
        if (!isDebuggable())
            return;

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.d(fileName, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));

    }

    /**
     * 打印log信息
     *
     * @param format log
     * @param args   格式化参数
     */
    public static void log(String format, Object... args) {
        // Formatting runs before the debug check, so it costs time even when logging is off. A
        // format that does not fit its arguments throws IllegalFormatException.
        log(String.format(Locale.getDefault(), format, args));
    }

    /**
     * 打印log信息
     */
    public static void log(String log) {
        // Null or empty text is dropped.
        if (isDebuggable()) {
            if (!TextUtils.isEmpty(log)) {
                Log.i(TAG, log);
            }
        }
    }

    /**
     * 打印报错log
     */
    public static void log(Throwable t) {
        // Logs the throwable at warning level under TAG with no debug check.
        Log.w(TAG, t);
    }

    /**
     * Local output depends on the debug flag, but reporting depends only on isReport and a
     * registered reporter. Errors therefore still reach the reporter when logging is turned off.
     */
    public static void e(String tag, String msg, Throwable t, boolean isReport) {
        if (isDebuggable()) {
            Log.e(tag, msg, t);
        }
        if (isReport) {
            if (mLogReport != null) {
                mLogReport.reportError(tag, msg, t);
            }
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        // This overload never reports.
        e(tag, msg, t, false);
    }

    public static void setLogReport(LogReport logReport) {
        mLogReport = logReport;
    }

    public static void d(String tag, String message, boolean isReport) {
        // Returns early only when neither local logging nor reporting is wanted. The prefixed text
        // is built once and reused by both outputs.
        if (!isDebuggable() && !isReport)
            return;

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        // For example, when MD5Util.getEncryptByOpenssl calls this with isReport true, frame 1 is
        // that method. The reporter then receives "getEncryptByOpenssl(MD5Util.java:" plus the
        // caller's line and ")use opensslEnc".
        String result = createLog(message, methodName, fileName, stackArray[1].getLineNumber());

        if (isDebuggable()) {
            Log.d(tag, result);
        }

        if (isReport && mLogReport != null) {
            mLogReport.reportLog(tag, result);
        }

    }

    public static void d(String tag, String message) {
        // Stack index 1 is taken here, so it names the caller of this method.
        if (!isDebuggable()) {
            return;
        }

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.d(tag, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));
    }

    /**
     * The tagged variants keep the caller's tag but still prefix the message with the caller's
     * method, file and line.
     */
    public static void i(String tag, String message) {
        if (!isDebuggable()) {
            return;
        }

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.i(tag, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));
    }

    public static void e(String tag, String message) {
        if (!isDebuggable()) {
            return;
        }

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.e(tag, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));
    }

    public static void v(String tag, String message) {
        if (!isDebuggable()) {
            return;
        }

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.v(tag, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));
    }

    public static void w(String tag, String message) {
        if (!isDebuggable()) {
            return;
        }

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.w(tag, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));
    }

    public static void wtf(String tag, String message) {
        if (!isDebuggable()) {
            return;
        }

        StackTraceElement[] stackArray = new Throwable().getStackTrace();
        String methodName = stackArray[1].getMethodName();
        String fileName = stackArray[1].getFileName();
        Log.wtf(tag, createLog(message, methodName, fileName, stackArray[1].getLineNumber()));
    }

    public static String formatStr(String format, Object... args) {
        // Applies the same default-locale formatting as log(String, Object...), but returns the
        // text instead of logging it.
        return String.format(Locale.getDefault(), format, args);
    }

    public static void onEventReport(Context context, String eventId, Map<String, Object> params) {
        // Forwards the event to the reporter without checking the debug flag.
        mLogReport.reportEvent(context, eventId, params);
    }
}
