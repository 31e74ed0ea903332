/*
 * Shows CMS content rendered by a Tangram engine inside a pull-to-refresh list, with a
 * scroll-linked header background image and banner exposure tracking. onAttach looks up optional
 * ancestor fragments or the activity for data, rendering, tracking, title, background, page-state
 * and scroll hooks. initView then builds the presenter, engine and dataManager and wires the
 * refresh, load-more, scroll and child-attach listeners. The presenter reports back through the
 * WebPageView callbacks, which feed JSON into dataManager or the engine and switch between
 * loading, content, error and empty states. onCreate registers the event bus and a local broadcast
 * receiver, and onDestroy releases both along with the tab bus handler and the engine.
 */
package com.fenlarex.jalvitro.cms.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.cms.constants.RequestPage;
import com.fenlarex.jalvitro.cms.presenter.CmsPresenter;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler;
import com.fenlarex.jalvitro.network.exceptions.ApiException;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.ClassUtils;
import com.fenlarex.jalvitro.utils.ColorUtils;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.util.track.ResourceExposedEvent;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.eventbus.EventHandlerWrapper;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.cell.BannerCell;
import com.tmall.wireless.tangram.view.BannerView;
import com.tmall.wireless.vaf.framework.VafContext;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import unnamed.RecyclableEventContext;
import unnamed.TabSelectionBus;
import unnamed.ErrorCallback;
import unnamed.HeaderMovingListener;
import unnamed.MessageStyle;
import unnamed.RecyclerViewHost;
import unnamed.CmsClickHandler;
import unnamed.ImageSizer;
import unnamed.WebPageContracts;
import unnamed.CmsClickTracker;
import unnamed.FlagState;
import unnamed.PageBgColorHost;
import unnamed.RenderCallback;
import unnamed.TrackEventListener;
import unnamed.CmsErrorReporter;
import unnamed.HomeRefreshEvent;
import unnamed.HomeAppsUpdateEvent;
import unnamed.CmsTabFixLayer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import unnamed.DataProvider;
import unnamed.RecyclerViewScrollListenersProvider;
import unnamed.RedDotCounter;
import unnamed.CmsEngineBuilder;

/**
 * 基于 Tangram 的 CMS 数据展示 Fragment
 */
public class TangramFragment extends BaseFragment implements WebPageContracts.WebPageView, RecyclerViewHost {

    public PtrRecyclerView ptrRecyclerView;
    public FrameLayout dataListContainer;
    public TangramEngine engine;

    public PtrRecyclerView.OnRefreshSimpleListener refreshSimpleListener;
    public WebPageContracts.WebPageHost presenter;
    public TitleListener titleListener;
    public EventHandlerWrapper busEventHandler;

    public String trackPageTitle;
    public CmsClickTracker trackData;
    public CmsTabFixLayer dataManager;
    public int fixedViewOffset;
    public String pageName;
    /**
     * Becomes true after the first onListLoaded; from then on, load errors and empty results no
     * longer replace the page with an error or empty state.
     */
    public boolean dataLoaded = false;

    public RecyclerView recyclerView;
    public ImageView bgImageView;
    /**
     * Set by setHeaderImage; the parallax scroll listener moves bgImageView only while this is
     * true.
     */
    public boolean bgImageSet = false;
    public BannerView topBannerView;
    /**
     * Wall-clock time in milliseconds of the last tracked banner exposure; it starts at 0, so the
     * first exposure always passes the 2500 ms throttle.
     */
    public long lastExposureTime = 0;
    /**
     * True between onResume and onPause; banner exposure tracking is skipped while it is false.
     */
    public boolean resumed = false;

