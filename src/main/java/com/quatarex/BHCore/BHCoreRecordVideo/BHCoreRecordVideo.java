/*
 * A process-wide singleton that takes a four-character readNum from JSON and requests camera,
 * audio and storage permissions on the UI thread. It opens FaceRecordeActivity only when all four
 * permissions are granted. Every outcome goes to the current JsCallback as a JSON object with
 * code, msg and optional body. The finished recording comes back as an action.recordFaceVideoNum
 * broadcast to ResultReceiver, which the constructor registers on the application context. The
 * permission counters are shared with PermissionRequestTask, which resets them, and
 * PermissionResultListener, which increments and reads them.
 */
package com.quatarex.BHCore.BHCoreRecordVideo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import unnamed.BHCoreFileUtils;

public class BHCoreRecordVideo {

    /**
     * Created once, so the receiver is registered once per process.
     */
    private static BHCoreRecordVideo instance;
    private Context context;
    private final ResultReceiver receiver;
    /**
     * Replaced on every startFaceRecord call, so later results and broadcasts go to the most
     * recent caller.
     */
    public JsCallback callback;
    /**
     * PermissionResultListener compares responseCount with this array's length (4) to know when
     * every answer is in.
     */
    final static String[] requiredPermissions = new String[]{
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    int responseCount;
    int grantedCount;
    int deniedCount;

    private BHCoreRecordVideo(Context context) {
        this.context = context;
        receiver = new ResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.recordFaceVideoNum");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Since API 33, a receiver registered at run time must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
            context.getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * callback must be non-null, which holds once startFaceRecord has run.
     */
    final void sendResult(String status, String msg) {
        JSONObject response = buildResponse(status, msg, null);
        callback.onResult(response);
    }

    /**
     * The first context is kept until a later call passes an Activity, which then replaces it.
     * startFaceRecord casts it to Activity, so it must be an Activity.
     */
    public static BHCoreRecordVideo getInstance(Context context) {
        if (instance == null) {
            instance = new BHCoreRecordVideo(context);
        } else if (context instanceof Activity) {
            instance.context = context;
        }
        return instance;
    }

    private JSONObject buildResponse(String status, String msg, JSONObject body) {
        JSONObject jsonObject = new JSONObject();
        // Null inputs become "-9999" and an empty message, so code and msg are always present.
        if (status == null) status = "-9999";
        if (msg == null) msg = "";
        try {
            jsonObject.put("code", status);
            jsonObject.put("msg", msg);
            if (body != null)
                jsonObject.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Relies on context being an Activity; starting an activity from a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    final void startFaceRecordActivity(String readNum) {
        Intent intent = new Intent(context, FaceRecordeActivity.class);
        intent.putExtra("number", readNum);
        context.startActivity(intent);
    }

    private void sendSuccess(String msg, JSONObject body) {
        JSONObject response = buildResponse("0000", msg, body);
        callback.onResult(response);
    }

    public class ResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String videoSize = intent.getStringExtra("videoSize");
            String videoDuration = intent.getStringExtra("videoDuration");
            String videoFilePath = intent.getStringExtra("videoFilePath");
            long videoDurationLong = intent.getLongExtra("videoDurationLong", 0);
            // Broadcasts with no path, or a path without "video/", are ignored without any
            // callback.
            if (videoFilePath == null || videoFilePath.lastIndexOf("video/") < 0) {
                return;
            }
            int index = videoFilePath.lastIndexOf("video/");
            String substring = videoFilePath.substring(index);
            // 处理解析回调数据
            String localId = "bhfile://" + substring;
            // A missing videoDurationLong extra defaults to 0, so it takes the failure branch the
            // same way as any value below 4000.
            if (videoDurationLong >= 4000) {
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoSize", videoSize);
                    jsonObject.put("videoDuration", videoDuration);
                    jsonObject.put("localId", localId);
                    sendSuccess("success", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                sendResult("-9999", "录制失败");
            }
        }
    }


    /**
     * Empties the "video" folder that BHCoreFileUtils resolves under the Pictures directory.
     */
    public void clearVideoDirectory(Context context) {
        File dir = BHCoreFileUtils.getDirectory(context, Environment.DIRECTORY_PICTURES, "video");
        BHCoreFileUtils.clearDirectory(dir);
    }


    //人脸视频
    public void startFaceRecord(JSONObject jsonObject, JsCallback jsCallback) {
        // The callback is stored first, so the validation error below already reaches this caller.
        callback = jsCallback;
        String readNum = jsonObject.optString("readNum");
        // A missing key gives "" from optString, so only a value of exactly four characters
        // passes.
        if (TextUtils.isEmpty(readNum) || readNum.length() != 4) {
            sendResult("-9999", "参数格式错误");
            return;
        }

        // The cast throws if getInstance was last given a non-Activity context.
        final Activity activity = (Activity) this.context;
        // runOnUiThread runs the task immediately when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread(new PermissionRequestTask(this, activity, readNum));
    }
}
