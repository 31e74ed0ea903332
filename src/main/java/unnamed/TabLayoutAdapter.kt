/*
 * Shows a TabLayout as a single-row section, sticky by default, and only when there is at least
 * one tab title. Each bind rebuilds the tabs from mTabList and restores the last selected tab. An
 * internal listener records the selection before forwarding every callback to the outer listener.
 * selectTab acts on the TabLayout captured by the most recent bind.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R

/**
 * Tab栏Adapter
 */
class TabLayoutAdapter(private var mTabList: ArrayList<String>, private var listener: TabLayout.OnTabSelectedListener, private val isSticky: Boolean? = true)
    : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This survives rebinds and is updated only by internalTabListener.
     */
    private var selectedPosition: Int = 0

    /**
     * This is null until the first bind, so selectTab does nothing before then.
     */
    private var tabLayout: TabLayout? = null

    override fun getItemCount() = if (mTabList.size > 0) 1 else 0

    /**
     * Only an explicit true gives a sticky header. Both null and false give a plain single row.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = if (isSticky == true) StickyLayoutHelper() else SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_more_app_tab, parent, false))
    }

    fun selectTab(position: Int) = synchronized(this) {
        // Selecting the tab that is already selected would send a reselect callback, so that case
        // is skipped.
        if (tabLayout?.selectedTabPosition != position) {
            tabLayout?.getTabAt(position)?.select()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        tabLayout = holder.itemView.findViewById(R.id.tl_tab)
        tabLayout?.setTabRippleColor(ColorStateList.valueOf(0x00000000))

        // The listener is detached while tabs are rebuilt. Otherwise adding the first tab would
        // fire onTabSelected and reset selectedPosition to 0.
        tabLayout?.removeOnTabSelectedListener(internalTabListener)
        tabLayout?.removeAllTabs()

        for (tabTitle in mTabList) {
            val newTab = tabLayout?.newTab()
            newTab?.text = tabTitle
            newTab?.let {
                tabLayout?.addTab(newTab)
            }
        }

        tabLayout?.addOnTabSelectedListener(internalTabListener)

        // The listener is attached again before this call, so restoring a position other than 0
        // notifies the outer listener.
        selectTab(selectedPosition)
    }

    private val internalTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            listener.onTabReselected(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is recorded as position 0.
            selectedPosition = tab?.position ?: 0
            listener.onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            listener.onTabUnselected(tab)
        }
    }

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