    /**
     * @param fixedViewOffset fix view 偏移量
     */
    public static TangramFragment newInstance(int fixedViewOffset, String pageName) {
        // These argument keys must match the ones read in handleArgsBundle.
        Bundle args = new Bundle();
        TangramFragment fragment = new TangramFragment();
        args.putInt("key.fix.view.offset", fixedViewOffset);
        args.putString("key.page.name", pageName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the initial load, pull-to-refresh and retry; it asks the presenter to reload from
     * the top.
     */
    public void refreshData() {
        presenter.scrollToTop(true);
    }

    /**
     * Prefers a non-empty title from an ancestor TrackInfoProvider. It calls
     * super.getTrackPageTitle because this class's override only returns the trackPageTitle field,
     * which is still unset when initView calls this method.
     */
    public final String resolveTrackPageTitle() {
        String pageTitle = trackInfoProvider != null ? trackInfoProvider.getTrackPageTitle() : null;
        return TextUtils.isEmpty(pageTitle) ? super.getTrackPageTitle() : pageTitle;
    }

    @Override
    public void handleArgsBundle(Bundle bundle) {
        super.handleArgsBundle(bundle);
        // A missing offset defaults to 0 and is later passed to dataManager.
        fixedViewOffset = bundle.getInt("key.fix.view.offset", 0);
        pageName = bundle.getString("key.page.name");
    }

    @Keep
    public void handleTabSelectedEvent(Event event) {
        dataManager.scrollToTab(pageName, event);
    }

    /**
     * 处理底层 VAF 曝光事件，用于 Banner 曝光统计.
     */
    public final boolean handleVafEvent(RecyclableEventContext eventContext) {
        // Skip exposure when the fragment is not resumed.
        if (!resumed) {
            return false;
        }
        try {
            final JSONObject json = new JSONObject(
                    eventContext.node.getViewCache().d().toString()
            );
            if ("container-banner".equals(json.optString("parentType"))) {
                trackBannerExposure(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void onRetryClicked(View v) {
        // The loading indicator is shown before the reload so a retry from the error view gives
        // feedback at once.
        getLoadingHelper().showLoading();
        refreshData();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_tangram_view;
    }

    @Override
    public void initData() {
        super.initData();
        ErrorCallback errorHandler = getErrorHandler();
        // The extra error code is added only when the error handler is a DefaultErrorHandler;
        // other handlers are left unchanged.
        if (errorHandler instanceof DefaultErrorHandler) {
            ((DefaultErrorHandler) errorHandler).addErrorCode(1008310021);
        }
        refreshData();
    }

    @Override
    public void initView() {
        super.initView();
        ptrRecyclerView = mRootView.findViewById(R.id.refresh_layout);
        dataListContainer = mRootView.findViewById(R.id.dataListContainer);
        this.bgImageView = mRootView.findViewById(R.id.bgImage);
        // The presenter takes dataSource and loader, which onAttach resolves, so this step depends
        // on onAttach having run first.
        presenter = new CmsPresenter(this, dataSource, loader);

        ptrRecyclerView.setOnRefreshListener(this::refreshData);
        ptrRecyclerView.setOnLoadMoreListener(this::loadMoreData);
        // Header movement is passed on, in order, to dataManager, the ancestor
        // HeaderMovingListener and any listener set through setOnRefreshSimpleListener; each one
        // is skipped when it is null. Footer movement goes only to the last of these.
        ptrRecyclerView.setOnRefreshSimpleListener(new PtrRecyclerView.OnRefreshSimpleListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (dataManager != null) {
                    dataManager.onHeaderScroll(isDragging, percent, offset, headerHeight, maxDragHeight);
                }
                if (headerMovingHandler != null) {
                    headerMovingHandler.onHeaderMoving2(isDragging, percent, offset, headerHeight, maxDragHeight);
                }
                if (refreshSimpleListener != null) {
                    refreshSimpleListener.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                if (refreshSimpleListener != null) {
                    refreshSimpleListener.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                }
            }
        });
        // 注册顶部 Banner 曝光事件
        recyclerView = ptrRecyclerView.getRecyclerView();
        // When a BannerView child attaches while the fragment is resumed, it is remembered as
        // topBannerView and its current page is tracked at once. Attachments that happen while
        // paused do not update topBannerView.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                if (!resumed) {
                    return;
                }
                if (child instanceof BannerView) {
                    topBannerView = (BannerView) child;
                    exposeTopBanner();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {

            }
        });
        // Gives the header background a parallax effect. scrollOffset adds up dy, for example 30
        // and then 20 move the image up 50 px. Whenever the list is back at the offset recorded on
        // the first scroll, scrollOffset resets to 0, so accumulated drift cannot leave the image
        // shifted at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public int scrollOffset = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d("onScrolled : " + dx + "," + dy);
                if (initialScrollOffset == null) {
                    initialScrollOffset = recyclerView.computeVerticalScrollOffset();
                }
                if (bgImageSet && bgImageView != null) {
                    scrollOffset += dy;
                    if (recyclerView.computeVerticalScrollOffset() == initialScrollOffset) {
                        scrollOffset = 0;
                    }
                    bgImageView.setTranslationY(-1 * scrollOffset);
                }
            }
        });
        // Ancestor scroll listeners are added in list order, after the parallax listener and
        // before dataManager.
        if (scrollListenerProvider != null) {
            List<RecyclerView.OnScrollListener> recyclerViewOnScrollListeners = scrollListenerProvider.providerRecyclerViewOnScrollListeners();
            if (recyclerViewOnScrollListeners != null && !recyclerViewOnScrollListeners.isEmpty()) {
                for (int i = 0; i < recyclerViewOnScrollListeners.size(); i++) {
                    recyclerView.addOnScrollListener(recyclerViewOnScrollListeners.get(i));
                }
            }
        }

        // The engine must be built before dataManager, the click handler and the VAF registration,
        // because all three use it.
        CmsEngineBuilder engineBuilder = new CmsEngineBuilder();
        engineBuilder.init(mActivity, recyclerView); // 初始化引擎
        engine = engineBuilder.build();

        // Must run before CmsClickTracker is created, since getTrackPageTitle returns this field
        // and would otherwise give null.
        trackPageTitle = resolveTrackPageTitle();
        trackData = new CmsClickTracker(getTrackPageTitle(), getTrackHelper());
        dataManager = new CmsTabFixLayer(mActivity, dataListContainer, engine, fixedViewOffset, trackData);
        new CmsClickHandler(mActivity, engine, trackData).registerClickListener();
        ((VafContext) engine.getService(VafContext.class)).getEventManager().register(1, this::handleVafEvent);
        // dataManager is added last, so on each scroll it runs after the parallax listener and any
        // ancestor listeners.
        recyclerView.addOnScrollListener(dataManager);

        getPageHelper().showLoading();
        getPageHelper().setOnRetryClickListener(this::onRetryClicked);
        // The tab-selection bus is used only when an ancestor implements BusSupportSubscriber; the
        // handler reaches this fragment through the method name "handleTabSelectedEvent".
        if (busSubscriber != null) {
            busEventHandler = TabSelectionBus.getInstance().wrapHandler(this, "handleTabSelectedEvent");
            TabSelectionBus.getInstance().register(busEventHandler);
        }
    }

