/*
 * Shows the full app catalogue, grouped by caption, in one RecyclerView, and lets the user pick,
 * remove and reorder a capped set of their own apps before saving them. After initData asks the
 * presenter for data, onDataLoaded flattens the captions into mAppsList and adds four delegate
 * adapters in a fixed order: the browse-mode my-apps block, a title, the caption tabs and the app
 * list. Edit mode replaces the browse block with a draggable five-column grid backed by
 * mMyAppDragList, which is kept index-aligned with mMyAppIds; the add, remove and move callbacks
 * change both lists. Done sends the joined ids to the presenter, and onSaveSuccess commits them as
 * the new originals and posts them on the bus. Cancel restores the originals instead.
 */
package com.fenlarex.home.activity

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.track.Track
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.CollectionUtils
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.home.adapter.CaptionTabAdapter
import com.fenlarex.home.adapter.AllAppsAdapter
import com.fenlarex.home.adapter.EditAppsAdapter
import com.fenlarex.home.adapter.MyAppGridAdapter
import com.fenlarex.home.contract.AllAppView
import com.fenlarex.home.entities.AllAppEntity
import com.fenlarex.home.entities.AppItemInfo
import com.fenlarex.home.presenter.AllAppPresenter
import com.fenlarex.util.ServiceAgreementManager
import com.fenlarex.util.track.NavContentClickEvent
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import org.greenrobot.eventbus.Subscribe
import unnamed.AppActionListener
import unnamed.AppItemTouchCallback
import unnamed.AppLauncher
import unnamed.HomeAppsUpdateEvent
import unnamed.BindPresenter
import unnamed.HomeRefreshEvent
import unnamed.LoginLabel
import unnamed.TitleAdapter
import java.lang.ref.WeakReference

/**
 * 所有应用界面
 */
@LoginLabel("应用列表")
class AllAppActivity : BaseActivity(), AllAppView, AppActionListener, TabLayout.OnTabSelectedListener {

    /**
     * 消息处理
     */
    class ActivityHandler(context: AllAppActivity) : Handler() {

