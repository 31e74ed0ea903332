/*
 * Recycler adapter that picks a layout and a binding from each item's itemType. Type 12 is a month
 * header, type 1 is a deal row, and any other value, including a null item or null itemType, is
 * the history footer entry. getLayoutAsItemViewType and convert must branch the same way, because
 * convert looks up view ids with requireViewById, which throws when the id is not in the inflated
 * layout. A click on a deal row opens its linkUrl, and a click on the footer calls
 * clickHistoryEntry.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.DealEntity

class DealListAdapter(
    context: Context,
    dealList: List<DealEntity?>,
    private val clickHistoryEntry: () -> Unit
) :
    CommonAdapter<DealEntity?>(context, dealList) {

    override fun convert(holder: HomeViewHolder, t: DealEntity?, viewType: Int, position: Int) {
        if (t?.itemType == 12) {
            holder.itemView.requireViewById<TextView>(R.id.tvMonth).text = t.month
            // The empty listener makes the header row take clicks without doing anything.
            holder.itemView.setOnClickListener { }
        } else if (t?.itemType == 1) {
            val itemView = holder.itemView
            // The date text is split on spaces: the first piece goes to tvDate and the second to
            // tvTime.
            val date = t.date?.split(" ")
            holder.itemView.requireViewById<TextView>(R.id.tvBalance).text = t.balance
            val tvDate = holder.itemView.requireViewById<TextView>(R.id.tvDate)
            tvDate.text = date?.get(0) ?: ""
            holder.itemView.requireViewById<TextView>(R.id.tvTime).text = date?.get(1) ?: ""

            val tvAmount = holder.itemView.requireViewById<TextView>(R.id.tvAmount)
            tvAmount.text = t.amount ?: ""
            holder.itemView.requireViewById<TextView>(R.id.tvDetails).text = t.details

            // Amounts of type 1 use color_f86b2b, and every other type uses color_111.
            if (t.type == 1) {
                tvAmount.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_f86b2b))
            } else {
                tvAmount.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_111))
            }

            itemView.setOnClickListener { openDealLink(itemView, t, it) }


        } else {
            holder.itemView.requireViewById<TextView>(R.id.tvHistoryEntry).text = t?.details ?: ""
            // The function reference ignores the clicked view and only calls clickHistoryEntry.
            holder.itemView.setOnClickListener(::onHistoryEntryClick)
        }
    }

    private fun onHistoryEntryClick(view: View) {
        clickHistoryEntry()
    }

    override fun getLayoutAsItemViewType(t: DealEntity?, position: Int): Int {
        // A null item or a null itemType counts as 0 and falls through to the footer layout.
        return if ((t?.itemType ?: 0) == 12) {
            R.layout.item_deal_list_month
        } else if ((t?.itemType ?: 0) == 1) {
            R.layout.item_deal_list_data
        } else {
            R.layout.item_history_foot_entry
        }
    }

    companion object {

        /**
         * Pushes the deal's linkUrl through ConfigMessenger, using the anchor view's context.
         */
        fun openDealLink(anchorView: View, data: DealEntity, view: View) {
            ConfigMessenger.push(anchorView.context, data.linkUrl)
        }
    }

}
