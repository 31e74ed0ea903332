/*
 * Native side of the web page's JS bridge: each @JavascriptInterface method reads its arguments
 * from a JSONObject, does the work through the hosting activity, fragment or a helper, and usually
 * answers through the given JsCallback. Several methods only act or show a toast and never answer.
 * init must run first, since most methods use the fragment, activity, permission helper or
 * contacts launcher it sets. Some calls share state across the page session: image selection
 * stores the picked path and size limits that nativeUploadImage later uses, and
 * nativeInvokeContacts parks its callback for onActivityResult. Continuous location also keeps a
 * disposable so it can be stopped, and token refresh keeps a timestamp for throttling. UI changes
 * are posted to the main thread.
 */
package com.fenlarex.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.contacts.ui.SpecHolder;
import com.fenlarex.jalvitro.contacts.ui.HomeLauncher;
import com.fenlarex.jalvitro.location.LocationInfo;
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenExpiredException;
import com.fenlarex.jalvitro.pay.verify.entity.NativePayEntity;
import com.fenlarex.jalvitro.pay.verify.entity.NativePayVerifyEntity;
import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.jalvitro.stepcounter.StepCounterManager;
import com.fenlarex.jalvitro.track.event.ErrorLogEvent;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.BitmapUtils;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.PermissionUtil;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.common.web.entity.OperatorEntity;
import com.fenlarex.common.web.ui.WebFragment;
import com.fenlarex.entities.JsBaseResp;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import unnamed.EmployeeSelectionHelper;
import unnamed.EmulatorDetector;
import unnamed.GsonUtils;
import unnamed.ImagePicker;
import unnamed.ImageUploader;
import unnamed.ActivityStack;
import unnamed.JsCallback;
import unnamed.LanguageHelper;
import unnamed.LinkRouter;
import unnamed.MainScheduler;
import unnamed.NativePayLauncher;
import unnamed.NetworkManager;
import io.reactivex.Observable;
import unnamed.PermissionHelper;
import unnamed.PermissionResult;
import unnamed.ResultObserver;
import unnamed.ScreenSecurity;
import unnamed.SchedulerProvider;
import unnamed.JsShareHelper;
import unnamed.ShareUtils;
import unnamed.TokenManager;
import unnamed.UserSession;
import unnamed.WxAuthManager;
import unnamed.WxInvoiceHelper;
import unnamed.MainThreadRunner;

/**
 * JS调用本地Java层的方法
 */
public class WebJsBridge {
    public WebFragment fragment;
    public BaseActivity activity;
    /**
     * Path of the last picked image. init and nativeSelectImage clear it, ImagePickCallback sets
     * it, and nativeUploadImage and uploadImage read it.
     */
    public String filePath;
    /**
     * elapsedRealtime of the last token refresh that reloaded the page, 0 until then;
     * refreshTokenIfNeeded rejects calls within 5000 ms of it.
     */
    public long lastRefreshTime;
    /**
     * Created in init and used by requestLocation to check location permissions.
     */
    public PermissionHelper rxPermissions;
    public long kbUnit = 1024L;
    /**
     * Default upload limit is 1024 × 1024 = 1,048,576 bytes; nativeSelectImage replaces it with
     * size × 1024, so the default size 200 gives 204,800.
     */
    public long maxFileSize = kbUnit * kbUnit;
    /**
     * Longest side in pixels for picked and uploaded images; nativeSelectImage overwrites it from
     * maxWH.
     */
    public int maxImageSize = 720;
    /**
     * Callback of the pending contacts selection; a second nativeInvokeContacts replaces it, so
     * only the latest request is answered.
     */
    public JsCallback callback;

    /**
     * Registered in init; its result goes to onActivityResult.
     */
    public ActivityResultLauncher<Intent> contactsLauncher;

    /**
     * Read only for the URL and title in tracking events; when it is null, both are sent as empty
     * strings.
     */
    public WebView webView;

    /**
     * Marks the activity result as OK and closes the page; the arguments are ignored and the
     * callback is never completed.
     */
    @JavascriptInterface
    public void nativeNotifyDataSetChanged(JSONObject jsonParams, JsCallback jsCallback) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Answers with the current session profile serialized by Gson.
     */
    @JavascriptInterface
    public void nativeGetUserInfo(JSONObject jsonParams, JsCallback callback) {
        UserProfile userInfo = UserSession.getInstance().getProfile();
        callback.complete(GsonUtils.INSTANCE.toJson(userInfo));
    }