        /**
         * Holds the activity only weakly, so a pending delayed message does not keep a finished
         * activity alive; a cleared reference simply skips the work.
         */
        private val mActivityRef = WeakReference<AllAppActivity>(context)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 re-runs refreshViews for the edit-on-entry case, and message 2 recomputes
            // the footer padding; both are sent with a 200 ms delay.
            when (msg.what) {
                1 -> {
                    //保证界面切成编辑后刷新状态
                    val activityRef = mActivityRef.get()
                    activityRef?.refreshViews()
                }
                2 -> {
                    //更新最后一个item视图
                    val activityRef = mActivityRef.get()
                    activityRef?.changeFootViewHeight()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each view is looked up on first access and the !! throws if the id is missing, so none of
     * these may be touched before the layout is set.
     */
    private val ivBack by lazy { findViewById<ImageView>(R.id.ivBack)!! }
    private val llSearch by lazy { findViewById<LinearLayout>(R.id.llSearch)!! }
    private val etContent by lazy { findViewById<EditText>(R.id.etContent)!! }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tvCancel)!! }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle)!! }
    private val tvDone by lazy { findViewById<TextView>(R.id.tvDone)!! }
    private val ll_my_app by lazy { findViewById<LinearLayout>(R.id.ll_my_app)!! }
    private val tv_my_title by lazy { findViewById<TextView>(R.id.tv_my_title)!! }
    private val rv_my_app by lazy { findViewById<RecyclerView>(R.id.rv_my_app)!! }
    private val rltEmptyApp by lazy { findViewById<View>(R.id.rltEmptyApp)!! }
    private val rlAllApp by lazy { findViewById<RecyclerView>(R.id.rlAllApp)!! }
    private val llBg by lazy { findViewById<View>(R.id.llBg)!! }
    private val layoutEl by lazy { findViewById<EmptyLayout>(R.id.layoutEl)!! }

    @BindPresenter
    private var mAllAppPresenter: AllAppPresenter? = null

    /**
     * Created lazily with this activity; onDestroy clears its queue.
     */
    private val mHandler: ActivityHandler by lazy { return@lazy ActivityHandler(this) }
    /**
     * Usable screen height from DeviceUtil, the starting point for the footer padding calculation
     * in changeFootViewHeight.
     */
    private val mAdapterHeight: Int by lazy { return@lazy DeviceUtil.getAdapterHeight(this) }
    private var mEditAdapter: EditAppsAdapter? = null
    private var mMyAppGridAdapter: MyAppGridAdapter? = null

    private var mCaptionAdapter: CaptionTabAdapter? = null
    private var mAllAppsAdapter: AllAppsAdapter? = null
    private var mLayoutManager: VirtualLayoutManager? = null


    private var mDelegateAdapter: DelegateAdapter? = null

    /**
     * The user's own caption as delivered by onDataLoaded; its apps list is overwritten with the
     * saved order in onSaveSuccess.
     */
    private var mCurrentCaption: AllAppEntity.CaptionListBean? = null

    //是否是编辑状态,默认是浏览状态
    private var mEditMode: Boolean = false
    /**
     * True when the intent extra is_edit_name asks for the page to open straight in edit mode.
     */
    private var mEditNameFromIntent = false
    /**
     * Last RecyclerView scroll state; onTabSelected only scrolls when it is idle.
     */
    private var mScrollState = 0
    private var mDragging = false

    private var mStatusBarHeight: Int = 0
    private var mTopBarHeight: Int = 0
    private var mBottomBarHeight: Int = 0
    /**
     * Subtracted from the tab scroll offset for every tab but the first, and added to the footer
     * height.
     */
    private var mTabOffset = 0
    private var mHeaderHeight = 0
    private var mItemHeight: Int = 0
    /**
     * After onDataLoaded this holds the app count of the last caption that has apps, because it is
     * reset at each such caption.
     */
    private var mAppCount = 0

    //用于拖拽的applist
    private val mMyAppDragList = arrayListOf<AllAppEntity.AppsBean>()

    //保存原始的app
    private val mOriginalMyApps = arrayListOf<AllAppEntity.AppsBean>()
    /**
     * Always rebuilt or moved together with mMyAppDragList so that mMyAppIds[i] is the id of
     * mMyAppDragList[i].
     */
    private var mMyAppIds = arrayListOf<Int>()
    private var mOriginalMyAppIds = arrayListOf<Int>()

    /**
     * Only captions with at least one app become tabs, so tab index i matches mTitleTypeList[i].
     */
    private val mTabList = arrayListOf<AllAppEntity.CaptionListBean>()
    private val mAppsList = arrayListOf<AllAppEntity.AppsBean>()
    private val mEditAppsList = arrayListOf<AllAppEntity.AppsBean>()
    /**
     * Start index in mAppsList of each tab's section, parallel to mTabList and matched against
     * AppsBean.titlePosition.
     */
    private var mTitleTypeList: ArrayList<Int> = arrayListOf()


    /**
     * Cap on the user's selection; replaced by the value that onDataLoaded receives.
     */
    private var mMaxSelectedCount = 9//定义最大数量

    /**
     * Delegate adapters are laid out in the order they are added, so the call order in
     * onDataLoaded fixes the screen order and the header count.
     */
    private fun addAdapter(adapter: DelegateAdapter.Adapter<*>?) {
        mDelegateAdapter?.addAdapter(adapter)
        mDelegateAdapter?.notifyDataSetChanged()
    }

    /**
     * Cancel path: drops every unsaved add, remove and move by copying the originals back and
     * rebuilding the id list from them.
     */
    private fun restoreMyApps() {
        mEditMode = false
        mMyAppDragList.clear()
        mMyAppDragList.addAll(mOriginalMyApps)
        updateMyAppIds()
        mAllAppsAdapter?.notifyDataSetChanged()
        mMyAppGridAdapter?.notifyDataSetChanged()
        refreshViews()
    }

    /**
     * The comparison uses ordered, comma-joined ids, so a pure reorder still counts as a change;
     * e.g. 3,5 versus 5,3 goes to the presenter.
     */
    private fun saveMyApps() {
        val currentAppIds = mMyAppIds.joinToString(separator = ",")
        if (currentAppIds == mOriginalMyAppIds.joinToString(separator = ",")) {
            //相同直接退出编辑状态
            mEditMode = false
            refreshViews()
        } else {
            //保存我的应用
            mAllAppPresenter?.saveAppIds(currentAppIds)
            loadingHelper.showLoading()
        }
    }

    private fun enterEditMode() {
        mEditMode = true
        refreshViews()
    }

    private fun openSearch() {
        trackHelper.onButtonClick("搜索点击")
        // Tag 2 is the value set in initView before any hint arrives, and in that case an empty
        // hint is forwarded; otherwise the current hint goes to the search page as hint, with
        // scene 2.
        var contentHint = if (etContent?.tag as Int == 2) "" else etContent.hint.toString()
        ConfigMessenger.push(this, "main.all_apps.search", mapOf(Pair("scene", "2"), Pair("hint", contentHint)))
    }

    /**
     * The lower bound of the range that AllAppsAdapter occupies in the delegate adapter, i.e. the
     * number of rows above mAppsList[0]; 0 before that adapter exists.
     */
    private fun getHeaderCount(): Int {
        return mAllAppsAdapter?.layoutHelper?.range?.lower ?: 0
    }

    /**
     * 1.把我的应用的界面高度计算出来
     * 2.把其它快速导航的类目最下面补足高度,使其占满屏幕
     */
    private fun changeFootViewHeight() {
        // Height of the edit grid when it is visible, which shrinks the space the last section
        // must fill.
        var myApp = 0
        if (ll_my_app != null && ll_my_app.visibility == View.VISIBLE) {
            myApp = ll_my_app.measuredHeight
            updateEmptyView(CollectionUtils.isEmpty(mMyAppDragList))
        }

        if (mAppCount > 0) {
            //其它应用
            val rowCount = mAppCount / 5 //行数
            var otherItemHeight = rowCount * mItemHeight
            // 不满一行时补一行
            if (mAppCount % 5 > 0) {
                otherItemHeight += mItemHeight
            }
            val otherCardViewHeight = otherItemHeight + mHeaderHeight //内容高度=高度+头部

            // For example, 2000 - 60 - 120 - 130 - 0 gives 1690 px of visible space, so a 215 px
            // last section gets a 1475 px footer (plus mTabOffset), and its tab can scroll it to
            // the top.
            val screenHeight = mAdapterHeight - mStatusBarHeight - mTopBarHeight - mBottomBarHeight - myApp
            if (otherCardViewHeight < screenHeight) {
                val delta = screenHeight - otherCardViewHeight
                mAllAppsAdapter?.setFootViewHeight(delta + mTabOffset)
            } else {
                mAllAppsAdapter?.setFootViewHeight(0)
            }
            // The footer is the last item of AllAppsAdapter, so only that row is rebound.
            mAllAppsAdapter?.notifyItemChanged(mAllAppsAdapter?.itemCount?.minus(1) ?: 0)
        }
    }

    private fun buildEditList() {
        mEditAppsList.clear()
        //重新生成编辑应用数据源
        mEditAppsList.add(AllAppEntity.AppsBean(0, mCurrentCaption?.title ?: "", "", "", "", 0, 0, 0, 11, false, "", 0))
        mEditAppsList.addAll(mMyAppDragList)
    }

    /**
     * Delayed so that ll_my_app has been measured after a visibility change before its height is
     * read.
     */
    private fun scheduleFootUpdate() {
        mHandler.sendEmptyMessageDelayed(2, 200)
    }

    /**
     * 按编辑/浏览状态刷新界面
     */
    private fun refreshViews() {
        updateTitleBar()
        updateEditLayout()
        mAppsList.forEach {
            it.isEdit = mEditMode
        }
        // In edit mode the browse-mode my-apps block is emptied, because the draggable grid in
        // ll_my_app shows the selection instead.
        if (mEditMode) {
            mEditAppsList.clear()
        } else {
            buildEditList()
        }
        mEditAdapter?.notifyDataSetChanged()
        mAllAppsAdapter?.notifyDataSetChanged()
        scheduleFootUpdate()
    }

    /**
     * Rebuilds the ids from the drag list in the same order, restoring the index alignment.
     */
    private fun updateMyAppIds() {
        mMyAppIds.clear()
        mMyAppDragList.forEach {
            mMyAppIds.add(it.id)
        }
    }

    /**
     * pos is the index in the my-apps grid and removePos is the row in mAppsList to rebind; a
     * negative pos, meaning the app is not selected, changes nothing.
     */
    private fun removeMyApp(pos: Int, appItem: AllAppEntity.AppsBean, removePos: Int) {
        if (pos >= 0) {
            mMyAppDragList.removeAt(pos)
            mMyAppGridAdapter?.notifyItemRemoved(pos)
            // Dropping from full to one below the cap rebinds the slot just after the last app,
            // the same slot that onAppAdd rebinds when the list fills.
            if (mMyAppDragList.size == mMaxSelectedCount - 1) {
                mMyAppGridAdapter?.notifyItemChanged(mMyAppDragList.size)
            }
            mMyAppIds.removeAt(pos)
            mAllAppsAdapter?.notifyItemChanged(removePos)
            Track.onEvent("app_selection", "delete", appItem.title, appItem.id * 1f)
            scheduleFootUpdate()
        }
    }

    /**
     * INVISIBLE rather than GONE, so the grid and the empty placeholder swap without changing
     * layout space.
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        rv_my_app?.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        rltEmptyApp?.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The adapter gets mMyAppIds itself, so in-place edits to that list are what it sees after
     * each notify.
     */
    private fun setupAllAppsAdapter(electronicCard: AllAppEntity.ElectronicCard?) {
        updateMyAppIds()

        mAllAppsAdapter = AllAppsAdapter(this, mAppsList, mMyAppIds, electronicCard, this)
        mAllAppsAdapter?.setHasStableIds(true)
        addAdapter(mAllAppsAdapter)
    }

    private fun setupCaptionData() {
        //我的应用
        tv_my_title?.text = mCurrentCaption?.title
        //先清空
        mMyAppDragList.clear()
        // Every selected app is marked type 12 before it is copied into the drag list.
        mCurrentCaption?.apps?.forEach {
            //单独添加一个类型
            it.type = 12
            mMyAppDragList.add(it)
        }
        //保存一份原始数据
        mOriginalMyApps.addAll(mMyAppDragList)
        //保存原始id
        mOriginalMyAppIds.clear()
        mOriginalMyApps.forEach {
            mOriginalMyAppIds.add(it.id)
        }
        //设置我的应用列表
        setupMyAppGrid()
    }

    /**
     * Five columns, matching the five-per-row arithmetic in changeFootViewHeight.
     */
    private fun setupMyAppGrid() {
        rv_my_app?.layoutManager = GridLayoutManager(getContext(), 5)
        //重新设置已经选择的应用adapter
        mMyAppGridAdapter = MyAppGridAdapter(mMyAppDragList, this, mMaxSelectedCount)
        // Drag gestures on the grid go through AppItemTouchCallback, which is given this activity
        // as its listener.
        ItemTouchHelper(AppItemTouchCallback(this)).attachToRecyclerView(rv_my_app)
        rv_my_app?.adapter = mMyAppGridAdapter
        updateEmptyView(CollectionUtils.isEmpty(mMyAppDragList))
    }

    private fun updateEditLayout() {
        if (mEditMode) {
            ll_my_app.visibility = View.VISIBLE
        } else {
            ll_my_app.visibility = View.GONE
        }
    }

    /**
     * The click listener passed here switches the page into edit mode.
     */
    private fun setupEditAdapter() {
        buildEditList()
        mEditAdapter = EditAppsAdapter(getContext(), mEditAppsList, View.OnClickListener {
            enterEditMode()
        }, this)
        addAdapter(mEditAdapter)
    }

    /**
     * Added after the edit adapter and before the app list, so these rows count toward
     * getHeaderCount.
     */
    private fun setupCaptionAdapters() {
        addAdapter(TitleAdapter(getContext(), getString(R.string.string_all_app)))

        mCaptionAdapter = CaptionTabAdapter(mTabList, this)
        addAdapter(mCaptionAdapter)
    }

    /**
     *顶部标题栏
     */
    private fun updateTitleBar() {
        //编辑态,显示完成和取消
        val DoneVisible = if (mEditMode) View.VISIBLE else View.GONE
        //编辑态,回退和搜索不显示
        val otherVisible = if (mEditMode) View.GONE else View.VISIBLE
        // Back and search are shown only in browse mode, while cancel, title and done are shown
        // only in edit mode.
        ivBack?.visibility = otherVisible //退出标悟
        llSearch.visibility = otherVisible//搜索框
        tvCancel?.visibility = DoneVisible
        tvTitle?.visibility = DoneVisible
        tvDone?.visibility = DoneVisible
        // The title text is set only on entering edit mode, since the title is hidden otherwise.
        if (mEditMode) {
            //编辑态,title为编辑
            tvTitle?.setText(R.string.edit)
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.all_app_layout

    override fun immersive() {
        StatusBarUtils.darkMode(this)
        StatusBarUtils.setPaddingSmart(this, llBg)
    }

    /**
     * Also serves as the retry action of the error layout; the fixed dimensions read here feed the
     * footer calculation.
     */
    override fun initData() {
        mAllAppPresenter?.loadSearchTitle()
        mStatusBarHeight = StatusBarUtils.getStatusBarHeight(getContext())
        mTopBarHeight = resources.getDimensionPixelSize(R.dimen.all_app_title_bar_height)
        mBottomBarHeight = resources.getDimensionPixelSize(R.dimen.dimen_48dp)
        mHeaderHeight = resources.getDimensionPixelSize(R.dimen.dimen_35dp)
        mItemHeight = resources.getDimensionPixelSize(R.dimen.my_app_item_height)
        mEditNameFromIntent = intent.getBooleanExtra("is_edit_name", false)
        layoutEl.showLoading()
        // The result arrives through onDataLoaded, onLoadError or an empty state.
        mAllAppPresenter?.loadMyApps()
    }

    /**
     * Ignored in edit mode, where taps add or remove apps instead of opening them.
     */
    override fun onAppClick(pos: Int, appItem: AllAppEntity.AppsBean, titleName: String) {
        if (!mEditMode) {
            // For status 1, AppLauncher.clearRedMask is called; its callback notifies the home
            // screen over the bus and rebinds this row.
            if (appItem.status == 1) {
                val context = getContext()
                AppLauncher.clearRedMask(context, appItem.id) {
                    BusManager.post(HomeRefreshEvent())
                    mAllAppsAdapter?.notifyItemChanged(pos)
                }
            }
            trackHelper.onTrackEvent(NavContentClickEvent(NavContentClickEvent.createProperties(titleName, appItem.id.toString(), appItem.title, "", "")))

            ServiceAgreementManager.router(getContext(), appItem.linkUrl, appItem.appUrl)

        }
    }

    /**
     * 标签列表
     */
    fun getTitleTypeList(): ArrayList<Int> = mTitleTypeList

    /**
     * Registers on the bus for HomeRefreshEvent and wires the title bar, the search box and the
     * scroll-to-tab sync.
     */
    override fun initView() {
        BusManager.register(this)
        hideActionBar()
        //set up views
        ivBack?.setOnClickListener { onBackPressed() }

        tvDone?.setOnClickListener { saveMyApps() }
        tvCancel?.setOnClickListener { restoreMyApps() }

        // The box is not focusable and only opens the search page on click.
        etContent.isFocusable = false
        etContent.isFocusableInTouchMode = false
        // Tag 2 marks that no hint has been delivered yet.
        etContent.tag = 2
        llSearch.setOnClickListener { openSearch() }
        etContent.setOnClickListener { openSearch() }

        val layoutManager = VirtualLayoutManager(getContext())
        mLayoutManager = layoutManager
        rlAllApp.layoutManager = layoutManager
        // Records the scroll state and whether the user's finger is dragging, so that only user
        // drags move the tab selection.
        rlAllApp.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                setScrollState(newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        setDragging(true)
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        setDragging(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Converts the first fully visible row into an index in mAppsList by removing the
                // rows above it.
                val headerCount = (mLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0) - getHeaderCount()
                // Only while dragging: a scroll caused by selecting a tab must not select a tab
                // again. Both app rows and section header rows carry their section start in
                // titlePosition.
                if (headerCount in 0 until mAppsList.size && isDragging()) {
                    mAppsList[headerCount].let { bean ->
                        mCaptionAdapter?.selectTab(getTitleTypeList().indexOf(bean.titlePosition))
                    }
                }
            }
        })

        // Stable ids are enabled here and on AllAppsAdapter.
        mDelegateAdapter = DelegateAdapter(layoutManager)
        mDelegateAdapter?.setHasStableIds(true)
        rlAllApp.adapter = mDelegateAdapter

        // Retrying re-runs the whole load, including reading the dimensions.
        layoutEl.setRetryListener { initData() }
    }

    fun setDragging(b: Boolean) {
        this.mDragging = b
    }

    fun setScrollState(r: Int) {
        this.mScrollState = r
    }

    fun isDragging(): Boolean {
        return mDragging
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed messages so that neither refresh runs after destruction.
        mHandler.removeCallbacksAndMessages(null)
        BusManager.unregister(this)
    }

    /**
     * Makes the saved selection the new baseline for the next cancel and the next comparison, and
     * leaves edit mode.
     */
    override fun onSaveSuccess() {
        loadingHelper.hideLoading()
        mEditMode = false
        mOriginalMyApps.clear()
        mOriginalMyApps.addAll(mMyAppDragList)
        updateMyAppIds()
        mOriginalMyAppIds.clear()
        mOriginalMyAppIds.addAll(mMyAppIds)
        mAllAppsAdapter?.notifyDataSetChanged()
        // Keeps the caption object in step with what was saved.
        mCurrentCaption?.apps?.clear()
        mCurrentCaption?.apps?.addAll(mMyAppDragList)
        refreshViews()
        ToastUtil.show(getContext(), R.string.save_successful)
        // The saved apps are copied into AppItemInfo records and posted as HomeAppsUpdateEvent.
        arrayListOf<AppItemInfo>().also { items ->
            mOriginalMyApps.forEach {
                items.add(
                    AppItemInfo(
                        it.id,
                        it.title,
                        it.image,
                        it.linkUrl,
                        it.appUrl,
                        it.actionType,
                        it.status
                    )
                )
            }
            BusManager.post(HomeAppsUpdateEvent(items))
        }
    }

    /**
     * i is the grid position; the loop finds the row in mAppsList with the same id, and falls back
     * to 0 if none matches.
     */
    override fun onAppDelete(i: Int, appItem: AllAppEntity.AppsBean) {
        var searchItemIndex = 0
        val searchTextLength = mAppsList.size
        for (index in 0 until searchTextLength) {
            if (mAppsList[index].id == appItem.id) {
                searchItemIndex = index
                break
            }
        }
        //我的应用
        removeMyApp(i, appItem, searchItemIndex)
    }

    /**
     * pos is the row in mAppsList; the grid index is found from the id and is -1 when the app is
     * not selected, which removeMyApp ignores.
     */
    override fun onRemoveClick(pos: Int, appItem: AllAppEntity.AppsBean) {
        removeMyApp(mMyAppIds.indexOf(appItem.id), appItem, pos)
    }

    /**
     * Adds only while below mMaxSelectedCount; otherwise a toast explains the limit.
     */
    override fun onAppAdd(position: Int, appItem: AllAppEntity.AppsBean) {
        if (mMyAppDragList.size < mMaxSelectedCount) {
            // The item is taken from mAppsList at position, not from the appItem argument.
            val curentAppItem = mAppsList[position]
            mMyAppDragList.add(curentAppItem)
            mMyAppIds.add(curentAppItem.id)
            mMyAppGridAdapter?.notifyItemInserted(mMyAppDragList.size - 1)
            // Reaching the cap rebinds the slot at index mMaxSelectedCount, which equals the new
            // size.
            if (mMyAppDragList.size == mMaxSelectedCount) {
                mMyAppGridAdapter?.notifyItemChanged(mMaxSelectedCount)
            }
            updateEmptyView(CollectionUtils.isEmpty(mMyAppDragList))
            mAllAppsAdapter?.notifyItemChanged(position)
            scheduleFootUpdate()
            Track.onEvent("app_selection", "add", curentAppItem.title, curentAppItem.id * 1f)
        } else {
            ToastUtil.show(getContext(), R.string.expert_max_selected)
        }
    }

    override fun onMove(from: Int, to: Int) {
        // Moves the app and its id identically, so the index alignment survives reordering.
        synchronized(this) {
            //更新mMyAppDragList
            val item = mMyAppDragList.removeAt(from)
            mMyAppDragList.add(to, item)
            //更新mMyAppIds
            val moveId = mMyAppIds.removeAt(from)
            mMyAppIds.add(to, moveId)
            mMyAppGridAdapter?.notifyItemMoved(from, to)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Scrolls only when idle. The target row is the header count plus the section start of the
        // tab, with the tab bar height as the offset; VirtualLayoutManager is cast as a
        // LinearLayoutManager for this.
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            (rlAllApp.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                getHeaderCount().plus(mTitleTypeList
                        .get(tab?.position ?: 0)
                ),
                (mCaptionAdapter?.getTabScrollView()?.measuredHeight ?: 0).minus(if (tab?.position == 0) 0 else mTabOffset)
            )
            // Uses 0 when the tab is null, matching the scroll target above.
            val captionBean=mTabList[tab?.position?:0]
            trackHelper.onTrackEvent(NavContentClickEvent(NavContentClickEvent.createProperties(
                captionBean.title,
                "0",
                captionBean.title,
                "",
                "")))
        }
    }

    /**
     * Same effect as the edit button: switches to edit mode and redraws.
     */
    override fun onEnterEditMode(pos: Int, appItem: AllAppEntity.AppsBean) {
        mEditMode = true
        refreshViews()
    }

    override fun onLoadError() {
        layoutEl.showError()
    }

    override fun onDataLoaded(myCaption: AllAppEntity.CaptionListBean, captionList: List<AllAppEntity.CaptionListBean>, electronicCard: AllAppEntity.ElectronicCard?, maxSelectedCount: Int) {
        // An empty caption list shows the empty state and leaves the adapters unbuilt.
        if (CollectionUtils.isEmpty(captionList)) {
            layoutEl.showEmpty()
            return
        }
        layoutEl.showContent()
        mMaxSelectedCount = maxSelectedCount
        mAppsList.clear()
        mCurrentCaption = myCaption
        mTabList.clear()
        // Builds one flat list in which each non-empty caption records its start index and tab,
        // and every caption after the first gets a section header row before its apps.
        captionList.forEach { titleBean ->
            if (titleBean.apps.size > 0) {
                // Reset per caption, so only the last non-empty caption's count remains for the
                // footer calculation.
                mAppCount = 0
                mTabList.add(titleBean)
                mTitleTypeList.add(mAppsList.size)
                // The first section gets no header row in the list.
                if (captionList[0] != titleBean) {
                    mAppsList.add(AllAppEntity.AppsBean(0, titleBean.title, "", "", "", 0, 0, 2, 11, mEditMode, "", mTitleTypeList[mTitleTypeList.lastIndex]))
                }
            }
            titleBean.apps?.forEach { appItem ->
                mAppCount++
                appItem.type = 12
                appItem.seg = titleBean.title
                // Each app points at its section start; with captions of 3 and 2 apps, starts are
                // 0 and 3, the header row sits at 3 and the second caption's apps at 4 and 5.
                appItem.titlePosition = mTitleTypeList[mTitleTypeList.lastIndex]
                mAppsList.add(appItem)
            }
        }
        // Order matters: the lists must be filled before the adapters are created, and the
        // adapters must be added in the order the screen shows them.
        setupCaptionData()
        setupEditAdapter()
        setupCaptionAdapters()
        setupAllAppsAdapter(electronicCard)
        refreshViews()
        // The mode is set after the first refresh, and message 1 redraws in edit mode once layout
        // has run.
        if (mEditNameFromIntent) {
            mEditMode = mEditNameFromIntent
            //重新进入编辑界面
            mHandler.sendEmptyMessageDelayed(1, 200)
        }
    }

    /**
     * first becomes the tag that openSearch checks, and second is shown as the hint.
     */
    override fun onSearchHintChanged(pair: Pair<Int, String>) {
        etContent.hint = pair.second
        etContent.tag = pair.first
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onLoadFinished() {
        loadingHelper.hideLoading()
    }

    @Subscribe
    fun onHomeAppsRestRedMaskEvent(event: HomeRefreshEvent) {
        // Only events meant for this page rebind the my-apps block and the app list.
        if (event.isAllApps()) {
            mEditAdapter?.notifyDataSetChanged()
            mAllAppsAdapter?.notifyDataSetChanged()
        }
    }
}
