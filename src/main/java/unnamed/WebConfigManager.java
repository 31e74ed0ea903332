package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BHCore page's WebView settings and the messages it sends its page: events are
 * {"event": name[, "data": {...}]}; a page's options come from its URL query.
 */
public class WebConfigManager {

    private static final WebConfigManager INSTANCE = new WebConfigManager();

    public static WebConfigManager getInstance() {
        return INSTANCE;
    }

    /** JavaScript and storage on; the progress bar follows the page load. */
    public void setup(WebView webView, final ProgressBar progressBar, Toolbar toolbar, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The page keeps its (third-party) cookies, as the service pages log in with them. */
    public void bindWebView(WebView webView) {
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    public JSONObject buildEventMessage(String event, JSONObject data) {
        JSONObject message = getPageEvent(event);
        try {
            message.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public JSONObject getPageEvent(String event) {
        JSONObject message = new JSONObject();
        try {
            message.put("event", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /** The query's parameters (a=1&b=2) as strings, still URL-encoded; none for a null query. */
    public JSONObject parseParams(String query) {
        JSONObject params = new JSONObject();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /** A colour as #RRGGBB or RRGGBB (also with alpha); black when it does not parse. */
    public int parseColor(String color) {
        String value = color.startsWith("#") ? color : "#" + color;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
