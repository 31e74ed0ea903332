package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.quatarex.BHCore.BHCoreWebview.BHActivity;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The open BHCore web pages (BHActivity), oldest first: opens a new one on a URL, closes one or all
 * of them, and hands a notice to each.
 */
public class NavigationManager {

    private static final NavigationManager INSTANCE = new NavigationManager();

    private final List<BHActivity> pages = new ArrayList<>();

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    public void register(BHActivity page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    /** Opens url in a new page (BHActivity reads it URL-encoded); replace closes the current one. */
    public void openBrowser(Activity activity, String url, boolean replace) {
        Intent intent = new Intent(activity, BHActivity.class);
        try {
            intent.putExtra("url", URLEncoder.encode(url == null ? "" : url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        activity.startActivity(intent);
        if (replace) {
            closeWebview(activity);
        }
    }

    public void openSystemBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("BHWebCore", "no browser for " + url);
        }
    }

    /** Closes this page; called again from its onDestroy, where only the registration goes. */
    public void closeWebview(Activity activity) {
        pages.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Closes every open page. */
    public void closePage() {
        for (BHActivity page : new ArrayList<>(pages)) {
            closeWebview(page);
        }
    }

    /** Hands the notice to every open page's web content. */
    public void sendNotice(JSONObject notice) {
        for (BHActivity page : new ArrayList<>(pages)) {
            page.sendMessageToWeb(notice);
        }
    }
}
