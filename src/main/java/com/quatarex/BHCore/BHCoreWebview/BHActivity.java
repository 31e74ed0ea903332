/*
 * Hosts a WebView page whose URL arrives URL-encoded in the launch intent's "url" extra, and
 * connects it to native features. Page scripts call in through the JsBridge exposed as
 * "quatarexApp", and handleJsAction sends each action on to navigation, phone calls, notices or
 * toolbar changes. Native code answers the page by running JavaScript through runJs. On every page
 * start, query parameters drive the toolbar title, colors and buttons through updateToolbar, and
 * changeNavigation calls do the same; this keeps disableBack, darkButton and rightType as state
 * shared with the click and key handlers. Opening another page sets a flag that onRestart turns
 * into a single pageBack event.
 */
package com.quatarex.BHCore.BHCoreWebview;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.fenlarex.R;
import com.quatarex.BHCore.BHCoreWebview.permissiondialog.PermissionCallback;
import com.quatarex.BHCore.BHCoreWebview.permissiondialog.PermissionRequester;

import unnamed.BHCoreFileUtils;
import unnamed.NavigationManager;
import unnamed.ViewHelper;
import unnamed.WebConfigManager;

public class BHActivity extends AppCompatActivity {

    /**
     * Decides which image and click action the toolbar's right button gets; NONE hides the button.
     */
    private enum RightButtonType {
        NONE,
        SERVICE,
        MORE
    }

    private TextView title_tb;
    private WebView bhWebView;
    private Toolbar toolbar;
    private Button backButton;
    private Button rightButton;
    /**
     * Written by updateToolbar, then read both when the buttons are redrawn and when the right
     * button is clicked.
     */
    private RightButtonType rightType = RightButtonType.NONE;
    /**
     * When true, the hardware back key is swallowed and the toolbar back button is hidden.
     */
    private boolean disableBack;
    /**
     * Chooses between the dark and the light drawable set for both toolbar buttons.
     */
    private Boolean darkButton;
    /**
     * Set when openBrowser hands off to another page, so onRestart can tell that the return came
     * from that page.
     */
    private boolean waitingForOpenPage;

