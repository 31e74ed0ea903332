/*
 * Parses share parameters from a JSON string with Gson and opens a ShareDialog in multi- or
 * single-channel mode. The dialog's three listener callbacks are turned into JSON results for a
 * ShareCallback, each optionally showing a toast.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.kaiframework.share.entity.ShareJsParams;
import com.fenlarex.kaiframework.share.ui.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsShareHelper {

    public static void share(Activity activity, String data, boolean multi, final ShareCallback callback) {

        ShareJsParams params = null;
        try {
            Gson gson = new Gson();
            params = gson.fromJson(data, ShareJsParams.class);
        } catch (Exception e) {
        }
        // Unparseable or null data returns here without calling any ShareCallback method.
        if (params == null) {
            return;
        }

        // Read once and captured by the listener, so the toast choice is fixed for the whole
        // dialog.
        final boolean hasToast = params.getHasToast();

        final ShareDialog shareDialog = new ShareDialog(activity);
        // onClose goes to onFail and onReady goes to onCancel, both with {"code":-1}. onMessage
        // goes to onSuccess with code 0.
        shareDialog.setShareListener(new BridgeCallback() {
            @Override
            public void onClose() {
                if (hasToast) {
                    ToastUtil.show(activity, R.string.string_share_error);
                }
                JSONObject result = new JSONObject();
                try {
                    result.putOpt("code", -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFail(result);
            }

            @Override
            public void onMessage(int platform, String data) {
                if (hasToast) {
                    ToastUtil.show(activity, R.string.string_share_complete);
                }
                try {
                    JSONObject result;
                    // Non-empty data that is not a JSON object is replaced by an empty object.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            result = new JSONObject(data);
                        } catch (JSONException e) {
                            result = new JSONObject();
                        }
                    } else {
                        result = new JSONObject();
                    }
                    // platform and code overwrite same-named keys from data: data {"a":1} on
                    // platform 2 yields {"a":1,"platform":2,"code":0}.
                    result.putOpt("platform", platform);
                    result.putOpt("code", 0);
                    // Exceptions thrown here, including any from onSuccess itself, are caught by
                    // the outer catch and dropped.
                    callback.onSuccess(result);
                } catch (Exception e) {
                }
            }

            @Override
            public void onReady() {
                if (hasToast) {
                    ToastUtil.show(activity, R.string.string_share_cancel);
                }
                JSONObject result = new JSONObject();
                try {
                    result.putOpt("code", -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCancel(result);
            }
        });
        if (multi) {
            shareDialog.shareMultiChannel(params);
        } else {
            shareDialog.shareSingleChannel(params);
        }
    }

    /**
     * Receives the JSON result of one share attempt. Which method runs depends on the dialog
     * callback that fired, not on the method's name.
     */
    public interface ShareCallback {
        void onCancel(JSONObject js);

        void onFail(JSONObject js);

        void onSuccess(JSONObject js);
    }
}
