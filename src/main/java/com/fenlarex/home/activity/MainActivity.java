/*
 * Hosts the main screen: a ViewPager2 of tab fragments, with swiping turned off, driven by a
 * bottom tab bar whose tabs are rebuilt from a list of Page entries that the presenter delivers.
 * The presenter reports back through MainView callbacks such as onTabsLoaded. That callback
 * recreates the fragments and tab views and refills the static type-to-position map that
 * getTabIndex, the broadcast receiver and the bus handlers use to switch tabs. Other screens reach
 * it through static helpers that send local broadcasts or start it with a route or tab extra. It
 * also holds the one-time guide overlays until the upgrade check finishes, and forwards the
 * signed-in user's identity to crash reporting and request headers.
 */
package com.fenlarex.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvitro.config.ConfigUtils;
import com.fenlarex.R;
import com.fenlarex.jalvitro.AppImageLoader;
import com.fenlarex.jalvitro.cashdesk.activity.CashDeskActivity;
import com.fenlarex.jalvitro.cms.ui.MarketCMSFragment;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.network.utils.ScreenStateMonitor;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.unirouter.pathconfig.PathHelper;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.ColorUtils;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.fenlarex.jalvitro.utils.SpUtilsForGive;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.application.ActivityLifecycleManager;
import com.fenlarex.application.HTProtectHelper;
import com.fenlarex.common.activity.WebActivity;
import com.fenlarex.home.GatGuideView;
import com.fenlarex.home.MinePageGuideView;
import com.fenlarex.home.WorkbenchGuideView;
import com.fenlarex.home.fragment.HomeFragment;
import com.fenlarex.home.fragment.HomeWebFragment;
import com.fenlarex.home.presenter.MainPresenter;
import com.fenlarex.home.snackbar.SnackbarManager;
import com.fenlarex.launch.activity.WelcomeActivity;
import com.fenlarex.mine.entities.MessageUnreadNumEntity;
import com.fenlarex.mine.entities.resp.Icon;
import com.fenlarex.mine.entities.resp.Page;
import com.fenlarex.mine.entities.resp.SurveyDataEntity;
import com.fenlarex.mine.fragment.MinesFragment;
import com.fenlarex.performance.AppHomeRenderTimeUtils;
import com.fenlarex.push.PushUtils;
import com.fenlarex.util.track.ResourceExposedEvent;
import com.fenlarex.view.bottomtab.BottomTabItem;
import com.fenlarex.view.bottomtab.BottomTabLayout;
import com.fenlarex.workbench.fragment.WorkbenchFragment;
import com.fenlarex.workplace.WorkPlaceFragment;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import unnamed.ActivityStack;
import unnamed.AppIconConfig;
import unnamed.AppIconManager;
import unnamed.BitmapCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DeviceIdManager;
import unnamed.DisplayOptions;
import unnamed.EmployeeSelectionHelper;
import unnamed.EventPoster;
import unnamed.FlutterChannel;
import unnamed.HealthTabEvent;
import unnamed.HomeGuideHost;
import unnamed.IntentHelper;
import unnamed.LanguageManager;
import unnamed.LinkInfo;
import unnamed.LinkedMeHelper;
import unnamed.LinkedMeJumpEvent;
import unnamed.MainContract;
import unnamed.MainPagerAdapter;
import unnamed.MainScheduler;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.PaletteColorCache;
import unnamed.PendingActionHolder;
import unnamed.PopupHandler;
import unnamed.PopupHelper;
import unnamed.ProfileManager;
import unnamed.ReadArticleEvent;
import unnamed.RedDotCounter;
import unnamed.RequestHeaders;
import unnamed.SchedulerProvider;
import unnamed.ScreenshotObserver;
import unnamed.ServiceEntryConfig;
import unnamed.FlagState;
import unnamed.StatusBarHelper;
import unnamed.UpgradeEvent;
import unnamed.UpgradeManager;
import unnamed.UserSession;
import unnamed.VirtualViewTemplates;
import unnamed.WhiteListManager;

@PageAnnotation
public class MainActivity extends BaseActivity implements MainContract.MainView, HomeGuideHost, ActivityLifecycleManager.ForegroundListener, PopupHandler {
    /**
     * True between onResume and onPause; canShowHomeGuide requires it so a guide is not added
     * while the screen is covered.
     */
    private boolean resumed = false;
    /**
     * Set once an UpgradeEvent from source 1000 arrives, which is the source onResume passes to
     * checkUpgrade; both guides wait for it.
     */
    private boolean upgradeFinished = false;
    private BottomTabLayout bottomTabLayout;

    private MainPagerAdapter pagerAdapter;

    private ViewPager2 viewPager;
    private final List<Fragment> fragmentList = new ArrayList<>();
    String nextPageUrl;
    @NullableField
    MainPresenter mMainPresenter;
    private Fragment workplaceFragment;
    private Fragment homeFragment;
    private Fragment privilegeFragment;
    private Fragment mineFragment;
    /**
     * Static, so it is shared by every instance and outlives one; it holds the positions from the
     * most recent rebuildTabs and is empty until tabs first load.
     */
    private static final HashMap<String, Integer> tabIndexMap = new HashMap<>();
    private ImageView mainTabImage;

