/*
 * Adds one tappable row to a vlayout DelegateAdapter. The row is a centred TextView built in code
 * rather than inflated from a layout file. Tapping it only calls the onExpand callback, so showing
 * the hidden assets is up to the caller. A SingleLayoutHelper places the row, and the adapter
 * always reports exactly one item.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R

/**
 * The cash desk row under a folded asset list; tapping it shows the other assets.
 */
class AssetsToggleItem(
    private val context: Context,
    private val onExpand: () -> Unit
) : DelegateAdapter.Adapter<AssetsToggleItem.ToggleViewHolder>() {

    class ToggleViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToggleViewHolder {
        /**
         * The same dp_10 padding goes on all four sides.
         */
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        val textView = TextView(context).apply {
            // RecyclerView.LayoutParams are set by hand because the view is created without a
            // parent; full width makes the whole row tappable and lets the centred text sit
            // mid-row.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(context, R.color.color_2089FF))
            setText(R.string.string_expand_more_assets)
        }
        return ToggleViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ToggleViewHolder, position: Int) {
        // The listener is set again on every bind, so a recycled holder always calls this
        // adapter's onExpand.
        holder.textView.setOnClickListener { onExpand.invoke() }
    }

    override fun getItemViewType(position: Int): Int {
        // Fixed view type for this single toggle row.
        return 1002
    }

    /**
     * Always exactly one row, so position is always 0.
     */
    override fun getItemCount() = 1

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }
}
