package com.fenlarex.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.jalvitro.unirouter.pathconfig.PathLoader;
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashSet;

import com.idlefish.flutterboost.FlutterBoost;
import com.jalvitro.config.ConfigUtils;

import com.fenlarex.broadcast.NetWorkStateReceiver;
import com.fenlarex.flutter.activity.TransparencyPageActivity;
import com.fenlarex.home.activity.EnterpriseWelfareMallActivity;
import com.fenlarex.home.activity.MainActivity;
import com.fenlarex.util.CrashHandler;
import com.fenlarex.util.LoginErrorUtils;
import com.fenlarex.util.MultidexUtil;

import unnamed.AccountCallback;
import unnamed.ApiClient;
import unnamed.ConfigRepository;
import unnamed.LoginHelper;
import unnamed.TokenManager;
import unnamed.UserSession;

/**
 * The real application, created and run by SophixStubApplication (its @SophixEntry). It keeps the
 * process-wide context for the static accessors and registers the activity tracking. The manifest's
 * application stays the stub, so callbacks are registered on getApplicationContext(), the object
 * the framework dispatches to.
 */
public class GiveApplication extends Application {

    public static GiveApplication instance;

    public static final AppHolder appHolder = new AppHolder();

    public static GiveApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context d() {
        return instance;
    }

    public static AppHolder getAppHolder() {
        return appHolder;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // below Android 5 the second dex is installed here, after LoadMultiDexResActivity (:gat) has
        // waited for its optimisation
        MultidexUtil.multidexCheckOrWait4Dexopt(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the app's handler of uncaught exceptions: reports the crash and ends the process
        CrashHandler.getInstance().init(this);
        Context host = getApplicationContext();
        Application callbackHost = host instanceof Application ? (Application) host : this;
        callbackHost.registerActivityLifecycleCallbacks(ActivityLifecycleManager.Companion.getInstance());
        // the generated page and action tables of each module, and the config key -> route map
        AiRouteHub.loadClasses(
                new HashSet<>(Arrays.asList("app", "authentication", "contactsui", "jalvitro_ai", "jalvitro_cashdesk",
                        "jalvitro_imagepicker", "jalvitro_scan_login", "jalvitro_scan_pay", "loginmodule")),
                new HashSet<>(Arrays.asList("app", "loginmodule")));
        // a main tab's alias (gatgive://page.gat/native?name=member_center ...) opens the main page with
        // its route name, which picks the tab; the route table alone drops the name
        AiRouteHub.getInstance().routeInterceptor = (context, params) -> {
            if (!MainActivity.isRouteTab(params.getSource())) {
                return false;
            }
            MainActivity.startWithRoute(context, params.getSource());
            return true;
        };
        PathLoader.INSTANCE.init(this);
        // the config's welfare mall address opens in the mall's own web container
        UriHelper.addNetworkUrlInterceptor(EnterpriseWelfareMallActivity.Companion);
        // the network layer: API client and stored tokens
        TokenManager.getInstance().init(this);
        // logout and forced offline (actions /logout and /login_offline, the sign-out pages) end the
        // session through LoginErrorUtils; a refused refresh token logs out the same way
        LoginHelper.setAccountCallback(new AccountCallback() {
            @Override
            public void onLoginStart(Context context) {
                LoginErrorUtils.offline(context);
            }

            @Override
            public void onLoginEnd(Context context) {
                LoginErrorUtils.loginout(context);
            }
        });
        ApiClient.setTokenExpiredHandler(() -> LoginHelper.notifyLoginEnd(this));
        // the logged-in user's session reads its stored profile through this context
        UserSession.getInstance().setContext(this);
        // the common config (saved copy, else the bundled default) that ConfigUtils hands out
        ConfigUtils.init(new ConfigRepository());
        // the local database of the company contacts
        Realm.init(this);
        // Wi-Fi coming up runs the upgrade check (HomeRouter, source 1004), for as long as the process lives
        NetWorkStateReceiver.registerReceiver(this);
        // a Flutter page that the Flutter side pushes opens in the transparent Flutter container
        FlutterBoost.instance().setup(this, options -> startActivity(new Intent(this, TransparencyPageActivity.class)
                .putExtra("route", options.pageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    /** True while the process holds an activity: the app has been opened and not closed. */
    public boolean isAppLaunched() {
        return ActivityLifecycleManager.Companion.getInstance().hasCreatedActivity();
    }

    /** Reaches the application from code that holds no context. */
    public static class AppHolder {

        public Application getApplication() {
            return instance;
        }

        public Application getApp() {
            return instance;
        }

        public Application get() {
            return instance;
        }

        public Context getAppContext() {
            return instance;
        }

        public Context getContext() {
            return instance;
        }

        public boolean hasVisibleActivity() {
            return ActivityLifecycleManager.Companion.getInstance().hasVisibleActivity();
        }
    }
}
