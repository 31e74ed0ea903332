/*
 * Builds the privilege page as an ordered list of vlayout DelegateAdapter floors. loadData fetches
 * the page config and the first staggered-grid page together, turns the config's widgets into
 * floor adapters, and hands the list to the view; loadMore then appends further staggered pages to
 * the existing staggered floor. While building, the presenter keeps a running item offset and a
 * floor-id-to-offset map, which toAdapterPosition reads afterwards. Each refresh resets all of
 * this state, so loadMore is only meaningful after a loadData that produced a staggered floor.
 */
package com.fenlarex.privilege.presenter

import com.alibaba.android.vlayout.DelegateAdapter
import android.util.SparseIntArray

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.privilege.adapter.BannerFloorAdapter
import com.fenlarex.privilege.adapter.GapFloorAdapter
import com.fenlarex.privilege.adapter.TitledFloorAdapter
import com.fenlarex.privilege.adapter.ScrollFloorAdapter
import com.fenlarex.privilege.adapter.EnterpriseCustomizedAdapter
import com.fenlarex.privilege.adapter.SuspensionFloorAdapter
import com.fenlarex.privilege.adapter.WidgetFloorAdapter
import com.fenlarex.privilege.adapter.ProductGridFloorAdapter
import com.fenlarex.privilege.adapter.TripleItemFloorAdapter
import com.fenlarex.privilege.adapter.MoreTitledFloorAdapter
import com.fenlarex.privilege.adapter.CardFloorAdapter
import com.fenlarex.privilege.adapter.StaggeredGridAdapter
import com.fenlarex.privilege.adapter.ColumnFloorAdapter
import com.fenlarex.privilege.adapter.LeftColumnFloorAdapter
import com.fenlarex.privilege.adapter.RightColumnFloorAdapter
import com.fenlarex.privilege.adapter.TitleFloorAdapter
import com.fenlarex.privilege.entities.PrivilegeInfo
import com.fenlarex.privilege.entities.StaggeredGridInfo
import com.fenlarex.privilege.entities.StaggeredGridItem
import com.fenlarex.privilege.entities.WidgetInfo
import com.fenlarex.privilege.entities.WidgetInfoItem

import io.reactivex.Observable

import unnamed.IoScheduler
import unnamed.RxTransformers
import unnamed.PrivilegeContainerContractPresenter
import unnamed.PrivilegeContainerContractView
import unnamed.PrivilegeService
import unnamed.PrivilegeServiceImpl
import unnamed.SchedulerProvider

/**
 * Owns all paging, floor-building and offset state; the view supplies the context and receives
 * every result through its contract methods.
 */
