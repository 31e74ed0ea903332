package unnamed

import com.google.android.material.tabs.TabLayout
import android.view.View

/**
 * Holds the tabs of one page's tab layout floor and puts them into the TabLayout views that show
 * them (the one in the list and the floating one).
 */
class TabLayoutHost {

    private val tabItems: MutableList<TabWrapObject> = mutableListOf()

    val tabAdapter: TabAdapter = TabAdapter()

    fun setTabItems(items: List<TabWrapObject>) {
        tabItems.clear()
        tabItems.addAll(items)
    }

    fun getTabItems(): List<TabWrapObject> = tabItems

    inner class TabAdapter {
        /**
         * One tab per item, tagged with its TabWrapObject, which TabSelectionBus sends on.
         */
        fun setupTabs(tabLayout: TabLayout) {
            tabLayout.removeAllTabs()
            for (item in tabItems) {
                val tab = tabLayout.newTab()
                tab.text = item.text
                tab.tag = item
                tabLayout.addTab(tab, false)
            }
            tabLayout.getTabAt(0)?.select()
        }

        /**
         * Selections and taps on the tab views go to the listener (a TabLayoutView).
         */
        fun <L> bindListeners(tabLayout: TabLayout, listener: L) where L : TabLayout.OnTabSelectedListener, L : View.OnClickListener {
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.addOnTabSelectedListener(listener as TabLayout.OnTabSelectedListener)
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.view?.setOnClickListener(listener)
            }
        }
    }
}
