/*
 * Renders a display section as one row of a virtual-layout list: a header with the section title
 * and a container with one inflated view per item. Each bind clears and rebuilds the item views
 * and gives each item an event point name. Clicks on an item open its link and then report a click
 * event through the tracker.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.home.entities.rsp.DisplayItem
import com.fenlarex.home.entities.rsp.DisplaySection

class SceneZoneAdapter(private val context: Context,
                       private val data: DisplaySection,
                       private val trackerHelper: TrackEventListener): DelegateAdapter.Adapter<SceneZoneAdapter.SceneZoneViewHolder>() {

    /**
     * Returned for every position; with getItemCount fixed at 1, the whole section is a single
     * row.
     */
    private val viewType = 9

    inner class SceneZoneViewHolder(private val binding: SceneZoneBinding): RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): SceneZoneBinding {
            return binding
        }
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneZoneViewHolder {
        return SceneZoneViewHolder(SceneZoneBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: SceneZoneViewHolder, position: Int) {
        val binding = holder.getBinding()
        // Reset on every bind so a recycled header never keeps a visible more button or an old
        // listener.
        binding.header.moreButton.visibility = View.INVISIBLE
        binding.header.moreButton.setOnClickListener(null)

        // Clearing first stops rebinds from stacking duplicate item views.
        binding.lltItems.removeAllViews()
        binding.header.titleText.text = data.title

        // The event point name is the section point name, then the title, then "_" and the item
        // id, with nulls as empty text; for example "home", "Hot" and 7 give "homeHot_7".
        data.items?.forEach { di ->
            di.eventPointName = (data.eventPointName?.let { it } ?: "") +
                    (data.title?.let { it } ?: "") + "_" + (di.id?.let { it }?: "")
            binding.lltItems.addView(createItemView(binding.lltItems, di, position))
        }
    }

    fun createItemView(mContainer: ViewGroup, di: DisplayItem, position: Int): View {
        // Section type 1 uses the card layout; any other value uses the app layout.
        val resId = when(data.type) {
            1 -> R.layout.layout_home_scene_zone_new_card_item
            else -> R.layout.layout_home_scene_zone_new_app_item
        }
        val view = LayoutInflater.from(mContainer.context).inflate(resId, mContainer, false)
        // The image view may be absent from the inflated layout; in that case the image load is
        // skipped.
        val mImageView: ImageView? = view.findViewById(com.sdk.cp.R.id.image)
        setTextOrHide(view, R.id.txtDesc, di.title)
        setTextOrHide(view, R.id.txtSubDesc, di.desc)
        setTextOrHide(view, R.id.txtFee, di.footRemark)
        mImageView?.also {
            ImageLoaders.loadImage(it, di.image)
        }
        // position is the section's adapter position, so it is the same for every item rather than
        // the item's own index.
        view.setOnClickListener {
            onItemClick(view, di, this, position, it)
        }
        return view
    }

    /**
     * Missing text views are skipped. Empty or null text hides the view but keeps its space,
     * because it becomes INVISIBLE, not GONE.
     */
    private fun setTextOrHide(itemView: View, txtId: Int, content: String?) {
        val textView = itemView.findViewById<TextView>(txtId)
        if (textView != null)   {
            textView.text = content
            textView.visibility = if (TextUtils.isEmpty(content)) View.INVISIBLE  else View.VISIBLE
        }
    }

    /**
     * Navigation happens before tracking, and the tracked position is one-based (position + 1).
     */
    private fun onItemClick(view: View, info: DisplayItem, adapter: SceneZoneAdapter, position: Int, v: View) {
        // 配置的路由地址
        ConfigMessenger.push(view.context, info.linkUrl);
        // 埋点参数
        val props = ResourceClickEvent.createAppProp(adapter.data.title, info.getTrackId(), info.title, position + 1);
        props.imageUrl = info.image;
        props.linkUrl = info.linkUrl;
        val clickEvent = ResourceClickEvent(props);
        adapter.trackerHelper.onTrackEvent(clickEvent);
    }
}