    @Override
    public TrackEventListener getTrackHelper() {
        // Like resolveTrackPageTitle, this falls back to the base helper when no ancestor
        // TrackInfoProvider exists.
        TrackEventListener listener = trackInfoProvider != null ? trackInfoProvider.getTrackHelper() : null;
        // Falls back to the base helper when there is no ancestor provider or it returns null.
        if (listener == null) {
            listener = super.getTrackHelper();
        }
        return listener;
    }

    @Nullable
    @Override
    public String getTrackPageTitle() {
        return this.trackPageTitle;
    }

    @Override
    public void onPauseTrack() {
    }

    @Override
    public void onResumeTrack() {
    }

    @Override
    public Map registerPageProperties() {
        // The base map must be non-null and mutable, because the page title is put into it under
        // "$title".
        Map map = super.registerPageProperties();
        map.put("$title", getTrackPageTitle());
        return map;
    }

    public void scrollToTop() {
        // Does nothing before the fragment is added or before initView has set recyclerView.
        if (!isAdded() || this.recyclerView == null) {
            return;
        }
        // Stopping any fling first keeps it from carrying the list past position 0 after the jump.
        recyclerView.stopScroll();
        // This assumes the engine installs a LinearLayoutManager or a subclass of it; any other
        // layout manager would make the cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        dataManager.collapseTab();
    }


    /**
     * Bound to the load-more gesture in initView. It only passes the current track title to the
     * presenter.
     */
    public final void loadMoreData() {
        presenter.setTrackPageName(getTrackPageTitle());
    }