    /**
     * Falls back to the first tab for an unknown or null type, so "mine" before any tabs have
     * loaded resolves to 0; use getTabIndexOrNull when the caller must tell a missing tab apart.
     */
    public static int getTabIndex(String flag) {
        Integer integer = tabIndexMap.get(flag);
        if (integer == null) {
            return 0;
        }

        return integer;
    }


    public static Integer getTabIndexOrNull(String flag) {
        return tabIndexMap.get(flag);
    }

    /**
     * The route extra is read by parseTabFromIntent, which maps it through routeTabNames to a tab
     * type and then to a position.
     */
    public static void startWithRoute(Context context, String routeName) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra.route.name", routeName);
        context.startActivity(intent);
    }


    /**
     * 路由地址与底部标签类型的对应关系
     */
    private static final Map<String, String> routeTabNames = new HashMap<>();

    public static boolean isRouteTab(String route) {
        return routeTabNames.containsKey(route);
    }

    static {
        routeTabNames.put("gatgive://page.gat/native?name=home", "home");
        routeTabNames.put("gatgive://page.gat/native?name=gat_office", "workplace");
        routeTabNames.put("gatgive://page.gat/native?name=gat_vip", "mall");
        routeTabNames.put("gatgive://page.gat/native?name=member_center", "mine");
        routeTabNames.put("gatgive://page.gat/native?name=workbench", "workbench");
    }


    private RelativeLayout containerLayout;
    /**
     * Runs on the main thread for local broadcasts; each action reloads one piece of state or
     * switches tabs. For action.change.tab a route not in routeTabNames gives a null type, which
     * getTabIndex turns into tab 0.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.reload.enterprise.logo".equals(action)) {
                // Reloads the enterprise logo by subscribing to the returned stream; the result is
                // not handled here.
                ProfileManager.getInstance().loadEnterpriseLogo(context).subscribe();
            } else if ("action.reload.enterprise.theme".equals(action)) {
                // 1002 marks a theme reload; onTabsLoaded checks this code to post FlagState after
                // the tabs are rebuilt, while initServices uses 1001 for the first load.
                mMainPresenter.loadHomeTabIcon(1002);
            } else if ("action.reload.home.page".equals(action)) {
                if (homeFragment instanceof HomeFragment) {
                    ((HomeFragment) homeFragment).loadData();
                }
            } else if ("action.set.tab".equals(action)) {
                String tabName = intent.getStringExtra("extra.tab.index");
                setTabByName(tabName);
            } else if ("action.update.unread.count".equals(action)) {
                mMainPresenter.loadUnreadMessages();
            } else if ("action.change.tab".equals(action)) {
                String routeName = intent.getStringExtra("extra.route.name");
                setTabByName(routeTabNames.get(routeName));
            }
        }
    };
    private ScreenStateMonitor networkMonitor;

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this process reach
     * the receiver; onDestroy unregisters it.
     */
    private void registerActionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.sync.contacts");
        intentFilter.addAction("action.set.tab");
        intentFilter.addAction("action.send.save.token");
        intentFilter.addAction("action.reload.enterprise.logo");
        intentFilter.addAction("action.change.tab");
        intentFilter.addAction("action.reload.enterprise.theme");
        intentFilter.addAction("action.reload.home.page");
        intentFilter.addAction("action.update.unread.count");
        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);
    }


    public static void sendReloadLogo(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.reload.enterprise.logo");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendReloadTheme(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.reload.enterprise.theme");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendReloadHomePage(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.reload.home.page");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Despite the parameter name, the value is looked up as a tab type such as "workplace" by
     * setTabByName, not parsed as a number.
     */
    public static void sendSetTab(Context context, String tabIndex) {
        Intent intent = new Intent();
        intent.setAction("action.set.tab");
        intent.putExtra("extra.tab.index", tabIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 刷新未读消息
     */
    public static void sendUpdateUnreadCount(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.update.unread.count");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void initView() {
        // Sets up the window and finds the views before initFragments, because initFragments
        // attaches the adapter to viewPager and the tab listener needs bottomTabLayout.
        hideActionBar();
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setLightMode(this);
        // Standard height of the bar and of each non-workbench tab; onTabsLoaded restores it when
        // the taller custom layout is not used.
        tabHeight = getResources().getDimensionPixelSize(R.dimen.dp_50);
        containerLayout = findViewById(R.id.container);
        viewPager = findViewById(R.id.gvp_main);
        // Pages change only through the tab bar; onTabChecked moves the pager.
        viewPager.setUserInputEnabled(false);
        tabParent = findViewById(R.id.rltTabParent);
        bottomTabLayout = findViewById(R.id.btl_main_tab);
        mainTabImage = findViewById(R.id.imgMainTab);
        PopupHelper.INSTANCE.setPopupHandler(this);
        initFragments();
        bottomTabLayout.setOnTabCheckedListener(this::onTabChecked);
        bottomTabLayout.setVisibility(View.VISIBLE);
        ActivityLifecycleManager.Companion.getInstance().addListener(this);
        BusManager.register(this);
        registerActionReceiver();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSetImmersive() {
        return false;
    }


    /**
     * Tab type that the next rebuildTabs should select; it is cleared once a page of that type is
     * met, so it applies to one rebuild.
     */
    private String pendingTabType = "";

    public static void start(Context context, String nextPageUrl) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key.next.page", nextPageUrl);
        context.startActivity(intent);
    }


    private ScreenshotObserver loader;

    @Override
    public void handleIntent(Intent intent) {
        IntentHelper.process(this);
        parseTabFromIntent(intent);
    }

    @Override
    public void initData() {
        //检查App基本配置
        initServices();

        // Observes screenshots with callbacks on the main looper; setOnlyCurrentPage(false) keeps
        // it reacting while other pages of the app are shown, and onDestroy unregisters it.
        loader = ScreenshotObserver.Companion.register(new Handler(getMainLooper()), this).setOnlyCurrentPage(false);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33) {
            requestNotificationPermission();
        }
        pushLanguageSetting();
    }


    /**
     * Starts the profile, configuration, push and unread-count work that the main screen needs
     * once, and asks the presenter for the first tab set (type 1001).
     */
    private void initServices() {

        ProfileManager.getInstance().loadEnterpriseLogo(this).subscribe();
        observeUserProfile();

        //AI请求超时时长
        FlutterChannel.INSTANCE.setAiTimeout(ConfigUtils.getInstance().getConfig().getAiTimeout());
        PaletteColorCache.INSTANCE.preloadBanners(this);

        initAppConfig();

        //把所有需要的异步加载都统一到loadConfig中
        loadConfig();
        // 注册第三方推送
        registerPush();
        DeviceIdManager.INSTANCE.updateDeviceInfoIfStale();
        // Kept in a field because onDestroy calls stopListening on it.
        networkMonitor = new ScreenStateMonitor();
        networkMonitor.startListening(this);
        mMainPresenter.loadHomeTabIcon(1001);
        //刷新闪屏企业配置
        mMainPresenter.loadSplashProfile();
        //获取未读角标
        RedDotCounter.getInstance().setOnRefreshListener(this::refreshUnreadCount);
        RedDotCounter.getInstance().refresh();
        //web缓存
        String webOfflineConfigUrl = ConfigUtils.getInstance().getConfig().webOfflineConfigUrl;
        if (webOfflineConfigUrl != null) {
            webOfflineConfigUrl.startsWith("http");
        }
    }

    /**
     * Position to select after tabs are rebuilt or an intent is parsed; onTabChecked keeps it in
     * step with the pager.
     */
    private int currentTab = 0;
    private RelativeLayout tabParent;
    private int tabHeight;

    /**
     * Icon URL from the presenter that onBackground applies while the app is not visible.
     */
    private String pendingUrl;


    @Override
    public void onTabsLoaded(List<Page> tabs, boolean onlyFourTab, int type) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomTabLayout.getLayoutParams();
        boolean block = tabs.size() % 2 != 0;
        int index = tabs.size() / 2;
        boolean customTheme = !onlyFourTab && block && "workbench".equalsIgnoreCase(tabs.get(index).getType());
        if (customTheme) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_59);
            tabParent.setBackgroundResource(R.drawable.bg_main_tab);
        } else {
            layoutParams.height = tabHeight;
            tabParent.setBackgroundResource(0);
        }
        bottomTabLayout.setLayoutParams(layoutParams);

        rebuildTabs(tabs, customTheme);
        // A theme reload (1002) draws the home pages' headers again in the new theme.
        if (type == 1002) {
            BusManager.post(new FlagState());
        }
    }


    /**
     * Rebuilds the pager pages and tab views from scratch; tabIndexMap, fragmentList and
     * hasWorkbenchTab are reset first so nothing from the previous set survives.
     */
    private void rebuildTabs(List<Page> tabs, boolean isCustomTheme) {
        bottomTabLayout.removeAllViews();
        tabIndexMap.clear();
        fragmentList.clear();
        hasWorkbenchTab = false;
        for (int i = 0; i < tabs.size(); i++) {
            Page page = tabs.get(i);
            Icon icon = page.getIcon();
            String type = page.getType();
            if (icon == null) {
                icon = new Icon();
            }

            LogUtil.d("" + fragmentList);

            // Taken before adding, so it is the position this page gets if it is accepted. A
            // pending type is matched against that position even if createTabPair then turns the
            // page down.
            int position = fragmentList.size();
            if (!pendingTabType.isEmpty() && pendingTabType.equals(type)) {
                currentTab = position;
                pendingTabType = "";
            }

            Pair<Fragment, View> pair = createTabPair(page, position, isCustomTheme);
            if (pair != null) {
                fragmentList.add(pair.first);
                bottomTabLayout.addView(pair.second);
                // The mall tab is the one that bottomTabLayout is told to treat with the
                // back-to-top trigger.
                if ("mall".equalsIgnoreCase(type)) {
                    bottomTabLayout.setTriggerToTopItemPosition(position);
                }
            }

            // The stored index is the position among the added views and fragments. A page
            // that createTabPair turned down is not counted.
            if (pair != null && !TextUtils.isEmpty(type)) {
                tabIndexMap.put(type, position);
            }
        }

        // Must follow the last addView and come before setTabChecked so the layout knows the full
        // tab count when the checked tab is applied.
        bottomTabLayout.addViewFinish();
        // The adapter was given fragmentList itself in initFragments, so notifying it after the
        // list is refilled updates the pager pages.
        notifyTabsChanged();

        bottomTabLayout.setTabChecked(currentTab);

        //刷新工作台引导页
        showWorkbenchGuide();
    }


    /**
     * Returns null when no fragment can be made, which rebuildTabs treats as skipping the page.
     * Each of the four built-in types uses a web fragment when the page has a link and otherwise
     * the fragment made in initFragments. Workbench and unknown types need a link. Example: a
     * workbench page with an empty link matches no branch and gives null.
     */
    private Pair<Fragment, View> createTabPair(Page page, int position, boolean isCustomTheme) {
        Icon icon = page.getIcon();
        String type = page.getType();
        if (icon == null) {
            icon = new Icon();
        }
        // A tab is drawn checked when it sits at currentTab, which rebuildTabs may just have moved
        // to a pending type.
        boolean checked = currentTab == position;
        Fragment fragment = null;
        View view = null;
        if ("home".equalsIgnoreCase(type)) {
            fragment = !TextUtils.isEmpty(page.getLinkUrl()) ? HomeWebFragment.newInstance(page.getLinkUrl()) : homeFragment;
            view = createTabView(getContext(), type, icon, getString(R.string.string_tab_home),
                    checked, R.drawable.anim_home_tab_unselected, R.drawable.anim_home_tab_selected);
        } else if ("workplace".equalsIgnoreCase(type)) {
            fragment = !TextUtils.isEmpty(page.getLinkUrl()) ? HomeWebFragment.newInstance(page.getLinkUrl()) : workplaceFragment;
            view = createTabView(getContext(), type, icon, getString(R.string.string_tab_workplace),
                    checked, R.drawable.anim_profession_tab_unselected, R.drawable.anim_profession_tab_selected);
        } else if ("workbench".equalsIgnoreCase(type) && !TextUtils.isEmpty(page.getLinkUrl())) {
            // Lets showWorkbenchGuide run only when a workbench tab is actually added.
            hasWorkbenchTab = true;
            fragment = WorkbenchFragment.newInstance(page.getLinkUrl());
            view = createTabView(getContext(), type, icon, getString(R.string.string_tab_workbench),
                    checked, isCustomTheme ? R.drawable.anim_console_tab_unselected : R.drawable.anim_workbench_tab_unselected,
                    isCustomTheme ? R.drawable.anim_console_tab_selected : R.drawable.anim_workbench_tab_selected);
        } else if ("mall".equalsIgnoreCase(type)) {
            fragment = !TextUtils.isEmpty(page.getLinkUrl()) ? HomeWebFragment.newInstance(page.getLinkUrl()) : privilegeFragment;
            view = createTabView(getContext(), type, icon, getString(R.string.string_tab_find),
                    checked, R.drawable.anim_privilege_tab_unselected, R.drawable.anim_privilege_tab_selected);
            // Any configured icon on the mall page is passed on to the tab layout through
            // setHasDynamicMallIcon.
            if (icon.isNotEmptyOfIcon()) {
                bottomTabLayout.setHasDynamicMallIcon();
            }
        } else if ("mine".equalsIgnoreCase(type)) {
            fragment = !TextUtils.isEmpty(page.getLinkUrl()) ? HomeWebFragment.newInstance(page.getLinkUrl()) : mineFragment;
            view = createTabView(getContext(), type, icon, getString(R.string.string_tab_mine),
                    checked, R.drawable.anim_mine_tab_unselected, R.drawable.anim_mine_tab_selected);
        } else if (!TextUtils.isEmpty(page.getLinkUrl())) {
            fragment = HomeWebFragment.newInstance(page.getLinkUrl());
            view = createTabView(getContext(), type, icon, getString(R.string.string_tab_home),
                    checked, R.drawable.anim_home_tab_unselected, R.drawable.anim_home_tab_selected);
        }
        if (fragment != null) {
            return new Pair<>(fragment, view);
        }
        return null;
    }

    /**
     * Inflated without a parent, so the weighted LinearLayout params are set here before
     * bottomTabLayout adds the view; each tab has weight 1 and shares the width equally.
     */
    private View createTabView(Context context, String type, Icon icon, String title, boolean checked,
                               int unselectedAnimRes, int selectedAnimRes) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_bottom_tab_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        // 工作台标签占满整个高度，其余标签使用固定高度和顶部间距
        if (!"workbench".equalsIgnoreCase(type)) {
            params.height = tabHeight;
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        }
        // Bottom gravity lines the shorter tabs up with the bottom edge when the taller workbench
        // tab sets the bar height.
        params.gravity = Gravity.BOTTOM;
        view.setLayoutParams(params);
        if (view instanceof BottomTabItem) {
            BottomTabItem item = (BottomTabItem) view;
            // Server icons and colours replace the built-in ones only when present, and a
            // non-empty localized name replaces the default title.
            if (icon.isNotEmptyOfIcon()) {
                item.setImageSrcUrl(icon.getDefaultIcon(), icon.getActiveIcon());
            }
            if (!TextUtils.isEmpty(icon.getI18nName())) {
                title = icon.getI18nName();
            }
            if (icon.isNotEmptyOfColor()) {
                item.setTitleTextColor(icon.getDefaultColor(), icon.getActiveColor());
            }
            item.setTitleText(title);
            item.setTabAnimationRes(context, unselectedAnimRes, selectedAnimRes);
            item.setTabChecked(checked, false);
        }
        return view;
    }


    @Override
    public void updateTabImage(String type, String cachePath) {
        Integer index = getTabIndexOrNull(type);
        if (index != null) {
            bottomTabLayout.setTabCheckedImage(index, R.drawable.main_tab_market_to_top);
        }
    }

    @Override
    public void initTabIcon(String type, String bannerUrl) {
        Integer index = getTabIndexOrNull(type);
        if (index != null) {
            bottomTabLayout.initTabCheckedImage(index);
        }
    }

    @Override
    public void showLaunchImage(String url) {
        mainTabImage.setVisibility(View.VISIBLE);
        try {

            // The callback sets the bitmap and then a matrix that scales it uniformly to the
            // screen width. Example: a 540-pixel-wide bitmap on a 1080-pixel screen gets scale
            // 1080 / 540 = 2.0 on both axes, so the height grows by the same factor.
            AppImageLoader.INSTANCE.loadBitmap(getContext(), url, new BitmapCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    mainTabImage.setImageBitmap(bitmap);
                    Matrix matrix = new Matrix();
                    float scale = 1.f * ScreenUtils.getInstance().getScreenWidth(MainActivity.this) / bitmap.getWidth();
                    matrix.setScale(scale, scale);
                    mainTabImage.setImageMatrix(matrix);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void hideLaunchImage() {
        // Clears any colour the tab bar took while the launch image was shown.
        bottomTabLayout.setBackgroundColor(Color.TRANSPARENT);
        mainTabImage.setVisibility(View.GONE);
    }

    @Override
    public void setPendingUrl(String url) {
        this.pendingUrl = url;
    }

    @Override
    public void onBackground() {
        WhiteListManager.getInstance().release();
        if (pendingUrl != null && AppIconConfig.getInstance().isEnabled()) {
            AppIconManager.INSTANCE.applyIcon(this, pendingUrl);
        }
    }

    @Override
    public void onForeground() {
        // Uses the cached whitelist when there is one and otherwise loads it on the io scheduler.
        // The load is observed on the main thread and disposed when the activity is destroyed.
        if (WhiteListManager.getInstance().isCached(this)) {
            WhiteListManager.getInstance().applyCached(this);
        } else {
            WhiteListManager.getInstance().loadWhiteList(this)
                    .subscribeOn(SchedulerProvider.io())
                    .unsubscribeOn(SchedulerProvider.io())
                    .observeOn(MainScheduler.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe();
        }
    }


    /**
     * A numeric "pager" extra wins over a route. Values outside 0 to 3 fall back to 0, so "5"
     * selects the first tab. A route is mapped through routeTabNames and then tabIndexMap, so
     * before tabs load it also resolves to 0. A route that is not a tab route leaves currentTab
     * unchanged.
     */
    void parseTabFromIntent(Intent intent) {
        String tab = intent.getStringExtra("pager");
        if (!TextUtils.isEmpty(tab)) {
            currentTab = Integer.parseInt(tab);
            if (currentTab > 3 || currentTab < 0) {
                currentTab = 0;
            }
        } else {
            String route = intent.getStringExtra("extra.route.name");
            String routeType = routeTabNames.get(route);
            if (routeType != null) {
                currentTab = getTabIndex(routeType);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras, then applies the
        // tab straight away because the tabs already exist.
        setIntent(intent);
        parseTabFromIntent(intent);
        bottomTabLayout.setTabChecked(currentTab);
    }

    private static boolean mainActivityOnCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        mainActivityOnCreated = true;
        if (savedInstanceState != null) {
            savedInstanceState.clear();
            WelcomeActivity.restartActivity(this);
        }

        AppHomeRenderTimeUtils.getHomeRenderTime().mainActivityOnCreateStart = System.currentTimeMillis();
        // The theme has to be set before super.onCreate so the layout inflated there uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        AppHomeRenderTimeUtils.getHomeRenderTime().mainActivityOnCreateEnd = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nextPageUrl)) {
            LogUtil.d("mainpage", "onCreate: mNextPageUrl = " + nextPageUrl);
            // URLs containing "linkedme" are not pushed here; LinkedMeHelper.checkPendingJump
            // handles pending jumps from onResume and from LinkedMeJumpEvent.
            if (!nextPageUrl.contains("linkedme")) {
                ConfigMessenger.INSTANCE.push(this, nextPageUrl);
            }
        }
        mMainPresenter.loadSurvey();
    }

    private void pushLanguageSetting() {
        Locale locale = LanguageManager.instance.getLocale();
        // Sends the language and country codes of the current locale, for example "zh" and "CN",
        // as the arguments of the setting_flutter_language action.
        ConfigMessenger.INSTANCE.pushAction("setting_flutter_language", new Object[]{locale.getLanguage(), locale.getCountry()});
    }

    private void initAppConfig() {
        VirtualViewTemplates.downloadTemplates(getApplicationContext());
    }

    private int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Reselecting the current page does nothing. The pager jumps without animation, and coming
     * back to the home tab reloads the unread count.
     */
    private void onTabChecked(int index) {
        if (getCurrentTabIndex() == index) {
            return;
        }
        viewPager.setCurrentItem(index, false);
        currentTab = index;
        int homeTabIndex = getTabIndex("home");
        if (index == homeTabIndex) {
            mMainPresenter.loadUnreadMessages();
        }
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    /**
     * The two most recent back-press times; the older one decides whether the current press exits.
     */
    private long[] backPressTimes = new long[2];

    @Override
    public void onBackPressed() {
        // Shifts the older slot out and stores the current press. Example: presses at 10000 and
        // 12500 ms leave [10000, 12500], and 10000 >= 12500 - 3000, so the second press finishes
        // the activity. A gap over 3 s only shows the toast.
        System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
        long duration = 3000;
        if (backPressTimes[0] >= SystemClock.uptimeMillis() - duration) {
            super.onBackPressed();
        } else {
            ToastUtil.show(this, R.string.string_main_again_pressed_back);
        }
    }

    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return false;
    }

    @Override
    public void setTabBarColor(String color) {
        // A colour string that ColorUtils cannot parse falls back to 0, which is fully
        // transparent.
        int colorInt = ColorUtils.parseColor(color, 0);
        bottomTabLayout.setBackgroundColor(colorInt);
    }

    void requestNotificationPermission() {
        //权限监测
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
            // 10000 is the request code the permission result will carry.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10000);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first so openLinkedMe's log reflects that no instance is alive.
        mainActivityOnCreated = false;
        super.onDestroy();
        BusManager.unregister(this);
        if (loader != null) {
            loader.unregister();
        }
        // Pairs with the registrations in initView and initServices; the lifecycle listener is
        // removed so onBackground and onForeground stop reaching this instance.
        networkMonitor.stopListening();
        unregisterActionReceiver();
        ActivityLifecycleManager.Companion.getInstance().removeListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        LinkedMeHelper.checkPendingJump();
        // The source code 1000 comes back in UpgradeEvent, which onUpgradeFinishCheckEvent uses to
        // release the guides.
        UpgradeManager.INSTANCE.checkUpgrade(MainActivity.this, 1000);
        // Reset on each resume so the flag only reflects a scan opened from this dispatch.
        scanOpened = false;
        // Passes three callbacks for the pending action: open scan, select the mine tab, or do
        // nothing. They return Unit because PendingActionHolder takes Kotlin functions.
        PendingActionHolder.INSTANCE.dispatchPendingAction(this::openScan, this::selectMineTab, MainActivity::emptyAction);
    }

    private static Unit emptyAction() {
        return Unit.INSTANCE;
    }

    private boolean scanOpened;

    private Unit openScan() {
        // Experience accounts get a toast instead of the scan page.
        if (UserSession.getInstance().getProfile().isExperienceAccount()) {
            ToastUtil.show(getContext(), R.string.toast_is_experience_account);
        } else {
            ConfigMessenger.INSTANCE.push(getContext(), "main.home.scan", null);
            scanOpened = true;
        }
        return Unit.INSTANCE;
    }

    /**
     * Selects the mine tab now and also marks it pending, so if the tabs are rebuilt afterwards
     * rebuildTabs selects it again at its new position.
     */
    private Unit selectMineTab() {
        pendingTabType = "mine";
        bottomTabLayout.setTabChecked(getTabIndex("mine"));
        return Unit.INSTANCE;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.d("mainpage", "onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void notifyTabsChanged() {
        pagerAdapter.notifyDataSetChanged();
        // The limit equals the tab count, so every tab fragment stays created and keeps its state
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
    }

    private void loadConfig() {
        mMainPresenter.prefetchData();
    }


    @Override
    public boolean canShowHomeGuide() {
        return getCurrentTabIndex() == getTabIndex("home")
                && upgradeFinished
                && resumed
                && !workbenchGuideShowing
                && !homeGuideShowing;
    }

    /**
     * Guards against adding a second workbench guide and blocks the home guide while one is shown.
     */
    private boolean workbenchGuideShowing = false;
    private boolean hasWorkbenchTab = false;

    /**
     * Only a RelativeLayout parent is handled, which is the type of containerLayout where every
     * guide is added.
     */
    public static void removeFromParent(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof RelativeLayout) {
            ((RelativeLayout) viewParent).removeView(view);
        }
    }

    /**
     * Called both after tabs load and after the upgrade check, because it needs hasWorkbenchTab
     * and upgradeFinished; whichever arrives second shows it. The stored preference limits it to
     * once per install, and experience accounts never see it.
     */
    private synchronized void showWorkbenchGuide() {
        boolean guideShowed = SpUtilsForGive.getBoolean(getContext(), "key_of_is_showed_workbench_guide", false);
        if (!workbenchGuideShowing && !guideShowed
                && upgradeFinished && hasWorkbenchTab
                && !UserSession.getInstance().getProfile().isExperienceAccount() && containerLayout != null) {
            WorkbenchGuideView workbenchGuideView = new WorkbenchGuideView(this);
            workbenchGuideView.setRemoveGuideListener(this::onWorkbenchGuideRemoved);
            workbenchGuideShowing = true;
            workbenchGuideView.showGuide();
            containerLayout.addView(workbenchGuideView);
        }
    }

    /**
     * Marks the guide as seen and then switches to the workbench tab it pointed at.
     */
    private void onWorkbenchGuideRemoved(View guideView) {
        removeFromParent(guideView);
        workbenchGuideShowing = false;
        SpUtilsForGive.putBoolean(getContext(), "key_of_is_showed_workbench_guide", true);
        bottomTabLayout.setTabChecked(getTabIndex("workbench"));
    }

    @Subscribe
    public void onEnterpriseProfileChangedEvent(DisplayOptions event) {
        EmployeeSelectionHelper.setSelectionEnabled(event.showHeader);
        EmployeeSelectionHelper.setNotificationEnabled(event.showFooter);
    }

    /**
     * Shows the home guide if it has not been seen. Once it has been seen, it calls
     * PopupHelper.hidePopups instead. Closing the guide calls this again, so that second branch
     * runs right after.
     */
    public void showPendingGuide() {
        if (canShowHomeGuide()) {
            if (!SpUtilsForGive.getBoolean(getContext(), "key_of_home_guide", false)) {
                showHomeGuide();
                return;
            }
            PopupHelper.INSTANCE.hidePopups();
        }
    }

    private boolean homeGuideShowing = false;

    /**
     * The tour of the main screen's tabs, once per install. The queued popups wait until it is
     * closed.
     */
    private void showHomeGuide() {
        // The listener detaches the view and stores the seen flag before calling showPendingGuide,
        // so the second call does not open the guide again.
        GatGuideView guideView = new GatGuideView(this);
        guideView.setRemoveGuideListener(v -> {
            removeFromParent(guideView);
            homeGuideShowing = false;
            SpUtilsForGive.putBoolean(getContext(), "key_of_home_guide", true);
            showPendingGuide();
        });
        homeGuideShowing = true;
        guideView.showGuide();
        containerLayout.addView(guideView);
    }


    /**
     * Builds the four built-in tab fragments up front; createTabPair reuses them for pages without
     * their own link.
     */
    private void initFragments() {
        homeFragment = resolveRouteFragment("main.home", new HomeFragment());
        workplaceFragment = resolveRouteFragment("main.workspace", new WorkPlaceFragment());
        privilegeFragment = resolveRouteFragment("main.privilege", new MarketCMSFragment());
        mineFragment = resolveRouteFragment("main.mine", new MinesFragment());

        pagerAdapter = new MainPagerAdapter(this, fragmentList);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * A route for the key that carries is_wap=true replaces the native fragment with a web
     * fragment for that route; an empty or other route keeps the default.
     */
    private Fragment resolveRouteFragment(String routeKey, Fragment defaultFragment) {
        String route = PathHelper.INSTANCE.acquireRoute(routeKey);
        return isWapUrl(route) ? newHomeWebFragment(route) : defaultFragment;
    }

    private boolean isWapUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return url.contains("is_wap=true");
        }
    }

    private Fragment newHomeWebFragment(String url) {
        return HomeWebFragment.newInstance(url);
    }

    @Subscribe
    public void onShowGuideForFragmentEvent(ServiceEntryConfig event) {
        // Only type 10001 shows the mine-page guide; its flags decide which entries the guide
        // covers, and the seen flag is stored as soon as it is shown.
        if (event.getType() == 10001) {
            MinePageGuideView mineGuideView = new MinePageGuideView(this, event.getHasCustomerServiceEntry(), event.getHasEncourages());
            mineGuideView.setRemoveGuideListener(MainActivity::removeFromParent);
            mineGuideView.showGuide();
            containerLayout.addView(mineGuideView);
            SpUtilsForGive.putBoolean(getContext(), "key_of_mine_guide", true);
        }
    }

    public void hideGuide() {
    }

    /**
     * An unknown tab name selects tab 0 through getTabIndex. For "workplace" the native workplace
     * fragment is also moved to its second inner tab.
     */
    private void setTabByName(String tab) {
        int tabIndex = getTabIndex(tab);
        bottomTabLayout.setTabChecked(tabIndex);
        if ("workplace".equals(tab)) {
            if (workplaceFragment instanceof WorkPlaceFragment) {
                ((WorkPlaceFragment) workplaceFragment).selectSecondTab();
            }
        }
    }

    @Override
    public void showSurveyPopup(SurveyDataEntity entity) {
        try {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // The popup is attached to whatever activity is on top, so nothing is shown when there
            // is none or the cash desk is on top.
            if (activity == null || activity.getComponentName().getClassName().equals(CashDeskActivity.class.getName())) {
                return;
            }
            // Also skipped while WebActivity reports getAiDismissed as true.
            if (WebActivity.getAiDismissed()) {
                return;
            }
            SnackbarManager.MessageParams params = new SnackbarManager.MessageParams();
            params.text = "答问卷，有机会得奖品\n";
            params.clickListener = vv -> pushSurveyLink(entity, vv);
            // Exposure is recorded just before the snackbar is shown, and any exception is logged
            // instead of being thrown.
            trackSurveyExposed(activity, entity);
            SnackbarManager.show(activity, params);
        } catch (Exception e) {
            LogUtil.e("showSurveyData : " + e.getMessage());
        }
    }


    @Subscribe
    public void onUpgradeFinishCheckEvent(UpgradeEvent event) {
        LogUtil.d("onUpgradeFinishCheckEvent:" + event.toString());
        // Only the check started from onResume, with source 1000, unlocks the guides.
        if (event.getFrom() == 1000) {
            upgradeFinished = true;
            showWorkbenchGuide();
            showPendingGuide();
        }
    }

    @Subscribe
    public void onReadArticleEvent(ReadArticleEvent event) {
        mMainPresenter.prefetchArticle(event.article);
    }


    public static void trackSurveyExposed(Context context, SurveyDataEntity entity) {
        ResourceExposedEvent.Properties properties = new ResourceExposedEvent.Properties();
        properties.setLinkPageUrl(entity.getLinkUrl());
        properties.setContentType("按钮");
        properties.setResourceModuleName("问卷推送");
        EventPoster.post(context, new ResourceExposedEvent(properties));
    }


    /**
     * Opens the survey link from the activity on top of the stack at the moment of the click, not
     * necessarily this one.
     */
    public static void pushSurveyLink(SurveyDataEntity entity, View vv) {
        ConfigMessenger.INSTANCE.push(ActivityStack.getInstance().getTopActivity(), entity.getLinkUrl());
    }

    @Subscribe
    public void onLinkedMeEnableImmediateJumpEvent(LinkedMeJumpEvent event) {
        LinkedMeHelper.checkPendingJump();
    }


    /**
     * Hands the link to the welcome screen as its next page.
     */
    public static void openLinkedMe(Context context, String uri) {
        LogUtil.d("mainpage", "startForLinkedMe url: " + uri + " mainActivityOnCreated:: " + mainActivityOnCreated);

        WelcomeActivity.startWithNextPage(context, uri);
    }

    @Subscribe
    public void setIncentiveTabCheckedEvent(LinkInfo event) {
        if (workplaceFragment instanceof WorkPlaceFragment) {
            WorkPlaceFragment wp = (WorkPlaceFragment) workplaceFragment;
            Integer index = tabIndexMap.get("workplace");
            if (index != null && wp.getIncentiveTabIndex() >= 0) {
                bottomTabLayout.setTabChecked(index);
                wp.selectIncentiveTab();
                return;
            }
        }
        ConfigMessenger.INSTANCE.push(getContext(), event.getLinkUrl());
    }

    @Subscribe
    public void setHealthTabCheckedEvent(HealthTabEvent event) {
        if (workplaceFragment instanceof WorkPlaceFragment) {
            WorkPlaceFragment wp = (WorkPlaceFragment) workplaceFragment;
            Integer index = tabIndexMap.get("workplace");
            if (index != null && wp.getHealthTabIndex() >= 0) {
                bottomTabLayout.setTabChecked(index);
                wp.selectHealthTab();
                return;
            }
        }
        ConfigMessenger.INSTANCE.push(getContext(), event.getLinkUrl());
    }

    @Override
    public void onUnreadCountChanged(MessageUnreadNumEntity item) {
        int unreadNum = item.getUnreadNum();
        RedDotCounter.getInstance()
                .update(unreadNum, item.hasRedDotIcon())
                .apply(getContext());
    }

    private void refreshUnreadCount() {
        mMainPresenter.loadUnreadMessages();
    }


    private void observeUserProfile() {
        // Asks for the profile with true as the argument and reports it on the main thread. The
        // stream ends when the activity is destroyed, and errors are dropped by the empty error
        // consumer.
        UserSession.getInstance().fetchProfile(true)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .doOnNext(this::reportUserProfile)
                .subscribe(result -> { }, throwable -> { });
    }


    /**
     * Sends the user id and profile to protection, crash reporting, the shared request headers and
     * both error-tracking sides (native Sentry and the Flutter channel). The same detail map goes
     * to both so their records match.
     */
    private void reportUserProfile(UserProfile userProfile) {
        String userId = UserSession.getInstance().getCachedUid(this);
        HTProtectHelper.instance.bindUser(userId, userProfile.getUsername());
        EmployeeSelectionHelper.syncUserIdentity(this);
        CrashReport.setUserId(userId);
        RequestHeaders.getSharedInstance().setMemberInfo(userProfile.getMemberId(), String.valueOf(userProfile.getMemberType()));

        String deviceId = DeviceIdManager.INSTANCE.resolveDeviceId();
        RequestHeaders.getSharedInstance().setDeviceId(deviceId);
        CrashReport.setDeviceId(this, deviceId);
        CrashReport.putUserData(this, "device_id", deviceId);

        //sentry
        User sentryUser = new User();
        sentryUser.setId(userId);
        sentryUser.setUsername(userProfile.getUsername());
        sentryUser.setName(userProfile.getName());
        sentryUser.setEmail(userProfile.getEmail());

        Map<String, String> userDetailMap = new HashMap<>();
        userDetailMap.put("device_id", deviceId);
        userDetailMap.put("mobile", userProfile.getMobile());
        userDetailMap.put("enterprise_id", userProfile.getEnterpriseId());
        userDetailMap.put("enterprise_name", userProfile.getEnterpriseName());
        userDetailMap.put("at_work", String.valueOf(userProfile.getAtWork()));
        userDetailMap.put("user_type", String.valueOf(userProfile.getUserType()));
        sentryUser.setData(userDetailMap);
        Sentry.setUser(sentryUser);

        FlutterChannel.INSTANCE.setSentryUser(userId, userProfile.getUsername(), userProfile.getName(), userProfile.getEmail(), userDetailMap);

        try {
            // A non-numeric enterprise id throws NumberFormatException, which is logged and skips
            // saving the id.
            int enterpriseId = Integer.parseInt(userProfile.getEnterpriseId());
            ProfileManager.getInstance().saveEnterpriseId(this, enterpriseId);
        } catch (Exception e) {
            LogUtil.w("saveEnterpriseId error", e.getMessage());
        }
    }

    private void registerPush() {
        // Sends this device's push registration id through PushUtils.
        PushUtils.getInstance().postRegistrationID(getContext());
    }

}
