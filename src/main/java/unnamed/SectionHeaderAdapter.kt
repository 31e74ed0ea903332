/*
 * A one-row vlayout adapter that shows a footprint section's title. A SingleLayoutHelper places
 * the row, and its view type is FootprintsActivity's title constant.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.mine.activity.FootprintsActivity
import com.fenlarex.mine.entities.resp.FootprintsRsp

/**
 * The title row above one section of footprints. The first section's title sits at the top of
 * the list; later ones keep a gap above them to set the sections apart.
 */
class SectionHeaderAdapter(
    private val context: Context,
    private val section: FootprintsRsp.FootprintSection,
    private val isFirst: Boolean
) : DelegateAdapter.Adapter<SectionHeaderAdapter.HeaderViewHolder>() {

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the inflated layout has no tvSectionTitle.
         */
        val tvSectionTitle: TextView = ViewCompat.requireViewById(itemView, R.id.tvSectionTitle)
    }

    /**
     * Each adapter covers exactly one section header.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = FootprintsActivity.ADAPTER_TYPE_TITLE

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_footprint_section_header, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // A null section title is shown as empty text.
        holder.tvSectionTitle.text = section.sectionTitle.orEmpty()
        // The first section gets 0 top padding. Later sections get the dp_10 dimension in pixels
        // as a gap above them. The left, right and bottom padding from the layout are kept.
        val top = if (isFirst) 0 else context.resources.getDimensionPixelSize(R.dimen.dp_10)
        holder.itemView.setPadding(
            holder.itemView.paddingLeft, top, holder.itemView.paddingRight, holder.itemView.paddingBottom
        )
    }
}