    /**
     * Adds the "tel:" scheme only when it is missing, so "123" becomes "tel:123". Failures are
     * absorbed: a missing handler only logs a stack trace, and a SecurityException shows a short
     * toast only when its message mentions a permission or call_phone.
     */
    private void startCall(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        String telNumber = number.startsWith("tel:") ? number : String.format("tel:%s", number);
        try {
            // ACTION_CALL dials at once and needs call permission; when isIphone is false,
            // ACTION_VIEW passes the number to whatever app handles tel: links instead.
            String action = isIphone() ? Intent.ACTION_CALL : Intent.ACTION_VIEW;
            Intent intent = new Intent(action);
            intent.setData(Uri.parse(telNumber));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            String message = e.getMessage().toLowerCase();
            boolean isPermission = message.contains("permission") || message.contains("call_phone");
            if (isPermission) {
                Toast.makeText(this, "电话权限未授权", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for the "phoneCall" permission through PermissionRequester and calls startCall once a
     * result arrives, whatever it is; a refused permission then shows up as the SecurityException
     * handled in startCall.
     */
    private void callPhoneWithPermission(final String number) {
        PermissionRequester requester = PermissionRequester.getInstance(this);
        requester.requestPermission(this, "phoneCall", null, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                startCall(number);
            }
        });
    }

    /**
     * Handles an action name sent by page script, with json holding that action's arguments.
     * Missing keys read as empty strings through optString, and unknown actions are ignored.
     */
    private void handleJsAction(String action, JSONObject json, String callback) {
        switch (action) {
            case "quatarexBrowser":
                Log.v("BHWebCore", action);
                openBrowser(json.optString("url"), false);
                break;
            case "quatarexBrowserReplace":
                // The true flag asks NavigationManager to open the page as a replacement rather
                // than on top.
                openBrowser(json.optString("url"), true);
                break;
            case "closeWebview":
                NavigationManager.getInstance().closeWebview(this);
                break;
            case "closePage":
                NavigationManager.getInstance().closePage();
                break;
            case "systemBrowser":
                openSystemBrowser(json.optString("url"));
                break;
            case "phoneCall":
                callPhoneWithPermission(json.optString("tel"));
                break;
            case "changeNavigation":
                Log.v("BHWebCore", action);
                // reset is false here, so only keys present in json change the toolbar, apart from
                // the right-button rule described in updateToolbar.
                updateToolbar(json, false);
                break;
            case "emitNotice":
                // Wraps the page's json into an "onNotice" event before NavigationManager
                // broadcasts it.
                JSONObject noticeInfo = WebConfigManager.getInstance().buildEventMessage("onNotice", json);
                NavigationManager.getInstance().sendNotice(noticeInfo);
                break;
        }
    }

    /**
     * Returns null only if the charset is unsupported, and onCreate stops on that null. Note that
     * URLDecoder also turns '+' into a space.
     */
    private String decodeUrl(String encoded) {
        String result = null;
        try {
            // escape stray '%' not followed by two hex digits so decoding does not fail
            String safeValue = encoded.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            // Example: "a%20b%" is escaped to "a%20b%25" and decodes to "a b%"; without the
            // escape, the trailing '%' would make URLDecoder throw IllegalArgumentException.
            result = URLDecoder.decode(safeValue, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private View.OnKeyListener createBackKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Swallowing the key keeps a page that set quatarex_disableBack from being left
                // with the back key.
                if (keyCode == KeyEvent.KEYCODE_BACK && disableBack) {
                    return true;
                }
                // Otherwise back walks the WebView history first; returning false passes the key
                // on to the activity's default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && bhWebView.canGoBack()) {
                    bhWebView.goBack();
                    return true;
                }
                return false;
            }
        };
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.v("BHWebClient", "onPageFinished");
                // Clearing and then requesting focus puts input focus back on the WebView after
                // each load, so the key listener set in onCreate keeps receiving key events.
                view.clearFocus();
                view.requestFocus();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.v("BHWebClient", "onPageStarted");
                String query = null;
                String[] pairs = url.split("\\?");
                if (pairs.length == 2) {
                    query = pairs[1];
                } else if (pairs.length > 2) {
                    // several '?': take the query from the part after '#'
                    String endStr = url.substring(url.indexOf("#") + 1);
                    String[] endPairs = endStr.split("\\?");
                    boolean hasQuery = endPairs.length == 1 || endPairs.length == 2;
                    query = hasQuery ? endPairs[endPairs.length - 1] : null;
                }
                // parseParams gets null when the URL carried no usable query.
                JSONObject params = WebConfigManager.getInstance().parseParams(query);
                updateToolbar(params, true);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                boolean hasRelativeUrl = url.contains("bhfile://img/");
                if (hasRelativeUrl) {
                    try {
                        int pos = url.lastIndexOf("/");
                        String path = url.substring(pos);
                        String absolutePath = BHCoreFileUtils.getAppDirectory(view.getContext(), Environment.DIRECTORY_PICTURES) + "/img" + path;
                        File file = new File(absolutePath);
                        if (file.exists()) {
                            FileInputStream fis = new FileInputStream(absolutePath);
                            // Every matched file is reported as image/jpeg, whatever its real
                            // type.
                            WebResourceResponse response = new WebResourceResponse("image/jpeg", "UTF-8", fis);
                            return response;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
    }

    /**
     * Returns false when TelephonyManager is unavailable or reports phone type NONE, true
     * otherwise.
     */
    private boolean isIphone() {
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        boolean isPhone = (tm != null) && (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
        return isPhone;
    }

    /**
     * Steps back in the WebView history if possible, otherwise asks NavigationManager to close
     * this webview.
     */
    private void onBackButtonClick() {
        if (bhWebView.canGoBack()) {
            bhWebView.goBack();
        } else {
            NavigationManager.getInstance().closeWebview(this);
        }
    }

    private void onRightButtonClick() {
        if (rightType == RightButtonType.SERVICE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // evaluateJavascript exists from KitKat on, so on older releases the service
                // button does nothing.
                String js = "window.sessionStorage.getItem('quatarex_service');";
                bhWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        try {
                            // The callback receives the item JSON-encoded. A stored object comes
                            // back as a quoted string with escaped quotes, so the text from the
                            // first '{' to the last '}' is cut out and its backslashes removed
                            // before parsing: a stored {"id":"1"} is rebuilt from {\"id\":\"1\"}.
                            // A missing item comes back as null with no brace, which opens the
                            // chat with default values.
                            if (value.contains("{")) {
                                String subStr = value.substring(value.indexOf("{"), value.lastIndexOf("}") + 1);
                                JSONObject json = new JSONObject(subStr.replace("\\", ""));
                                openServiceChat(json);
                            } else {
                                openServiceChat(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (rightType == RightButtonType.MORE) {
            // The MORE button only notifies the page, sending a "rightMore" event to its
            // handleResult function.
            JSONObject message = WebConfigManager.getInstance().getPageEvent("rightMore");
            sendResult(message);
        }
    }

    private void openBrowser(String url, boolean replace) {
        waitingForOpenPage = true;
        NavigationManager.getInstance().openBrowser(this, url, replace);
    }

    private void openSystemBrowser(String url) {
        NavigationManager.getInstance().openSystemBrowser(this, url);
    }

    // 发送消息
    private void runJs(final String javaScript) {
        // Posted to the UI thread because WebView calls must run there while callers may be on
        // other threads. The null check covers an activity whose onCreate returned before the
        // WebView was assigned.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != bhWebView) {
                    bhWebView.evaluateJavascript(javaScript, null);
                }
            }
        });
    }

    public void sendResult(JSONObject message) {
        // The JSON text is inserted as a literal object argument to the page's global handleResult
        // function, which the page has to define.
        String jsCode = "handleResult("+ message.toString() +")";
        runJs(jsCode);
    }

    public void sendMessageToWeb(JSONObject message) {
        // Calls the page's global quatarexOpen.handleMessageFromNative with the message as an
        // object literal.
        String jsCode = "quatarexOpen.handleMessageFromNative("+ message.toString() +")";
        runJs(jsCode);
    }

    /**
     * Applies toolbar options read from string keys. With reset true, absent keys restore the
     * defaults; with reset false, they leave the current state. Flag keys act only on "1" and "0",
     * and any other value counts as absent.
     */
    public void updateToolbar(JSONObject options, boolean reset) {
        Log.v("BHWebCore", "changeToolbar");
        {
            String title = options.optString("quatarex_titleText");
            if (!TextUtils.isEmpty(title)) {
                String finalTempStr = null;
                try {
                    // The title is URL-decoded with the same stray-'%' escape as decodeUrl, so
                    // "Hi%20there" shows as "Hi there".
                    title = title.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    finalTempStr = URLDecoder.decode(title, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (finalTempStr != null) {
                    final String finalStr = finalTempStr;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("BHWebCore", "TITLE:finalTempStr=" + finalStr);
                            title_tb.setText(finalStr);
                        }
                    });
                }
            } else if (reset) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        title_tb.setText("");
                    }
                });
            }
        }
        {
            String color = options.optString("quatarex_navigationColor");
            if (!TextUtils.isEmpty(color)) {
                // A missing '#' is prefixed, so "ff0000" and "#ff0000" are treated alike.
                color = color.contains("#") ? color : "#" + color;
                toolbar.setBackgroundColor(WebConfigManager.getInstance().parseColor(color));
            } else if (reset) {
                toolbar.setBackgroundColor(WebConfigManager.getInstance().parseColor("263147"));
            }
        }
        {
            String color = options.optString("quatarex_titleColor");
            if (!TextUtils.isEmpty(color)) {
                color = color.contains("#") ? color : "#" + color;
                title_tb.setTextColor(WebConfigManager.getInstance().parseColor(color));
            } else if (reset) {
                // The default title color is opaque white.
                title_tb.setTextColor(0xFFFFFFFF);
            }
        }
        {
            String disableBackStr = options.optString("quatarex_disableBack");
            if ("1".equals(disableBackStr)) {
                disableBack = true;
            } else if (reset || "0".equals(disableBackStr)) {
                disableBack = false;
            }
        }
        {
            String quatarex_rightService = options.optString("quatarex_rightService");
            String quatarex_rightMore = options.optString("quatarex_rightMore");
            // Any call without a right-button flag set to "1" clears the button, even when reset
            // is false. When both flags are "1", MORE wins because it is assigned last.
            if (!("1".equals(quatarex_rightService) || "1".equals(quatarex_rightMore)) || reset) {
                rightType = RightButtonType.NONE;
            }
            if ("1".equals(quatarex_rightService)) {
                rightType = RightButtonType.SERVICE;
            }
            if ("1".equals(quatarex_rightMore)) {
                rightType = RightButtonType.MORE;
            }
        }
        {
            String darkButtonStr = options.optString("quatarex_darkButton");
            if ("1".equals(darkButtonStr)) {
                darkButton = true;
            } else if (reset || "0".equals(darkButtonStr)) {
                darkButton = false;
            }
        }

        Log.v("BHWebCore", "BEFORE RUNONUI THREAD");
        // Redraws both buttons from the state just set; this is posted to the UI thread because
        // updateToolbar can be called from other threads.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A disabled back also hides the toolbar back button, matching the key listener.
                if (disableBack) {
                    Log.v("BHWebCore", "IN RUNONUI THREAD backButton");
                    backButton.setVisibility(View.GONE);
                } else {
                    Log.v("BHWebCore", "IN RUNONUI THREAD backButton ELSE");
                    if (darkButton) {
                        backButton.setBackground(getResources().getDrawable(R.drawable.quatarex_browser_back_dark));
                    } else {
                        backButton.setBackground(getResources().getDrawable(R.drawable.quatarex_browser_back));
                    }
                    backButton.setVisibility(View.VISIBLE);
                }
                if (rightType == RightButtonType.NONE) {
                    Log.v("BHWebCore", "IN RUNONUI THREAD rightType");
                    rightButton.setVisibility(View.GONE);
                } else {
                    Log.v("BHWebCore", "IN RUNONUI THREAD rightType ELSE");
                    if (darkButton) {
                        if (rightType == RightButtonType.SERVICE) {
                            rightButton.setBackground(getResources().getDrawable(R.drawable.quatarex_browser_service_dark));
                        } else {
                            rightButton.setBackground(getResources().getDrawable(R.drawable.quatarex_browser_more_dark));
                        }
                    } else {
                        if (rightType == RightButtonType.SERVICE) {
                            rightButton.setBackground(getResources().getDrawable(R.drawable.quatarex_browser_service));
                        } else {
                            rightButton.setBackground(getResources().getDrawable(R.drawable.quatarex_browser_more));
                        }
                    }
                    rightButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the customer-service page URL and opens it through openBrowser. Values from info are
     * placed after "#/service?", so the page reads them from its hash route. Only the timestamp t
     * sits in the real query, which gives each open a distinct URL. A null info or missing keys
     * leave those values empty.
     */
    public void openServiceChat(JSONObject info) {
        String visitorId = "";
        String t = String.valueOf(System.currentTimeMillis());
        String host = "";
        String page = "";
        String token = "";
        String env = "";
        String stationId = "";
        if (info != null) {
            visitorId = info.optString("visitorId");
            token = info.optString("token");
            page = info.optString("page");
            env = info.optString("env");
            host = info.optString("host");
            stationId = info.optString("stationId");
        }
        if (TextUtils.isEmpty(host)) {
            // Falls back to the fixed service page when info gives no host.
            host = "https://h5-cdn.example/common/app/customerService/index.html";
        }
        String appVersion = "";
        String appClientType = "";
        String appMachineBrand = "";
        String appMachineModel = "";
        String appSystemVersion = "";
        String androidId = "";
        // on the first failure the remaining device fields stay empty
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            appClientType = "0";
            appMachineBrand = Build.MANUFACTURER;
            appMachineModel = Build.MODEL;
            appSystemVersion = Build.VERSION.RELEASE;
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: host H with t "123" gives "H?t=123#/service?visitorId=v&token=..."; values are
        // appended without encoding.
        String urlStr = host + "?t=" + t + "#/service?";
        urlStr += "visitorId=" + visitorId;
        urlStr += "&token=" + token;
        urlStr += "&appVersion=" + appVersion;
        urlStr += "&appClientType=" + appClientType;
        urlStr += "&appMachineBrand=" + appMachineBrand;
        urlStr += "&appMachineModel=" + appMachineModel;
        urlStr += "&appSystemVersion=" + appSystemVersion;
        urlStr += "&uuid=" + androidId;
        urlStr += "&page=" + page;
        urlStr += "&env=" + env;
        urlStr += "&stationId=" + stationId;
        String finalFrontEndUrl = null;
        try {
            // The whole URL is decoded before opening, so percent-escapes and '+' inside the
            // passed values turn into plain characters here.
            String temStr = urlStr.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            finalFrontEndUrl = URLDecoder.decode(temStr, "utf-8");
            Log.v("BHWebCore", "urlStr= " + finalFrontEndUrl);
            openBrowser(finalFrontEndUrl, false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null result from decodeUrl ends onCreate before any layout is set, leaving the view
        // fields null.
        Bundle bundle = getIntent().getExtras();
        String encodedStr = bundle.getString("url");
        String frontEndUrl = decodeUrl(encodedStr);
        if (frontEndUrl == null) return;

        // Both the platform and the AppCompat action bars are hidden because the layout supplies
        // its own toolbar.
        ActionBar actionBar = getActionBar();
        if(actionBar != null) {
            actionBar.hide();
        }
        // after super.onCreate() call
        androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
        if(actionBar2 != null) {
            actionBar2.hide();
        }
        setContentView(R.layout.activity_bhsdk);
        title_tb = (TextView) findViewById(R.id.title_tb);
        bhWebView = (WebView) findViewById(R.id.bhWebView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        backButton = (Button) findViewById(R.id.backButton);
        rightButton = (Button) findViewById(R.id.rightButton);

        ViewHelper.initTitle(title_tb);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick();
            }
        });

        WebConfigManager.getInstance().setup(bhWebView, progressBar, toolbar, this);
        ViewHelper.initProgress(progressBar);
        bhWebView.setWebViewClient(createWebViewClient());
        // The bridge forwards page actions to handleJsAction and outgoing messages to
        // sendMessageToWeb.
        JsBridge jsBridge = new JsBridge(this, this, new JsBridgeListener() {

            @Override
            public void handleAction(String action, JSONObject json, String callback) throws JSONException {
                handleJsAction(action, json, callback);
            }

            @Override
            public void sendMessage(JSONObject message) throws JSONException {
                sendMessageToWeb(message);
            }
        });
        // Added before loadUrl, so that the first page load can already reach the bridge as
        // window.quatarexApp.
        bhWebView.addJavascriptInterface(jsBridge, "quatarexApp");
        WebConfigManager.getInstance().bindWebView(bhWebView);
        bhWebView.setOnKeyListener(createBackKeyListener());
        bhWebView.loadUrl(frontEndUrl);
        NavigationManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NavigationManager.getInstance().closeWebview(this);
        // destroy comes last, so no WebView call follows it in this activity.
        bhWebView.destroy();
    }

    @Override
    protected void onRestart() {
        // Runs when this activity returns to the front. Only a return after openBrowser sends
        // pageBack, and clearing the flag first makes that one event per opened page.
        super.onRestart();
        if (waitingForOpenPage) {
            waitingForOpenPage = false;
            JSONObject message = WebConfigManager.getInstance().getPageEvent("pageBack");
            sendResult(message);
        }

    }
}
