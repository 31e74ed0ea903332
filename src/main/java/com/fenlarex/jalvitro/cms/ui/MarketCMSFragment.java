/*
 * The market tab page: a header with a search box and cart count, a collapsing app bar, and a
 * child TangramFragment that shows the CMS page requested under the MARKET name. It implements
 * TangramFragment's nested interfaces plus data, scroll-listener and page-state hooks. Loaded data
 * passes through handleCmsData, which posts a main-thread message that shows or hides the upgrade
 * prompt. Scrolling past 80% of the screen height flips scrolledPast and notifies the parent
 * ScrollThresholdListener. Bus events refresh the header or scroll back to the top. initView must
 * run before data or cart updates arrive, since it sets uiHandler, searchView and appBarLayout.
 */
package com.fenlarex.jalvitro.cms.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlarex.R;
import com.fenlarex.jalvitro.cms.constants.RequestPage;
import com.fenlarex.jalvitro.cms.entity.CmsPageData;
import com.fenlarex.jalvitro.cms.entity.ShoppingCartNum;
import com.fenlarex.jalvitro.cms.presenter.ShoppingCartPresenter;
import com.fenlarex.jalvitro.cms.widgets.GMarketSearchView;
import com.fenlarex.jalvitro.cms.widgets.GUpgradeVersionView;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.ClassUtils;
import com.fenlarex.jalvitro.utils.ColorUtils;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;

import unnamed.PageBgColorHost;
import unnamed.DataProvider;
import unnamed.FlagState;
import unnamed.FragmentUtils;
import unnamed.HeaderViewBinder;
import unnamed.HomeThemeCache;
import unnamed.MainTabPage;
import unnamed.PageTrackingApi;
import unnamed.RecyclerViewScrollListenersProvider;
import unnamed.ScrollThresholdListener;
import unnamed.ScrollToTopEvent;
import unnamed.ShoppingCartCallbacks;
import unnamed.CmsPageRepository;

/**
 * 商城CMS
 */