    public final void handleLoadError(Throwable throwable) {
        // After content has loaded once, later errors are ignored so the list stays visible.
        if (dataLoaded) {
            return;
        }
        // MARKET 页面报错处理使用 common 框架的
        if (RequestPage.MARKET.getRequestPageName().equals(pageName)) {
            getPageHelper().showError(throwable);
        } else {
            if (pageStateListener != null) {
                pageStateListener.onErrorShown(throwable);
            } else {
                getPageHelper().showError(throwable);
            }
        }
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        // Returns null before initView has found the refresh layout.
        if (ptrRecyclerView == null) {
            return null;
        }
        return ptrRecyclerView.getRecyclerView();
    }

    /**
     * Finds the adapter position of topBannerView and the cell at that position. If it is a
     * BannerCell, it tracks the extras of the sub-cell at the ViewPager's current page. Any
     * exception, such as an index out of range, is printed and swallowed.
     */
    public final void exposeTopBanner() {
        if (topBannerView == null) {
            return;
        }
        try {
            final int index = engine.getLayoutManager()
                    .getChildViewHolder(topBannerView)
                    .getBindingAdapterPosition();
            final BaseCell cell = (BaseCell) engine.getGroupBasicAdapter().getItemByPosition(index);
            if (cell instanceof BannerCell) {
                final BannerCell cbcell = (BannerCell) cell;
                final int currentIndex = topBannerView.getUltraViewPager().getCurrentItem();
                final JSONObject extra = cbcell.mCells.get(currentIndex).extras;
                trackBannerExposure(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackBannerExposure(JSONObject data) {
        // The throttle is shared by every banner. With exposures at 1000, 2000 and 3600 ms, the
        // first is tracked, the second is dropped because only 1000 ms have passed, and the third
        // is tracked because 2600 ms have passed.
        final long time = System.currentTimeMillis();
        // Threshold : 2500 milli seconds
        if (time - lastExposureTime < 2500) {
            return;
        }
        lastExposureTime = time;

        final String contentName = data.optString("resource_name");
        final String targetUrl = data.optString("link_url");
        final String imgUrl = data.optString("img_url");
        final int lastIndex = data.optInt("index", 0);
        final ResourceExposedEvent.Properties ep = new ResourceExposedEvent.Properties();
        ep.setContentName(contentName);
        ep.setImgUrl(imgUrl);
        ep.setLinkPageUrl(targetUrl);
        // Ranks are 1-based, so index 0, or a missing index, is reported as rank 1.
        ep.setResourceRank(lastIndex + 1);
        ep.setResourceModuleName("顶部轮播");
        final ResourceExposedEvent rae = new ResourceExposedEvent(ep);
        getTrackHelper().onTrackEvent(rae);
    }

    @Override
    public void onDataLoaded(JSONArray data) {
        // The current item count is used only in the log line below.
        final int index = engine.getGroupBasicAdapter().getItemCount();
        // The waterfall card id is built from the current track title, so after setPageTitle
        // changes that title, appended data goes to the card for the new title.
        final String waterfallId = String.format("container-waterfall-%s", getTrackPageTitle());
        Card card = engine.getCardById(waterfallId);
        LogUtil.d("tangram", "loadMoreDataCompleted id:" + waterfallId + ",card:" + card + ",pos:" + index + ",data:" + data.length());
        List<BaseCell> cellList = engine.parseComponent(data);
        // Nothing is appended when no card has that id or the JSON parses to no cells.
        if (card == null || cellList == null || cellList.isEmpty()) {
            return;
        }
        for (BaseCell cell : cellList) {
            LogUtil.d("tangram", "loadMoreDataCompleted cell:" + cell.extras);
        }
        card.addCells(cellList);
        // The card must be told its data changed, or the added cells are not laid out.
        card.notifyDataChange();
    }

    @Override
    public void showErrorView(Throwable throwable) {
        getLoadingHelper().hideLoading();
        // Non-API errors are reported with code -1 and their message prefixed. For an
        // ApiException, the cause's message is preferred over its own.
        int errorCode = -1;
        String errorMsg = "";
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            errorCode = apiException.getCode();
            if (apiException.getCause() != null) {
                errorMsg = apiException.getCause().getMessage();
            } else {
                errorMsg = apiException.getMessage();
            }
        } else {
            errorMsg = "其他错误：" + throwable.getMessage();
        }
        // The failure is reported before deciding whether the page shows an error state.
        CmsErrorReporter.report("api/v1/common/cms_custom_data", getTrackPageTitle(), String.valueOf(errorCode), errorMsg);
        handleLoadError(throwable);
    }

    @Override
    public void onListLoaded(JSONArray data, boolean isReset) {
        getLoadingHelper().hideLoading();
        getPageHelper().showContent();
        // isReset is passed through so dataManager can choose between replacing and extending its
        // content.
        dataManager.setData(data, isReset);
        // The ancestor is told about content only on the first successful load.
        if (!dataLoaded && pageStateListener != null) {
            pageStateListener.onContentLoaded();
        }
        dataLoaded = true;
    }

    @Override
    public void onLoadMoreCompleted(boolean hasMore) {
        // hasMore is passed to the refresh layout, which uses it for the load-more state.
        ptrRecyclerView.finishLoadMore(hasMore);
    }

    @Override
    public void onRefreshCompleted(boolean b) {
        ptrRecyclerView.finishRefreshWithHasMore(b);
    }

    @Override
    public void onFixJsonLoaded(JSONObject fixJson) {
        // Presenter results can arrive after the fragment has been removed; the isAdded check
        // drops them.
        if (!isAdded()) {
            return;
        }
        dataManager.showFixImage(fixJson);
    }

    @Override
    public void onTabLayoutLoaded(Boolean tabVisible, String selected) {
        if (!isAdded()) {
            return;
        }
        dataManager.updateTabLayout(tabVisible, selected);
    }

    public void setRefreshing(boolean refreshing) {
        if (!isAdded()) {
            return;
        }
        // This turns the pull-to-refresh gesture on or off; it does not start or stop a refresh.
        ptrRecyclerView.getRefreshLayout().setEnableRefresh(refreshing);
    }

    @Override
    public void setOnRefreshSimpleListener(PtrRecyclerView.OnRefreshSimpleListener refreshListener) {
        this.refreshSimpleListener = refreshListener;
    }

    @Override
    public void showEmptyView() {
        getLoadingHelper().hideLoading();
        String errorMsg = "CMS 数据为空";
        // An empty result is always reported with code 0, but the empty state is shown only if no
        // content has loaded yet.
        int errorCode = 0;
        CmsErrorReporter.report("api/v1/common/cms_custom_data", getTrackPageTitle(), String.valueOf(errorCode), errorMsg);
        if (!dataLoaded) {
            PageStateListener pageStateListener = this.pageStateListener;
            if (pageStateListener != null) {
                pageStateListener.onEmptyShown();
            } else {
                getPageHelper().showEmpty();
            }
        }
    }

    @Override
    public void setPageBgColor(String colorCode) {
        // Empty color codes are ignored. An ancestor PageBgColorHost takes precedence; otherwise
        // the container is colored, with #f9f9f9 passed as the default.
        if (!TextUtils.isEmpty(colorCode)) {

            if (pageHost != null) {
                pageHost.setPageBgColor(colorCode);
            } else
                dataListContainer.setBackgroundColor(ColorUtils.parseColor(colorCode, Color.parseColor("#f9f9f9")));

        }
    }

    @Override
    public void setPageTitle(String title) {
        // The title is applied only when an ancestor TitleListener exists and the title is
        // non-empty. The click tracker's title is updated as well, so later tracking uses it.
        if (titleListener != null) {
            if (title != null && !title.isEmpty()) {
                this.trackPageTitle = title;
                trackData.setTrackTitle(this.trackPageTitle);
                titleListener.setPageTitle(title);
            }
        }
    }

    @Override
    public void setHeaderImage(String url) {
        // Setting the flag turns on the parallax listener for the background image.
        bgImageSet = true;
        ImageSizer.loadScaledImage(mActivity, url, bgImageView);
    }

    /**
     * Registered in onCreate for the "Action.message.count.changed" action and unregistered in
     * onDestroy.
     */
    public final BroadcastReceiver messageCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageCountChanged();
        }
    };

    private void messageCountChanged() {
        // Covers the position range of GMessageArea cells, with the end bound exclusive. For
        // positions 3 to 5 that gives 3 and 6, so the same unread count is written into three
        // cells and three items are refreshed.
        int sidx = engine.getGroupBasicAdapter().findFirstPositionOfCell("GMessageArea");
        int eidx = engine.getGroupBasicAdapter().findLastPositionOfCell("GMessageArea") + 1;
        // When no such cell exists, the check skips the update.
        if (sidx > -1 && eidx > 0) {
            for (int idx = sidx; idx < eidx; idx++) {
                BaseCell cell = (BaseCell) engine.getGroupBasicAdapter().getItemByPosition(idx);
                if (cell != null) {
                    int count = RedDotCounter.getInstance().getCount();
                    MessageStyle.setUnreadNum(cell.extras, count);
                }
            }
            engine.getGroupBasicAdapter().notifyItemRangeChanged(sidx, (eidx - sidx));
        }
    }

    @Subscribe
    public void onHomeAppsRestRedMaskEvent(HomeRefreshEvent event) {
        // This and the app-update event both reload quietly by passing false to the presenter.
        presenter.scrollToTop(false);
    }

    @Subscribe
    public void onHomeAppsUpdateEvent(HomeAppsUpdateEvent event) {
        presenter.scrollToTop(false);
    }


    /**
     * Subscribed to header theme changes, but the handler has no body.
     */
    @Subscribe
    public void onHeaderUIThemeChangedEvent(FlagState uitheme) {
    }

    /**
     * Implemented by an ancestor that wants to supply its own track title and track helper; both
     * have fallbacks in this fragment.
     */
    public interface TrackInfoProvider {
        String getTrackPageTitle();

        TrackEventListener getTrackHelper();
    }

    public interface TitleListener {
        void setPageTitle(String title);
    }

    /**
     * Implemented by an ancestor that displays the content, error and empty states instead of this
     * fragment's page helper, except for errors on the MARKET page.
     */
    public interface PageStateListener {
        void onContentLoaded();

        void onErrorShown(Throwable throwable);

        void onEmptyShown();
    }

    /**
     * Marker for ancestors that want tab selection events sent through TabSelectionBus.
     */
    public static interface BusSupportSubscriber {
        @Keep
        void handleTabSelectedEvent(Event event);
    }

    /**
     * All of these are resolved in onAttach and may be null when no ancestor implements the type.
     */
    public PageBgColorHost pageHost;
    public RecyclerViewScrollListenersProvider scrollListenerProvider;
    public DataProvider dataSource;
    public RenderCallback loader;
    public TrackInfoProvider trackInfoProvider;
    public BusSupportSubscriber busSubscriber;
    public PageStateListener pageStateListener;
    public HeaderMovingListener headerMovingHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.pageHost = ClassUtils.parentFragmentOrActivityIsType(context, this, PageBgColorHost.class);
        this.titleListener = ClassUtils.parentFragmentOrActivityIsType(context, this, TitleListener.class);
        this.scrollListenerProvider = ClassUtils.parentFragmentOrActivityIsType(context, this, RecyclerViewScrollListenersProvider.class);
        this.dataSource = ClassUtils.parentFragmentOrActivityIsType(context, this, DataProvider.class);
        this.loader = ClassUtils.parentFragmentOrActivityIsType(context, this, RenderCallback.class);
        this.busSubscriber = ClassUtils.parentFragmentOrActivityIsType(context, this, BusSupportSubscriber.class);
        this.trackInfoProvider = ClassUtils.parentFragmentOrActivityIsType(context, this, TrackInfoProvider.class);
        this.pageStateListener = ClassUtils.parentFragmentOrActivityIsType(context, this, PageStateListener.class);
        this.headerMovingHandler = ClassUtils.parentFragmentOrActivityIsType(context, this, HeaderMovingListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe methods below; onDestroy unregisters them.
        BusManager.register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.message.count.changed");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(messageCountReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The engine is null if initView never ran, hence the check before destroying it.
        super.onDestroy();
        BusManager.unregister(this);
        if (busEventHandler != null) {
            TabSelectionBus.getInstance().unregister(busEventHandler);
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(messageCountReceiver);
        if (engine != null) {
            engine.destroy();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops exposure tracking while the fragment is not visible.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }


    /**
     * Null until the first onScrolled call records the starting vertical offset, which the
     * parallax listener uses as its reset point.
     */
    public Integer initialScrollOffset;
}
