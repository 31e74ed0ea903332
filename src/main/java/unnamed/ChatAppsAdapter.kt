/*
 * Shows a chat message's app list as one card in a vlayout list: one item, one fixed view type,
 * and a SingleLayoutHelper registered with VLayoutRegistry. Creating the holder inflates the card,
 * sets its side margins from the AiAppsLayout helper's paddings and inserts that helper's page
 * view; binding then passes mInfo.apps to the same helper.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.response.ChatApps

class ChatAppsAdapter(
    val mContext: Context,
    val mTrackHelper: TrackEventListener,
    val mInfo: ChatApps
) : DelegatingAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once per adapter, so the paddings, the page view and the bound apps all come from this
     * one instance.
     */
    private val appsHelper = AiAppsLayout(mContext, mTrackHelper)

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 116
    }

    override fun createLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.get(mContext).register(layoutHelper)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val apps = mInfo.apps
        appsHelper.bindApps(itemView, apps)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(ResourceIds.Layout.layout_chat_apps_below_6, parent, false)
        val ll = view.findViewById<View>(ResourceIds.Id.ll) as RelativeLayout
        val params = ll.layoutParams as ViewGroup.MarginLayoutParams
        // The paddings are converted with toInt, which drops any fraction, e.g. 12.7 becomes a 12
        // margin.
        params.leftMargin = appsHelper.startPadding.toInt()
        params.rightMargin = appsHelper.endPadding.toInt()
        // The page view is appended after whatever the inflated layout already holds.
        val recyclerView = appsHelper.createPageView(parent)
        ll.addView(recyclerView)
        return HomeViewHolder.createViewHolder(mContext, view)
    }
}