    /**
     * js 关闭当前容器并执行action
     */
    @JavascriptInterface
    public void nativeCloseContainerAndExecuteAction(JSONObject jsonParams, JsCallback jsCallback) {
        String action = jsonParams.optString("action", "");
        int type = jsonParams.optInt("type", 0);
        // type 1 enables LinkRouter before the action is pushed.
        if (type == 1) {
            LinkRouter.INSTANCE.enable();
        }
        // An empty action skips the push, but the activity still finishes.
        if (!TextUtils.isEmpty(action)) {
            ConfigMessenger.INSTANCE.push(activity, action, null);
        }
        activity.finish();
    }

    /**
     * js 将参数的文本内容复制到剪切板，并可选择是否提示用户文本内容已复制
     */
    @JavascriptInterface
    public void nativeCopyContext2Clipboard(JSONObject jsonParams, JsCallback jsCallback) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", jsonParams.optString("content", ""));
        clipboard.setPrimaryClip(clip);
        // The callback gets code 0 before the optional toast, which is shown unless show_toast is
        // false; a missing content copies an empty string.
        jsCallback.complete(buildResult(0, "copy success"));
        boolean showToast = jsonParams.optBoolean("show_toast", true);
        if (showToast) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.string_copy_success));
        }
    }

    /**
     * 已不再支持
     */
    @JavascriptInterface
    public void nativeOpenBHServiceSdk(JSONObject jsonParams, JsCallback jsCallback) {
        LogUtil.d("Not support anymore");
    }

    /**
     * 已不再支持
     */
    @JavascriptInterface
    public void nativeCloseBHServiceSdk(JSONObject jsonParams, JsCallback jsCallback) {
        LogUtil.d("Not support anymore");
    }

    /**
     * 授权失败时 js调用，刷新token
     */
    @JavascriptInterface
    public void nativeAuthorizationFailure(JSONObject jsonParams, JsCallback jsCallback) {
        // Any value other than 1 turns off the page reload; a missing key counts as 1.
        boolean needRefresh = jsonParams.optInt("need_refresh_page", 1) == 1;
        refreshTokenIfNeeded(needRefresh, jsCallback);
    }

    /**
     * sdk及h5获取token的地方
     */
    @JavascriptInterface
    public void nativeGetToken(JSONObject jsonParams, JsCallback jsCallback) {
        // The token is fetched on the UI thread; this call never completes jsCallback.
        activity.runOnUiThread(this::fetchToken);
    }

    /**
     * 用户同意隐私协议、云账户协议 等协议行为的web调用
     */
    @JavascriptInterface
    public void nativeAcceptAgreement(JSONObject jsonParams) {
        // A missing is_accept counts as acceptance; only acceptance pushes the privacy-policy
        // action.
        boolean isAccept = jsonParams.optBoolean("is_accept", true);
        if (isAccept) {
            trackAgreement("agree");
            ConfigMessenger.INSTANCE.pushAction("account_login_privacy_policy", activity);
        } else {
            trackAgreement("disagree");
        }
    }


    /**
     * 获取定位
     */
    @JavascriptInterface
    public void nativeGetLocation(JSONObject jsonParams, JsCallback jsCallback) {
        // Single-shot: the fix answers jsCallback once.
        requestLocation(jsonParams, jsCallback, true);
    }

    /**
     * 监听位置变化
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void nativeStartListenLocationChange(JSONObject jsonParams, JsCallback jsCallback) {
        // Continuous: updates go to the page's onNativeLocationChange function, not to jsCallback.
        requestLocation(jsonParams, jsCallback, false);
    }

    /**
     * 结束监听位置变化
     */
    @JavascriptInterface
    public void nativeFinishListenLocationChange(JSONObject jsonParams, JsCallback jsCallback) {
        // Nulling the field after dispose keeps a second call from disposing again; the page gets
        // no reply.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
            locationDisposable = null;
        }
    }


    @JavascriptInterface
    public void nativeUploadImage(JSONObject jsonParams, JsCallback jsCallback) {
        // With no picked path, or with a file that no longer exists, the call returns without
        // answering.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Uses the pixel and byte limits set by the last nativeSelectImage, or the 720 px and 1
        // MiB defaults.
        uploadImage(jsonParams, jsCallback, maxImageSize, maxFileSize);
    }


    @JavascriptInterface
    public void nativeGetTodayStep(JSONObject jSONObject, JsCallback jsCallback) {
        // When step counting is off, the page sees only a toast and gets no callback.
        if (!StepCounterManager.isEnabled()) {
            ToastUtil.show(activity, "不支持该功能");
            return;
        }
        jsCallback.complete(GsonUtils.INSTANCE.toJson(StepCounterManager.getInstance().getTodayStep(activity)));
    }

    @JavascriptInterface
    public void nativeSelectImage(JSONObject jsonParams, JsCallback jsCallback) {
        // is_edit 1 selects picker mode 2; any other value, including the default 2, selects mode
        // 1.
        int imageModel = jsonParams.optInt("is_edit", 2);
        boolean showCamera = jsonParams.optInt("show_camera", 1) == 1;
        int size = jsonParams.optInt("size", 200);
        // size is in kilobytes, so 200 gives 204,800 bytes for the later upload.
        maxFileSize = size * kbUnit;
        // maxWH sets both the field used by nativeUploadImage and the local bound used for the
        // Base64 reply.
        int maxWH = this.maxImageSize = jsonParams.optInt("maxWH", 720);
        int modeType = imageModel == 1 ? 2 : 1;
        // Clearing the path keeps a later upload from sending an image picked earlier.
        filePath = null;
        // The picker opens only if every requested media permission is granted; otherwise the
        // callback is never completed.
        requestMediaPermissions()
                .doOnNext(flag -> openImagePicker(modeType, showCamera, maxWH, jsCallback, flag)).subscribe();
    }


    /**
     * 获取微信卡包发票
     */
    @JavascriptInterface
    public void nativeWXChooseInvoice(JSONObject jsonParams, JsCallback jsCallback) {
        // A missing timestamp defaults to the current time in milliseconds, as a string.
        String timestamp = jsonParams.optString("timestamp", System.currentTimeMillis() + "");
        String nonceStr = jsonParams.optString("nonce_str", "");
        String cardSign = jsonParams.optString("card_sign", "");
        WxInvoiceHelper.INSTANCE.requestInvoice(activity, cardSign, nonceStr, timestamp,
                jsonStr -> {
                    if (jsCallback != null) {
                        jsCallback.complete((String) jsonStr);
                    }
                    return null;
                });
    }

    /**
     * 选择联系人
     */
    @JavascriptInterface
    public void nativeInvokeContacts(JSONObject jsonParams, JsCallback jsCallback) {
        int choiceType = jsonParams.optInt("choice_type", 0);
        // Job ID and group display come from EmployeeSelectionHelper flags, not from the page's
        // parameters.
        boolean showJobId = EmployeeSelectionHelper.isNotificationEnabled();
        // Without max_count, the limit is Integer.MAX_VALUE.
        int maxCount = jsonParams.optInt("max_count", Integer.MAX_VALUE);
        boolean showGroup = EmployeeSelectionHelper.isSelectionEnabled();
        boolean showSelf = jsonParams.optBoolean("include_self", true);
        ArrayList<Integer> excludeIds = toIntList(jsonParams.optJSONArray("exclude_emp_ids"));
        ArrayList<Integer> stringArrayList = toIntList(jsonParams.optJSONArray("selected_emp_ids"));
        ArrayList<Integer> selectedDepartIds = toIntList(jsonParams.optJSONArray("selected_dept_ids"));
        // Stored so onActivityResult can answer once the contacts screen returns.
        this.callback = jsCallback;
        SpecHolder specHolder = new SpecHolder();
        specHolder.setChoiceStatus(choiceType);
        specHolder.setShowGroup(showGroup);
        specHolder.setMaxCount(maxCount);
        specHolder.setShowSelf(showSelf);
        specHolder.setShowJobId(showJobId);
        specHolder.setExcludeEmpIds(excludeIds);
        HomeLauncher.launchWithLauncher(activity, contactsLauncher, specHolder, stringArrayList, selectedDepartIds);

    }


    /**
     * 设置活动的导航栏
     */
    @JavascriptInterface
    public void nativeSetNavigationBar(JSONObject jsonParams, JsCallback jsCallback) {
        // Parsed on the calling thread and applied to the fragment on the UI thread.
        String json = jsonParams.toString();
        OperatorEntity operatorEntity = new Gson().fromJson(json, OperatorEntity.class);
        activity.runOnUiThread(() -> setNavigationBar(operatorEntity));
    }


    /**
     * 是否支持第三方应用
     */
    @JavascriptInterface
    public void nativeIsSupportThirdAppPermission(JSONObject jsonParams, JsCallback jsCallback) {
        // Not supported: shows a toast and never answers.
        ToastUtil.show(activity, "不支持该功能");
    }

    /**
     * 打开系统计步权限页面
     */
    @JavascriptInterface
    public void nativePageToSystemStepPermission(JSONObject jsonParams, JsCallback jsCallback) {
        // Shows a toast only; the page gets no reply.
        ToastUtil.show(activity, "暂不支持获取今日步数");
    }
    @JavascriptInterface
    public void nativePageToThirdAppStepPermission(JSONObject jSONObject, JsCallback jsCallback) {
        ToastUtil.show(activity, "不支持该功能");
    }

    @JavascriptInterface
    public void nativeStepPermissionState(JSONObject jsonParams, JsCallback jsCallback) {
        ToastUtil.show(activity, "不支持该功能");
    }

    /**
     * 通知webview 设置页面标题
     */
    @JavascriptInterface
    public void nativeSetPageTitle(JSONObject jsonParams, JsCallback jsCallback) {
        // A null argument object is ignored.
        if (jsonParams != null) {
            final String pageTitle = jsonParams.optString("page_title", "");
            fragment.setHeaderTitle(pageTitle);
        }
    }

    @JavascriptInterface
    public void nativePageToSettingPermission(JSONObject jsonParams, JsCallback jsCallback) {
        PermissionUtil.INSTANCE.gotoPermission(activity);
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void nativeGoBack(JSONObject jSONObject, JsCallback jsCallback) {
        activity.runOnUiThread(this::goBackPage);
    }

    /**
     * 用户授权系统基本功能的认证或取消
     */
    @JavascriptInterface
    public void nativeSetAuthorizationStatus(JSONObject jsonParams, JsCallback jsCallback) {
        ToastUtil.show(activity, "不支持该功能");
    }


    /**
     * 截屏、录屏管理(截屏/录屏)
     */
    @JavascriptInterface
    public void nativeSetScreenCaptureEnable(JSONObject jsonParams, JsCallback jsCallback) {
        // A missing is_enable counts as false.
        boolean isEnable = jsonParams.optBoolean("is_enable", false);
        activity.runOnUiThread(() -> setScreenCapture(isEnable));
    }

    @JavascriptInterface
    public void nativeNotAllowsBackForwardGestures(JSONObject jsonParams) {
        // do nothing
    }

    /**
     * 展示系统二级错误页
     */
    @JavascriptInterface
    public void nativeShowErrorPage(JSONObject jsonParams) {
        activity.runOnUiThread(this::showErrorPage);
    }


    @JavascriptInterface
    public void nativeImagePicker(JSONObject jsonParams, JsCallback jsCallback) {
        // is_multi selects mode 1 and a single pick selects mode 2; max_count defaults to 4.
        boolean isMulti = jsonParams.optBoolean("is_multi", false);
        int maxCount = jsonParams.optInt("max_count", 4);
        int modeType = isMulti ? 1 : 2;
        boolean showCamera = jsonParams.optInt("show_camera", 1) == 1;
        ImagePicker.from2(activity)
                .setMaxCount(modeType)
                .setColumnCount(4)
                .setSelectMode(maxCount)
                .setShowCamera(showCamera)
                .start(101);
        // The listener is set right after start and answers with a JSON array of Base64 images.
        ImagePicker.setListener(new ImagePicker.PickerListener() {
            @Override
            public void onCompleted(List<String> imgPathList) {
                // No picked images means no reply.
                if (CollectionUtils.isEmpty(imgPathList)) {
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                for (String s : imgPathList) {
                    File file = new File(s);
                    // Each image is scaled to at most 720 × 720 here, regardless of maxImageSize.
                    Bitmap bitmap = BitmapUtils.getBitmap(file, 720, 720);
                    String result = BitmapUtils.bitmap2StrByBase64(bitmap);
                    // Images that fail to encode are dropped, so the array can be shorter than the
                    // list of paths.
                    if (!TextUtils.isEmpty(result)) {
                        jsonArray.put(result);
                    }
                }
                jsCallback.complete(jsonArray.toString());
            }
        });
    }


    /**
     * 微信登录授权（schema code模式）
     */
    @JavascriptInterface
    public void nativeWechatAuth(JSONObject jsonParams, JsCallback jsCallback) {
        // type defaults to 0 and is passed to WxAuthManager unchanged.
        int type = jsonParams.optInt("type", 0);
        WxAuthManager.INSTANCE.startAuth(activity, type, jsonStr -> {
            if (jsCallback != null) {
                jsCallback.complete(jsonStr);
            }
            return null;
        });
    }

    /**
     * Builds the common reply with a null data field. The codes used here are 0 for copy success,
     * 1 for a refresh success or a throttled refresh, and 2 for a refresh failure.
     */
    public final String buildResult(int code, String message) {
        JsBaseResp<Object> objectJsBaseResp = new JsBaseResp<>(code, message, null);
        return GsonUtils.INSTANCE.toJson(objectJsBaseResp);
    }

    /**
     * 设置语言
     *
     * @param jsonParams json参数，language:zh/en
     * @param jsCallback 回调函数
     */
    @JavascriptInterface
    public void nativeSetLanguage(JSONObject jsonParams, JsCallback jsCallback) {
        String language = jsonParams.optString("language", "zh");
        String str = language.toLowerCase();
        // The match is a case-insensitive prefix test: "EN-us" selects English, and anything else,
        // including the default "zh", selects Chinese.
        if (str.startsWith("en")) {
            LanguageHelper.INSTANCE.saveLanguage(activity, "language_english");
        } else {
            LanguageHelper.INSTANCE.saveLanguage(activity, "language_chinese");
        }
        // After saving, this page and every activity on the stack are finished, and the home page
        // is opened again.
        activity.finish();
        ActivityStack.getInstance().finishAll();
        AiRouteHub.getInstance().build("/home/main_page").navigate(activity);
    }

    /***
     * 支持WebView中唤起新页面的调用，并支持反馈按钮
     */
    @JavascriptInterface
    public void nativeOpenSubWebPageWithFeedbackButton(JSONObject jsonParams, JsCallback jsCallback) {
        String url = jsonParams.optString("url", "");
        String analysisRegular = jsonParams.optString("analysis_regular", "");
        String btnText = jsonParams.optString("btn_text", "");
        String extra = jsonParams.optString("extra", null);
        boolean hideClose = jsonParams.optBoolean("hide_close", false);
        // url and analysis_regular are both required; missing either shows a toast and sends no
        // callback.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(analysisRegular)) {
            ToastUtil.show(activity, "Parameters 'url' and 'btn_text' can't be null");
            return;
        }
        SubWebWithFeedbackButtonActivity.Launcher.start(activity, url, analysisRegular, btnText, hideClose, extra, jsCallback);
    }

    @JavascriptInterface
    @Deprecated
    public void nativeSelectEmployee(JSONObject jsonParams) {
    }

    @JavascriptInterface
    public void nativeGATShareNoUI4SingleChannel(JSONObject jsonParams, JsCallback jsCallback) {
        // false starts sharing without the share UI; each outcome's JSON is passed to the page.
        JsShareHelper.share(activity, jsonParams.toString(), false, new JsShareHelper.ShareCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                jsCallback.complete(result.toString());
            }

            @Override
            public void onFail(JSONObject error) {
                jsCallback.complete(error.toString());
            }

            @Override
            public void onCancel(JSONObject cancel) {
                jsCallback.complete(cancel.toString());
            }
        });
    }

    /**
     * sdk 点击事件
     */
    @JavascriptInterface
    public void nativeTrackClickEvent(JSONObject jsonParams) {
        // do nothing
    }

    /**
     * 获取所有可用的分享渠道
     */
    @JavascriptInterface
    public void nativeGATAllAvailableShareChannels(JSONObject jsonParams, JsCallback jsCallback) {
        ArrayList<Integer> availableChannels = ShareUtils.Companion.installedPlatforms(activity);
        JsonObject jsonObject = new JsonObject();
        // The channel list is stored as its toString text, such as "[1, 3]", not as a JSON array.
        jsonObject.addProperty("result", availableChannels.toString());
        if (jsCallback != null) {
            jsCallback.complete(jsonObject.toString());
        }
    }

    /**
     * GAT 分享接口
     */
    @JavascriptInterface
    public void nativeGATShare(JSONObject jsonParams, JsCallback jsCallback) {
        // Sharing with UI runs on the main thread; the lambda returns Unit for the Kotlin runner.
        MainThreadRunner.post(() -> {
            shareWithUi(jsonParams, jsCallback);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * 拉起支付
     */
    @JavascriptInterface
    public void nativePay(JSONObject jsonParams, JsCallback callback) {
        // A missing session_code or pay_order_no becomes an empty string, and a missing type
        // becomes 0.
        NativePayLauncher.INSTANCE.startPay(activity,
                new NativePayEntity(jsonParams.optString("session_code"), jsonParams.optString("pay_order_no"),
                        jsonParams.optInt("type")),
                (jsonObject) -> completeNativePay(callback, jsonObject));

    }

    /**
     * Skips a null callback; the pay result is passed as its JSON text.
     */
    public static void completeNativePay(JsCallback callback, JsonObject result) {
        if (callback != null) {
            callback.complete(result.toString());
        }
    }

    /**
     * 支付验证
     */
    @JavascriptInterface
    public void nativePayVerify(JSONObject jsonParams, JsCallback callback) {
        NativePayVerifyEntity nativePayEntity = new NativePayVerifyEntity();
        nativePayEntity.setSessionCode(jsonParams.optString("session_code"));
        nativePayEntity.setTotal(jsonParams.optString("total"));
        nativePayEntity.setSum(jsonParams.optString("sum"));
        nativePayEntity.setAssetName(jsonParams.optString("asset_name"));
        nativePayEntity.setContent(jsonParams.optString("content"));
        // type defaults to 1, and the text fields default to empty strings.
        nativePayEntity.setType(jsonParams.optInt("type", 1));
        nativePayEntity.setTitle(jsonParams.optString("title"));
        nativePayEntity.setBtnTxt(jsonParams.optString("btn_txt"));
        nativePayEntity.setLoadingTxt(jsonParams.optString("loading_txt"));
        NativePayLauncher.INSTANCE.startPayVerify(activity, nativePayEntity,
                (jsonObject) -> completePayVerify(callback, jsonObject));

    }

    public static void completePayVerify(JsCallback callback, JsonObject result) {
        if (callback != null) {
            callback.complete(result.toString());
        }
    }

    @JavascriptInterface
    public void nativeCloseCashDesk(JSONObject jsonParams, JsCallback callback) {
        ConfigMessenger.INSTANCE.pushAction("close_cash_desk", activity);
    }

    /**
     * Binds the bridge to its fragment and WebView; the fragment's activity must be a BaseActivity
     * or the cast fails. It also resets the picked path, creates the location permission helper
     * and registers the contacts launcher.
     */
    public void init(WebFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
        this.activity = (BaseActivity) fragment.getActivity();
        filePath = null;
        rxPermissions = new PermissionHelper(activity);
        contactsLauncher = this.fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult);
    }


    /**
     * Shows a one-button notice when GPS is off and returns whether GPS is on; LocationSubscriber
     * calls it before asking for the permission rationale.
     */
    public final boolean checkGpsEnabled() {
        boolean isGpsEnabled = EmulatorDetector.INSTANCE.isGpsEnabled(activity);
        if (!isGpsEnabled) {
            AlertDialogUtils.newBuilder(activity)
                    .setContent(R.string.prompt_system_gps_disable)
                    .setOKBtn(R.string.string_i_know)
                    .setOKBtnTextColor(ContextCompat.getColor(activity, R.color.color_fc6621))
                    .show();
        }
        return isGpsEnabled;
    }


    /**
     * Answers the parked contacts callback: RESULT_OK gives the selection JSON from
     * EmployeeSelectionHelper, and any other result gives an empty object "{}". Without a parked
     * callback, nothing happens.
     */
    public final void onActivityResult(ActivityResult activityResult) {
        if (callback == null) {
            return;
        }
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            JSONObject jSONObject = EmployeeSelectionHelper.getSelectedJson(activityResult.getData());
            callback.complete(jSONObject.toString());
        } else {
            callback.complete(new JSONObject().toString());
        }
    }

    public final void fetchToken() {
        fragment.emptyHook();
    }

    public final void goBackPage() {
        fragment.goBackOrFinish();
    }

    /**
     * flag is the combined media-permission result; when it is false, nothing opens and the page
     * gets no answer. Selection mode is fixed at 1, and the listener is an ImagePickCallback with
     * the chosen pixel bound.
     */
    public final void openImagePicker(int modeType, boolean showCamera, int maxImageSize, JsCallback jsCallback, Boolean flag) {
        if (flag) {
            ImagePicker.from2(activity)
                    .setMaxCount(modeType)
                    .setColumnCount(4)
                    .setSelectMode(1)
                    .setShowCamera(showCamera)
                    .start(101);
            ImagePicker.setListener(new ImagePickCallback(this, maxImageSize, jsCallback));
        }
    }

    public final void setNavigationBar(OperatorEntity entity) {
        fragment.setOperatorEntity(entity);
    }

    public final void setScreenCapture(boolean isEnable) {
        ScreenSecurity.INSTANCE.setSecureFlag(activity, isEnable);
    }

    public final void showErrorPage() {
        fragment.getPageHelper().showError();
    }

    /**
     * Subscription of the continuous location listener; LocationSubscriber sets it and
     * nativeFinishListenLocationChange disposes it.
     */
    public Disposable locationDisposable;


    public final void trackAgreement(String state) {
    }

    /**
     * Emits one Boolean, true only if the camera and all media or storage permissions are granted.
     * buffer(permissions.length) gathers one result per permission into a single list, so
     * checkPermissionResults sees all three at once.
     */
    public final Observable<Boolean> requestMediaPermissions() {
        // 获取RxPermissions
        final PermissionHelper rxPermissions = new PermissionHelper(activity);
        final String[] permissions;
        // TIRAMISU (Android 13) and later use the media read permissions; earlier versions use the
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // 申请权限
        return rxPermissions
                .requestPermissions(permissions)
                .buffer(permissions.length)
                .subscribeOn(MainScheduler.main())
                .map(this::checkPermissionResults)
                .observeOn(MainScheduler.main());
    }

    /**
     * Returns false at the first denied permission, with a toast for camera or for storage and
     * media; a denied READ_EXTERNAL_STORAGE returns false without a toast. For example, camera
     * granted and READ_MEDIA_IMAGES denied gives the read/write toast and false.
     */
    public final Boolean checkPermissionResults(List<PermissionResult> permissionResultList) {
        for (PermissionResult permissionResult : permissionResultList) {
            if (!permissionResult.granted) {
                if (Manifest.permission.CAMERA.equals(permissionResult.permission)) {
                    ToastUtil.show(activity, R.string.string_no_camera_permission);
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResult.permission)
                        || Manifest.permission.READ_MEDIA_IMAGES.equals(permissionResult.permission)
                        || Manifest.permission.READ_MEDIA_VIDEO.equals(permissionResult.permission)) {
                    ToastUtil.show(activity, R.string.string_no_read_write_permission);
                }
                return false;
            }

        }
        return true;
    }

    /**
     * true shows the share UI; ShareCallback passes every outcome to the page.
     */
    public final void shareWithUi(JSONObject jsonParams, JsCallback jsCallback) {
        JsShareHelper.share(activity, jsonParams.toString(), true, new ShareCallback(this, jsCallback));
    }

    /**
     * cache and check_virtual_location both default to false.
     */
    public final void requestLocation(JSONObject jsonParams, JsCallback jsCallback, boolean isSingleShot) {
        boolean useCache = jsonParams.optBoolean("cache", false);
        boolean checkVirtual = jsonParams.optBoolean("check_virtual_location", false);
        LogUtil.d("nativeGetLocation: " + jsonParams + ',' + checkVirtual);
        // A single placeholder item passes through ensurePermissions, which yields the granted
        // flag delivered to LocationSubscriber.onNext.
        Observable.just("")
                .compose(rxPermissions.ensurePermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION))
                .subscribe(new LocationSubscriber(this, isSingleShot, useCache, checkVirtual, jsCallback));
    }

    /**
     * Maps the location library's error code to the page's codes in place and returns the same
     * object: 0, 4 and 6 stay, 12 becomes 2, 5 becomes 7, and anything else becomes 8. For
     * example, an input of 12 returns errorCode 2.
     */
    public final LocationInfo normalizeLocationError(Context context, LocationInfo locationInfo) {
        // 转换定位错误码，并上报错误日志
        int errorCode = locationInfo.getErrorCode();
        if (errorCode == 0) {
            locationInfo.setErrorCode(0);
        } else if (errorCode == 12) {
            locationInfo.setErrorCode(2);
        } else if (errorCode == 4) {
            locationInfo.setErrorCode(4);
        } else if (errorCode == 6) {
            locationInfo.setErrorCode(6);
        } else if (errorCode == 5) {
            locationInfo.setErrorCode(7);
        } else {
            locationInfo.setErrorCode(8);
        }
        // Whenever an activity is attached, a LOCATION_ERROR event is tracked with the raw code,
        // including code 0. So 12 is logged as "12" even though the page sees 2.
        if (activity != null) {
            ErrorLogEvent errorLogEvent = ErrorLogEvent.createEvent(webView == null ? "" : webView.getUrl(), webView == null ? "" : webView.getTitle(), "LOCATION_ERROR", errorCode + "", locationInfo.getErrorInfo());
            activity.getTrackHelper().onTrackEvent(errorLogEvent);
        }
        return locationInfo;
    }

    public final void uploadImage(JSONObject jsonParams, JsCallback jsCallback, int maxWidth, long maxSize) {
        // appId defaults to "", is_public to 1 and is_support_override to 2.
        String appId = jsonParams.optString("appId", "");
        int isPublic = jsonParams.optInt("is_public", 1);
        int isSupportOverride = jsonParams.optInt("is_support_override", 2);
        // Uploads the stored filePath and passes each result string to the page. Errors are
        // printed and swallowed, so a failed upload sends no reply; the empty error consumer keeps
        // them out of RxJava's global error handler.
        ImageUploader.getInstance().uploadImageFlow(appId, isPublic, isSupportOverride, filePath, maxWidth, maxSize)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.main())
                .doOnNext(jsCallback::complete)
                .doOnError(Throwable::printStackTrace)
                .subscribe(result -> { }, throwable -> { });
    }

    public final void refreshTokenIfNeeded(boolean needRefresh, JsCallback jsCallback) {
        // For example, with the last reload at 10,000 ms and now at 13,000 ms, the gap is 3,000 ≤
        // 5,000, so the page gets code 1 "too often". With lastRefreshTime at 0, calls pass once
        // uptime exceeds 5 s.
        if (SystemClock.elapsedRealtime() - lastRefreshTime > 5000L) {
            refreshToken(needRefresh, jsCallback);
        } else {
            jsCallback.complete(buildResult(1, "Refresh Token too often"));
        }
    }

    public final void refreshToken(boolean needRefresh, JsCallback jsCallback) {
        // The manager is initialized with the activity before each refresh, and the request ends
        // if the activity is destroyed.
        TokenManager.getInstance().init(activity);
        TokenManager.getInstance().refreshToken(activity)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.main())
                .subscribe(new ResultObserver<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        LogUtil.d(Thread.currentThread().getName() + " js call native refresh Token start");
                    }

                    @Override
                    public void onNext(String accessToken) {
                        LogUtil.d(Thread.currentThread().getName() + " js call native reload Web Page onNext");
                        // The page is answered with code 1 before any reload.
                        jsCallback.complete(buildResult(1, "Refresh Token success"));
                        if (!needRefresh) {
                            return;
                        }
                        // Only refreshes that reload the page start the 5-second window.
                        lastRefreshTime = SystemClock.elapsedRealtime();
                        LogUtil.d("js call native reload Web Page start");
                        fragment.reloadPage();
                        LogUtil.d("js call native reload Web Page end ");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(Thread.currentThread().getName() + " js call native reload Web Page onComplete ");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d(Thread.currentThread().getName() + " js call native reload Web Page onError : " + throwable.getMessage());
                        // An expired refresh token, thrown directly or as the cause, runs the
                        // network retry action and sends no reply; exceptions from that action are
                        // printed and ignored.
                        if (throwable instanceof RefreshTokenExpiredException || throwable.getCause() instanceof RefreshTokenExpiredException) {
                            if (NetworkManager.getRetryAction() != null) {
                                try {
                                    NetworkManager.getRetryAction().run();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Any other failure answers with code 2.
                            jsCallback.complete(buildResult(2, "Refresh Token fail"));
                        }
                    }
                });
    }

    /**
     * Null or empty input gives an empty list. optInt turns numeric strings into numbers and
     * anything else into 0, so [3, "4", "x"] gives [3, 4, 0].
     */
    public final ArrayList<Integer> toIntList(JSONArray jsonArray) {
        ArrayList<Integer> intArrays = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                int index = jsonArray.optInt(i);
                intArrays.add(index);
            }
        }
        return intArrays;
    }

    /**
     * 同步健康步数 暂不支持
     */
    @JavascriptInterface
    public void nativeSyncHealthWalkSteps(JSONObject jsonParams, JsCallback jsCallback) {
        // Not supported: only a toast, no reply.
        ToastUtil.show(activity, "不支持该功能");
    }
}
