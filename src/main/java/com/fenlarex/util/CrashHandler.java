/*
 * A process-wide handler for uncaught exceptions. It reports each crash to Bugly along with app,
 * user, screen, thread and device details, then passes the crash to the handler that was installed
 * before it. Finally it finishes all activities and kills the process. init must run before any
 * crash, because every step of uncaughtException reads the context that init stores.
 */
package com.fenlarex.util;

import android.content.Context;
import android.os.Process;

import com.fenlarex.jalvitro.utils.AndroidUtils;
import com.fenlarex.jalvitro.utils.DeviceUtil;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.fenlarex.jalvitro.utils.Utils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.lang.Thread.UncaughtExceptionHandler;

import unnamed.ActivityStack;
import unnamed.UserSession;

/**
 * 全局异常处理
 */
public class CrashHandler implements UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";


    /**
     * context
     */
    private Context mContext;

    /**
     * 系统默认的UncaughtException处理类
     */
    private UncaughtExceptionHandler mDefaultCrashHandler;

    /**
     * Private so that the only instance is the one held by SingletonHolder.
     */
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        // The previous default handler is saved before being replaced, so later crashes still
        // reach it.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Stores the application context rather than the caller's, so an activity passed in is not
        // kept alive by this singleton.
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        StringBuilder crashMsg = new StringBuilder();
        // Collecting the details can throw. In that case the catch reports that failure instead,
        // and the shutdown steps below still run.
        try {
            String processName = Utils.getCurProcessName(mContext);
            crashMsg.append("AppVersion=").append(AndroidUtils.getInstance().getVersionName(mContext)).append("\n");
            crashMsg.append("userId=").append(UserSession.getInstance().getCachedUid(mContext)).append("\n");
            crashMsg.append("screen_width=").append(ScreenUtils.getInstance().getScreenWidth(mContext)).append("\n");
            crashMsg.append("screen_height=").append(ScreenUtils.getInstance().getScreenHeight(mContext)).append("\n");
            crashMsg.append("current_process=").append(processName).append("\n");
            crashMsg.append("current_thread=").append("(id=").append(thread.getId()).append(",name=").append(thread.getName()).append(")").append("\n");
            crashMsg.append("device_id=").append(DeviceUtil.getInstance().getDeviceId(mContext)).append("\n");
            CrashReport.postCatchedException(ex);//Bugly错误日志
            BuglyLog.e(TAG, crashMsg.toString());

        } catch (Exception e) {
            CrashReport.postCatchedException(e);//Bugly错误日志
            e.printStackTrace();
        }

        // Null when no default handler was set before init. The steps after this line run only if
        // that handler returns.
        if (null != mDefaultCrashHandler) {
            mDefaultCrashHandler.uncaughtException(thread, ex);
        }
        // Activities are finished and the analytics SDK is told the process is ending before the
        // kill, since code after killProcess may not run.
        ActivityStack.getInstance().finishAll();
        MobclickAgent.onKillProcess(mContext);
        // 主动把进程杀掉
        Process.killProcess(Process.myPid());
        System.exit(0);
    }


    /**
     * The holder class is loaded on the first getInstance call, and the single instance is created
     * at that moment.
     */
    private static class SingletonHolder {
        private static final CrashHandler INSTANCE = new CrashHandler();
    }

}