public class MarketCMSFragment extends BaseFragment implements DataProvider,
        PageBgColorHost, TangramFragment.BusSupportSubscriber, TangramFragment.TrackInfoProvider,
        TangramFragment.PageStateListener, RecyclerViewScrollListenersProvider,
        ShoppingCartCallbacks.ShoppingCartNumListener, MainTabPage {

    /**
     * The argument bundle is empty, and handleArgsBundle only calls the base implementation.
     */
    public static MarketCMSFragment newInstance() {

        Bundle args = new Bundle();

        MarketCMSFragment fragment = new MarketCMSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TangramFragment tangramFragment;
    public AppBarLayout appBarLayout;

    public GUpgradeVersionView upgradeVersionView;

    /**
     * Source of CMS page data; requestPageData asks it for the MARKET page.
     */
    public final PageTrackingApi dataProvider = new CmsPageRepository();

    public View pageBgView;

    /**
     * Created in initView on the main looper. It lets handleCmsData change the upgrade view from
     * whatever thread the observable's map runs on.
     */
    public Handler uiHandler;

    /**
     * True while the list's vertical offset exceeds scrollThreshold. It also gates
     * onScrollToTopEvent.
     */
    public boolean scrolledPast;
    /**
     * Zero until initView sets it. For example, a 2000 px screen gives 1600 px.
     */
    public int scrollThreshold = 0;
    public GMarketSearchView searchView;

    /**
     * Found in onAttach. switchHeaderTheme calls it directly, so it must be non-null by the first
     * threshold crossing.
     */
    public ScrollThresholdListener parentCallback = null;

    public final ShoppingCartPresenter cartPresenter = new ShoppingCartPresenter(this);

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_fragment_market;
    }

    @Override
    public String getTrackPageTitle() {
        return "GCMS_商城";
    }

    @Override
    public void handleArgsBundle(Bundle arguments) {
        super.handleArgsBundle(arguments);
    }

    @Override
    public void initView() {
        super.initView();

        // 页面含有不支持的组件时显示升级提示
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10001) {
                    upgradeVersionView.setVisibility(msg.arg1);
                }

            }
        };

        View headerL = mRootView.findViewById(R.id.headerL);
        pageBgView = mRootView.findViewById(R.id.fl);
        HeaderViewBinder.INSTANCE.extendHeightForStatusBar(mActivity, headerL);
        searchView = mRootView.findViewById(R.id.searchView);
        // searchView must already be found here, because setHeaderUITheme rebinds it.
        setHeaderUITheme();

        upgradeVersionView = mRootView.findViewById(R.id.upgradeVersionView);
        // The factory lambda builds a new child only when one is needed, and either way the result
        // is kept in tangramFragment.
        tangramFragment = (TangramFragment) FragmentUtils.findOrCreateFragment(getChildFragmentManager(), R.id.fl, "MarketFragmentContainer", () -> createTangramFragment());
        appBarLayout = mRootView.findViewById(R.id.appBar);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        ScreenUtils screenUtils = ScreenUtils.getInstance();
        // The cast truncates, so a 1921 px screen gives 1536.8 → 1536.
        scrollThreshold = (int) (0.8 * screenUtils.getScreenHeight(mActivity));
    }

    public final Fragment createTangramFragment() {
        // The combined header title and search bar height is passed to the child together with
        // "privilege", the MARKET request name.
        int height = getResources().getDimensionPixelSize(R.dimen.dimen_cms_header_title_height) + getResources().getDimensionPixelSize(R.dimen.dimen_cms_header_search_height);
        tangramFragment = TangramFragment.newInstance(height, RequestPage.MARKET.getRequestPageName());
        return tangramFragment;
    }

    public final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (tangramFragment != null) {
            // AppBarLayout reports 0 when fully expanded and a negative offset while collapsing,
            // so true is passed only when the bar is fully open.
            tangramFragment.setRefreshing(verticalOffset >= 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parentCallback = ClassUtils.parentFragmentOrActivityIsType(context, this, ScrollThresholdListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so events can arrive while the view is gone.
        // onHeaderUIThemeChangedEvent checks isAdded for that case.
        BusManager.register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    @Subscribe
    public void onHeaderUIThemeChangedEvent(FlagState e) {
        if (!isAdded()) {
            return;
        }
        setHeaderUITheme();
        // Also refreshes the cart count shown in the header.
        cartPresenter.observeShoppingCartNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderUITheme();
        cartPresenter.observeShoppingCartNum();
    }

    @Subscribe
    public void onScrollToTopEvent(ScrollToTopEvent e) {
        // Acts only after the list is scrolled past the threshold, and records the button click
        // before scrolling.
        if (scrolledPast) {
            getTrackHelper().onButtonClick("商城Tab_返回顶部");
            scrollToTop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final CmsPageData handleCmsData(CmsPageData pageData) {
        // A null flag counts as false, which avoids unboxing a null Boolean.
        boolean hasNotSupport = pageData.getHasNotSupportItem() != null && pageData.getHasNotSupportItem();
        Message message = uiHandler.obtainMessage(10001);
        if (hasNotSupport) {
            message.arg1 = View.VISIBLE;
        } else {
            message.arg1 = View.GONE;
        }
        // Posting rather than setting visibility directly keeps the view change on the main
        // thread. The page data passes through unchanged.
        uiHandler.sendMessage(message);
        return pageData;
    }

    @Override
    public Observable<CmsPageData> requestPageData() {
        cartPresenter.observeShoppingCartNum();
        // Each emitted page passes through handleCmsData before reaching the subscriber.
        return dataProvider.openNamedPage(RequestPage.MARKET.getRequestPageName(), getTrackPageTitle()).map(pageData -> handleCmsData(pageData));
    }

    @Override
    public void setPageBgColor(String bgColor) {
        // The second argument is the fallback color handed to ColorUtils with the requested color.
        pageBgView.setBackgroundColor(ColorUtils.parseColor(bgColor, Color.parseColor("#f9f9f9")));
    }

    @Override
    public List<RecyclerView.OnScrollListener> providerRecyclerViewOnScrollListeners() {
        List<RecyclerView.OnScrollListener> list = new ArrayList<>();
        list.add(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the total scrolled distance, not dy, so the threshold test holds no
                // matter how many scroll steps led there.
                int offset = recyclerView.computeVerticalScrollOffset();
                super.onScrolled(recyclerView, dx, dy);
                boolean isPast = offset > scrollThreshold;
                Log.d("MarketCMSFragment", "onScrolled: " + offset + "," + scrollThreshold + "," + isPast);
                // Only a crossing changes state, so the parent hears once per crossing instead of
                // on every frame.
                if (isPast != scrolledPast) {
                    scrolledPast = isPast;
                    switchHeaderTheme(isPast);
                }
            }
        });
        return list;
    }

    /**
     * The theme comes from a shared cache under "mall", the same key passed to the parent
     * listener.
     */
    public static HomeThemeCache.HeaderTheme getHeaderTheme() {
        return HomeThemeCache.INSTANCE.getTheme("mall");
    }

    public void switchHeaderTheme(boolean past) {
        if (past) {
            parentCallback.onScrolledPastThreshold("mall", "");
        } else {
            parentCallback.onScrolledBackWithinThreshold("mall", "");
        }
    }

    public void scrollToTop() {
        if (tangramFragment != null) {
            tangramFragment.scrollToTop();
        }
        // The list and the app bar scroll separately, so the bar's offset is reset to 0 to expand
        // it too. Other behavior types are left unchanged.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Keep
    @Override
    public void handleTabSelectedEvent(final Event event) {
        // The event is forwarded only while the child is attached to this fragment.
        Fragment currentFragmentInstance = tangramFragment;
        if (currentFragmentInstance != null && currentFragmentInstance.isAdded()) {
            tangramFragment.handleTabSelectedEvent(event);
        }
    }

    public final void setHeaderUITheme() {
        // Looks headerL up again from the root view, so mRootView must already exist.
        final View headerL = mRootView.findViewById(R.id.headerL);
        HeaderViewBinder.INSTANCE.applyHeaderBackground(mActivity, headerL, Color.WHITE, getHeaderTheme());
        updateSearchView();
    }

    public final void updateSearchView() {
        // Builds a cell with only track_title. onShoppingCartNumChanged later rebinds it with icon
        // and count.
        searchView.postBindView(createCartCell(null));
    }

    public final BaseCell createCartCell(ShoppingCartNum shoppingCartNum) {
        BaseCell searchCell = new BaseCell();
        JSONObject marketJSONObject = new JSONObject();
        try {
            marketJSONObject.putOpt("track_title", getTrackPageTitle());
            // With null input, icon and count are left out entirely. The cell's extras then hold
            // only track_title.
            if (null != shoppingCartNum) {
                marketJSONObject.putOpt("icon", shoppingCartNum.getIcon());
                marketJSONObject.putOpt("count", shoppingCartNum.getCount());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        searchCell.extras = marketJSONObject;
        return searchCell;
    }

    @Override
    public void onShoppingCartNumChanged(ShoppingCartNum shoppingCartNum) {
        // Cart updates that arrive before initView sets searchView are dropped.
        if (null != searchView) {
            searchView.postBindView(createCartCell(shoppingCartNum));
        }

    }


    @Override
    public void onEmptyShown() {

    }

    @Override
    public void onContentLoaded() {

    }

    @Override
    public void onErrorShown(Throwable throwable) {
        // Only errors are shown. The empty and loaded callbacks do nothing here.
        getPageHelper().showError(throwable);
    }
}
