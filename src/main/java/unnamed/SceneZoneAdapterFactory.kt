/*
 * Builds vlayout delegate adapters for home scene-zone sections, choosing a builder by the
 * section's bizType string. createAdapter looks the type up in FACTORIES and runs the matching
 * lambda, which casts the section to its concrete type and passes the view's context and
 * trackHelper into a new adapter. Category sections use createCategoryAdapters instead, which
 * returns a header adapter followed by one adapter per category floor. LAYOUT_IDS and SPAN_COUNTS
 * expose per-type layout and grid settings as public maps.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.R
import com.fenlarex.home.adapter.HomeSceneZoneBannerAdapter
import com.fenlarex.home.entities.rsp.BannerSection
import com.fenlarex.home.entities.rsp.BaseSceneZoneSection
import com.fenlarex.home.entities.rsp.DisplayCategorySection
import com.fenlarex.home.entities.rsp.DisplaySection

object SceneZoneAdapterFactory {
    private val BANNER_FACTORY: (view: SceneZoneContract.View, info: BaseSceneZoneSection<*>) -> DelegateAdapter.Adapter<*> =
        { view, info ->
            createBannerAdapter(view, info)
        }

    private val NEW_ITEMS_FACTORY: (view: SceneZoneContract.View, info: BaseSceneZoneSection<*>) -> DelegateAdapter.Adapter<*> =
        { view, info ->
            createNewItemsAdapter(view, info)
        }

    private val HOT_ITEMS_FACTORY: (view: SceneZoneContract.View, info: BaseSceneZoneSection<*>) -> DelegateAdapter.Adapter<*> =
        { view, info ->
            createHotItemsAdapter(view, info)
        }


    /**
     * Keys must equal the bizType values sent in sections; any other key, such as "categories",
     * has no single-adapter builder here.
     */
    private val FACTORIES: HashMap<String, (view: SceneZoneContract.View, info: BaseSceneZoneSection<*>) -> DelegateAdapter.Adapter<*>> = hashMapOf(
        "banners" to BANNER_FACTORY,
        "newItems" to NEW_ITEMS_FACTORY,
        "hotItems" to HOT_ITEMS_FACTORY,
    )

    /**
     * Each value pairs a layout resource with the id of a grid view inside it.
     */
    val LAYOUT_IDS = hashMapOf(
        "hotItems" to Pair(R.layout.layout_home_scene_zone_favorite_floor_item, R.id.gltGrid),
        "categories" to Pair(R.layout.layout_home_scene_zone_favorite_floor_item, R.id.gltGrid),
    )

    val SPAN_COUNTS = hashMapOf(
        "hotItems" to 2,
        "categories" to 2,
    )

    fun createAdapter(
        view: SceneZoneContract.View,
        data: BaseSceneZoneSection<*>
    ): DelegateAdapter.Adapter<*>? {
        // Returns null when bizType has no entry in FACTORIES. The chosen builder throws
        // ClassCastException if the section's class does not match its bizType.
        return FACTORIES[data.bizType]?.invoke(view, data)
    }

    private fun createBannerAdapter(
        view: SceneZoneContract.View,
        info: BaseSceneZoneSection<*>
    ): DelegateAdapter.Adapter<*> {
        return HomeSceneZoneBannerAdapter(
            view.context,
            info as BannerSection,
            view.trackHelper,
            view.lifecycleDelegate
        )
    }

    fun createCategoryAdapters(
        view: SceneZoneContract.View,
        info: BaseSceneZoneSection<*>
    ): MutableList<DelegateAdapter.Adapter<*>> {
        // The header adapter goes first so it sits above the floor adapters in the returned order.
        val adapters: ArrayList<DelegateAdapter.Adapter<*>> = ArrayList<DelegateAdapter.Adapter<*>>()
        adapters.add(
            CategoryHeaderAdapter(
                view.context,
                info as DisplayCategorySection,
                view.tabSelectedListener
            )
        )
        // Null items give size 0 and skip the loop, leaving only the header.
        val size = info.items?.size ?: 0
        info.items?.forEachIndexed { index, displayCategoryFloor ->
            run {
                // Copies the section's eventPointName and type onto each floor object itself,
                // mutating the shared items before each adapter is built.
                displayCategoryFloor.eventPointName = info.eventPointName
                displayCategoryFloor.type = info.type
                // Only the final floor gets true for the last flag; with 3 items, index 2 gets
                // true and indexes 0 and 1 get false.
                adapters.add(
                    HomeSceneCategoryAdapter(
                        view.context,
                        displayCategoryFloor,
                        index == size - 1,
                        view.trackHelper
                    )
                )
            }
        }
        return adapters
    }

    private fun createHotItemsAdapter(
        view: SceneZoneContract.View,
        info: BaseSceneZoneSection<*>
    ): DelegateAdapter.Adapter<*> {
        return HomeSceneZoneFavoriteAdapter(
            view.context,
            info as DisplaySection,
            view.trackHelper
        )
    }

    private fun createNewItemsAdapter(
        view: SceneZoneContract.View,
        info: BaseSceneZoneSection<*>
    ): DelegateAdapter.Adapter<*> {
        return SceneZoneAdapter(view.context, info as DisplaySection, view.trackHelper)
    }
}