class PrivilegeContainerPresenter(private val view: PrivilegeContainerContractView) :
    BasePresenter<PrivilegeContainerContractView>(view), PrivilegeContainerContractPresenter {

    private val service: PrivilegeService = PrivilegeServiceImpl()

    /**
     * Page number that loadData restarts the staggered feed from.
     */
    private val firstPageNo = 1
    /**
     * Next staggered page to request; fetchStaggered advances it only when a page actually
     * arrives, so a failed request retries the same page.
     */
    private var pageNo = firstPageNo

    /**
     * Set from the latest staggered page, and only when a code-12 floor exists; it drives
     * onRefreshCompleted and setRefreshEnabled.
     */
    private var hasMore: Boolean = false

    /**
     * Null means "leave the background unchanged" in showFloors; loadData clears it so a failed
     * config load does not reapply a stale color.
     */
    private var bgColor: String? = ""
    /**
     * Fallback shown by showFloors when no floors were built; null or empty selects the plain
     * empty view instead.
     */
    private var emptyUrl: String? = ""

    /**
     * Raised only by a code-12 widget during buildWidgetFloors; buildFloors checks it to decide
     * whether to add the staggered floor.
     */
    private var staggeredEnabled: Boolean = false
    /**
     * Floor id of the code-12 widget, used as the positionMap key for the staggered floor.
     */
    private var staggeredId: Int = 0

    /**
     * Running sum of itemCount over floors registered so far, giving each newly registered floor's
     * starting offset.
     */
    private var itemPosition: Int = 0
    /**
     * Offset reported by the last column floor, held until the suspension adapter exists and can
     * receive it.
     */
    private var pendingOffset: Int = 0
    private var staggeredAdapter: StaggeredGridAdapter? = null
    private var suspensionAdapter: SuspensionFloorAdapter? = null
    // Floor id -> position of the floor's first item
    private val positionMap: SparseIntArray = SparseIntArray()

    /**
     * Resets paging and page-level state before the combined request; floor offsets are reset
     * later in buildFloors.
     */
    override fun loadData() {
        pageNo = firstPageNo
        emptyUrl = ""
        staggeredEnabled = false
        staggeredId = 0
        hasMore = false
        bgColor = null
        // The staggered source never errors because fetchStaggered swallows failures, so only a
        // config failure reaches onError; the final true delays errors until both sources are
        // done.
        addSubscription(Observable.zip(
                service.getPrivilegeInfo().observeOn(SchedulerProvider.background()),
                fetchStaggered().observeOn(SchedulerProvider.background()),
                {
                    // Runs on the background scheduler the sources were moved to, so buildFloors
                    // mutates presenter state off the display thread before the list is moved on
                    // for showing.
                    privilege: PrivilegeInfo, staggered: StaggeredGridInfo -> buildFloors(privilege, staggered)
                },
                true
            ).observeOn(IoScheduler.scheduler())
                .doOnNext {
                    showFloors(it)
                }.doOnError {
                    onError(it)
                }.compose(RxTransformers.bindContext(view.context)))
    }

    /**
     * Requests the page after the last one loaded, because pageNo was advanced by the previous
     * successful fetch.
     */
    override fun loadMore() {
        addSubscription(fetchStaggered().observeOn(IoScheduler.scheduler())
            .compose(RxTransformers.bindContext(view.context))
            .doOnNext {
                onStaggeredLoaded(it)
            })
    }

    /**
     * The argument is used as a floor-id key; SparseIntArray returns 0 for an id that was never
     * registered, the same as for the first floor.
     */
    override fun toAdapterPosition(position: Int): Int {
        return positionMap.get(position)
    }

    /**
     * Order matters: enterprise floor, then widget floors, then suspension, then staggered. The
     * suspension step needs the pendingOffset left by the widget loop, and the staggered step
     * needs the staggeredEnabled flag it sets.
     */
    private fun buildFloors(privilege: PrivilegeInfo, staggered: StaggeredGridInfo): ArrayList<DelegateAdapter.Adapter<*>> {
        // Clears the previous build so offsets restart at 0 and the old adapters cannot receive
        // offsets or appended pages.
        positionMap.clear()
        itemPosition = 0
        pendingOffset = 0
        suspensionAdapter = null
        staggeredAdapter = null

        bgColor = privilege.bgColor
        emptyUrl = privilege.emptyUrl

        val list = ArrayList<DelegateAdapter.Adapter<*>>()
        val context = view.context
        // The enterprise and suspension floors are not entered in positionMap and do not advance
        // itemPosition.
        privilege.enterpriseCustomized?.let {
            list.add(EnterpriseCustomizedAdapter(context, it))
        }
        privilege.widgets?.forEach {
            list.addAll(buildWidgetFloors(it))
        }
        privilege.suspension?.let { suspension ->
            suspension.items?.let {
                // Created after every widget floor, so the suspensionAdapter check inside the
                // column case is always null during this build and the offset must be applied here
                // instead.
                val adapter = createSuspensionAdapter(it, suspension.position)
                suspensionAdapter = adapter
                // A zero offset, or no column floor at all, leaves the adapter's own offset
                // untouched.
                if (pendingOffset > 0) {
                    adapter.setOffset(pendingOffset)
                }
                list.add(adapter)
            }
        }

        // staggeredEnabled is only set by a code-12 floor in the widget loop above, so this check
        // must stay after that loop. Without such a floor, hasMore stays false from loadData() and
        // the fetched staggered page is discarded.
        if (staggeredEnabled) {
            hasMore = staggered.hasMore()
            // An empty or null first page adds no staggered floor, so later loadMore pages have no
            // adapter to append to.
            staggered.values?.let {
                if (it.isNotEmpty()) {
                    val adapter = createStaggeredAdapter(it)
                    staggeredAdapter = adapter
                    // The staggered floor is registered last; for example, if earlier floors
                    // counted 7 items, staggeredId maps to 7.
                    positionMap.put(staggeredId, itemPosition)
                    itemPosition += adapter.itemCount
                    list.add(adapter)
                }
            }
        } else {
            val widgetInfo = WidgetInfo(-1, position = 0, moreUrl = "")
            list.addAll(buildWidgetFloors(widgetInfo))
            list.addAll(buildWidgetFloors(widgetInfo))
        }

        return list
    }

    /**
     * Applies the background first, then picks the empty, web or content state from the built
     * list.
     */
    private fun showFloors(floors: List<DelegateAdapter.Adapter<*>>) {
        bgColor?.let { view.setBackgroundColor(it) }
        if (floors.isEmpty()) {
            view.onRefreshCompleted(false)
            if (emptyUrl.isNullOrEmpty()) {
                view.showEmptyView()
            } else {
                // emptyUrl cannot be null here because the preceding isNullOrEmpty check was
                // false.
                view.showWebFallback(emptyUrl!!)
            }
        } else {
            view.onRefreshCompleted(hasMore)
            view.showRefreshedView(floors)
        }
    }

    /**
     * doOnNext sits upstream of onErrorReturnItem, so the empty fallback item skips the increment.
     * For example, pageNo stays 2 after a failed request, while a success moves it to 3.
     */
    private fun fetchStaggered(): Observable<StaggeredGridInfo> {
        return service.getPinterest(pageNo).doOnNext{
            pageNo += 1
        }.onErrorReturnItem(StaggeredGridInfo())
    }

    /**
     * Items are appended only when the staggered floor exists; otherwise the page is dropped,
     * though hasMore and refresh state are still updated.
     */
    private fun onStaggeredLoaded(staggered: StaggeredGridInfo) {
        hasMore = staggered.hasMore()
        view.setRefreshEnabled(hasMore)
        staggered.values?.let {
            if (it.isNotEmpty()) {
                staggeredAdapter?.addItems(staggered.values)
            }
        }
    }

    /**
     * Completes the refresh with no more pages, so paging stops until the next loadData.
     */
    private fun onError(e: Throwable) {
        view.onRefreshCompleted(false)
        view.showErrorView(e)
        e.printStackTrace()
    }

    /**
     * Dispatches on storeId. Each case that yields an adapter records the floor id at the current
     * itemPosition, then advances by its itemCount. For example, a banner with id 5 and itemCount
     * 1 built at offset 0, followed by a gap with id 6, gives 5 to 0 and 6 to 1. A repeated id
     * overwrites the earlier entry, and an unmatched code returns an empty list.
     */
    private fun buildWidgetFloors(info: WidgetInfo): ArrayList<DelegateAdapter.Adapter<*>> {
        val code = info.storeId
        val widgets = ArrayList<DelegateAdapter.Adapter<*>>()
        when (code) {
            2 -> {
                info.items?.let {
                    val adapter = createBannerAdapter(it)
                    positionMap.put(info.id, itemPosition)
                    itemPosition += adapter.itemCount
                    widgets.add(adapter)
                }
            }
            // With several column floors, the last one's offset is the one kept in pendingOffset.
            1 -> {
                info.items?.let {
                    val adapter = createColumnAdapter(it, info.floorType)
                    pendingOffset = adapter.getOffset()
                    // Non-null only when this runs after the suspension floor was built in the
                    // same refresh.
                    val suspension = suspensionAdapter
                    if (suspension != null) {
                        suspension.setOffset(pendingOffset)
                    }
                    positionMap.put(info.id, itemPosition)
                    itemPosition += adapter.itemCount
                    widgets.add(adapter)
                }
            }
            5 -> {
                info.items?.let {
                    val adapter = createScrollAdapter(it)
                    positionMap.put(info.id, itemPosition)
                    itemPosition += adapter.itemCount
                    widgets.add(adapter)
                }
            }
            7 -> {
                info.items?.let {
                    val adapter = createProductGridAdapter(it)
                    positionMap.put(info.id, itemPosition)
                    itemPosition += adapter.itemCount
                    widgets.add(adapter)
                }
            }
            8 -> {
                info.items?.let {
                    // Any other item count, including null items, adds no floor and no positionMap
                    // entry.
                    if (it.size == 3) {
                        val adapter = createTripleItemAdapter(it)
                        positionMap.put(info.id, itemPosition)
                        itemPosition += adapter.itemCount
                        widgets.add(adapter)
                    }
                }
            }
            9 -> {
                info.items?.let {
                    val adapter = createCardAdapter(it)
                    positionMap.put(info.id, itemPosition)
                    itemPosition += adapter.itemCount
                    widgets.add(adapter)
                }
            }
            // Built without items, so a gap floor is added even when items is null.
            10 -> {
                val adapter = createGapAdapter()
                positionMap.put(info.id, itemPosition)
                itemPosition += adapter.itemCount
                widgets.add(adapter)
            }
            11 -> {
                // Title and gap floors are added even when items is null. An empty items list
                // passes a null item.
                val adapter = createTitleAdapter(info.position, info.title, info.moreUrl, info.items?.firstOrNull())
                positionMap.put(info.id, itemPosition)
                itemPosition += adapter.itemCount
                widgets.add(adapter)
            }
            13 -> {
                info.items?.let {
                    val adapter = createWidgetAdapter(it)
                    positionMap.put(info.id, itemPosition)
                    itemPosition += adapter.itemCount
                    widgets.add(adapter)
                }
            }
            // Adds no adapter here; the staggered floor is appended by buildFloors after all
            // widgets, using the id from the last code-12 widget seen.
            12 -> {
                staggeredEnabled = true
                staggeredId = info.id
            }
        }
        return widgets
    }

    private fun createBannerAdapter(items: List<WidgetInfoItem>) = BannerFloorAdapter(view.context, items)

    private fun createScrollAdapter(items: List<WidgetInfoItem>) = ScrollFloorAdapter(view.context, items)

    private fun createSuspensionAdapter(items: List<WidgetInfoItem>, position: Int) =
        SuspensionFloorAdapter(view.context, items, position)

    private fun createGapAdapter() = GapFloorAdapter(view.context)

    private fun createWidgetAdapter(items: List<WidgetInfoItem>) = WidgetFloorAdapter(view.context, items)

    private fun createProductGridAdapter(items: List<WidgetInfoItem>) =
        ProductGridFloorAdapter(view.context, items)

    private fun createTripleItemAdapter(items: List<WidgetInfoItem>) =
        TripleItemFloorAdapter(view.context, items)

    private fun createCardAdapter(items: List<WidgetInfoItem>) =
        CardFloorAdapter(view.context, items)

    private fun createStaggeredAdapter(items: List<StaggeredGridItem>) =
        StaggeredGridAdapter(view.context, items)

    /**
     * floorType 0 selects the left layout and any other value selects the right; both receive the
     * view as an extra collaborator.
     */
    private fun createColumnAdapter(items: List<WidgetInfoItem>, type: Int): ColumnFloorAdapter =
        if (type == 0) {
            LeftColumnFloorAdapter(view.context, items, view)
        } else {
            RightColumnFloorAdapter(view.context, items, view)
        }

    /**
     * position 0 selects the plain titled floor, and any other value selects the variant that is
     * also given the more-URL.
     */
    private fun createTitleAdapter(position: Int, title: String?, url: String?, item: WidgetInfoItem?): TitleFloorAdapter =
        if (position == 0) {
            TitledFloorAdapter(view.context, title, url, item)
        } else {
            MoreTitledFloorAdapter(view.context, title, url, item)
        }
}
