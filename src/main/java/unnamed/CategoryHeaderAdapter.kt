package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.home.entities.rsp.DisplayCategorySection
import com.google.android.material.tabs.TabLayout

/**
 * The tab bar above the category floors: one tab per floor, named after it. Picking a tab is
 * reported to [tabSelectedListener]; the page moves the selected tab along as the list scrolls.
 */
class CategoryHeaderAdapter(
    private val context: Context,
    private val section: DisplayCategorySection,
    private val tabSelectedListener: TabLayout.OnTabSelectedListener
) : DelegateAdapter.Adapter<HomeViewHolder>(), PositionedAdapter {

    private var position = 0
    private var tabLayout: TabLayout? = null

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 11

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_scene_zone_category_header, parent, false)
        return HomeViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val tabs = holder.getView(R.id.tabLayout) as TabLayout
        tabLayout = tabs
        // The listener is added after the tabs, so rebuilding them reports no pick.
        tabs.removeOnTabSelectedListener(tabSelectedListener)
        tabs.removeAllTabs()
        section.items?.forEachIndexed { index, floor ->
            tabs.addTab(tabs.newTab().setText(floor.sectionName), index == this.position)
        }
        tabs.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Selects the tab of the floor at [position]; a position outside the tabs is ignored.
     */
    override fun updatePosition(position: Int) {
        val tabs = tabLayout ?: return
        if (position < 0 || position >= tabs.tabCount) {
            return
        }
        this.position = position
        if (tabs.selectedTabPosition != position) {
            tabs.getTabAt(position)?.select()
        }
    }

    override fun currentPosition(): Int = position
}
