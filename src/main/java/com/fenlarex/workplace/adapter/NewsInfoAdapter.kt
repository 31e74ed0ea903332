/*
 * Shows the news section as a header row followed by one row per news item of the selected tab.
 * The tabs are built with the header view, each tagged with its list's news type; selecting one
 * records that type and tells the TabSelectListener, and the caller later hands the loaded items
 * to updateNews, which takes them only if that type is still selected. At the start the first
 * list's type and items are shown without any request.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.google.android.material.tabs.TabLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.workplace.entities.NewList
import com.fenlarex.workplace.entities.News
import unnamed.HomeViewHolder
import unnamed.TrackEventListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The news section: a header row with the title, the "more" link and one tab per news list (its
 * tag is the list's news type), then one row per news item of the selected tab. Selecting another
 * tab asks the listener for that tab's news, which arrive through updateNews.
 */
class NewsInfoAdapter(
    private val context: Context,
    private val news: News,
    private val trackHelper: TrackEventListener
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    /**
     * Implemented by the caller to load the news of a newly selected tab; the tab's tag holds the
     * news type.
     */
    interface TabSelectListener {
        fun onTabSelected(tab: TabLayout.Tab)
    }

    /**
     * Null until setTabListener is called; tab changes before that only update selectedType.
     */
    private var tabListener: TabSelectListener? = null
    /**
     * A null list of lists becomes empty, leaving only the header row and no tabs.
     */
    private val lists: List<NewList> = news.newLists ?: emptyList()
    /**
     * Starts as the first list's type, or 0 when there are no lists, matching the first tab that
     * TabLayout selects on its own.
     */
    private var selectedType: Int = lists.firstOrNull()?.newsType ?: 0
    /**
     * A copy of the first list's items, so updateNews can clear and refill it without touching the
     * News data.
     */
    private val items = ArrayList<NewList.NewsInfo>(lists.firstOrNull()?.newInfos ?: emptyList())

    fun setTabListener(listener: TabSelectListener) {
        tabListener = listener
    }

    /**
     * Shows the news of type, when it is still the selected tab; a late answer for a tab left
     * since is dropped.
     */
    fun updateNews(type: Int, newsInfoList: ArrayList<NewList.NewsInfo>) {
        // Compares with the type recorded by the tab listener: if the user switched from tab A to
        // B before A's news arrived, A's answer is ignored.
        if (type != selectedType) {
            return
        }
        items.clear()
        items.addAll(newsInfoList)
        // The whole range is refreshed because the new list may be longer or shorter than the old
        // one.
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().also { it.setBgColor(-1) }

    /**
     * One header plus the news items: 3 items give 4 rows.
     */
    override fun getItemCount(): Int = 1 + items.size

    /**
     * Only position 0 is the header; the two constants keep header and news rows in separate
     * holder pools.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_NEWS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val layout = if (viewType == TYPE_HEADER) R.layout.layout_work_news_header else R.layout.layout_work_news_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // Tabs are added when the header view is created, not on bind, so rebinding the header
        // does not add them again.
        if (viewType == TYPE_HEADER) {
            bindTabs(view.findViewById(R.id.newsTabs)!!)
        }
        return HomeViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        // The header shows the "more" link only when its url is non-empty; a click reports the
        // link title to tracking before opening the url.
        if (position == 0) {
            holder.setText(R.id.newsTitle, news.title)
            holder.setTextOrDefault(R.id.newsMore, news.moreLinkTitle, "")
            holder.setVisible(R.id.newsMore, !news.moreLinkUrl.isNullOrEmpty())
            holder.setOnClickListener(R.id.newsMore, View.OnClickListener {
                trackHelper.onButtonClick(news.moreLinkTitle ?: "")
                ConfigMessenger.push(context, news.moreLinkUrl)
            })
            return
        }
        // Row positions are shifted by the header: position 1 shows items[0], position 3 shows
        // items[2].
        val info = items[position - 1]
        AppImageLoader.loadWithPlaceholder(context, holder.getView(R.id.newsImage) as ImageView, info.image, R.color.color_f7f7f7)
        holder.setText(R.id.newsName, info.name)
        holder.setText(R.id.newsCommendTitle, info.commendTitle)
        holder.setText(R.id.newsComment, info.comment)
        holder.setText(R.id.newsFrom, info.fromUser)
        (holder.getView(R.id.newsTime) as TextView).text =
            info.time?.takeIf { it > 0 }?.let { TIME_FORMAT.format(Date(it)) } ?: ""
    }

    /** One tab per news list, built once per header view; the first is selected. */
    private fun bindTabs(tabLayout: TabLayout) {
        // The first addTab call makes TabLayout select that tab, before the listener below is
        // attached, so no request is sent for it.
        lists.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it.title).setTag(it.newsType))
        }
        // Registered after the tabs exist, so only selections made by the user reach it.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag was set from newsType when the tab was built; storing it first lets
                // updateNews reject answers for other tabs.
                selectedType = tab.tag as Int
                tabListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    companion object {
        /**
         * Distinct numbers for the two row shapes this adapter creates.
         */
        private const val TYPE_HEADER = 53
        private const val TYPE_NEWS = 54
        /**
         * The time shows month, day, hour and minute; a null or non-positive time leaves the text
         * empty.
         */
        private val TIME_FORMAT = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    }
}
