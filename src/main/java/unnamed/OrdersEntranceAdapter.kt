/*
 * Vlayout delegate adapter for one orders-entrance row. The row holds a title, a red count badge
 * and two clickable areas that call the optional all-orders and after-sales callbacks. Its layout
 * helper is a single-item layout styled through LayoutStyles.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper

class OrdersEntranceAdapter(
    private val context: Context,
    private val title: String,
    private val redNum: Int?,
    private val allOrdersListener: (() -> Unit)? = null,
    private val afterSalesListener: (() -> Unit)? = null
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            MineAllOrderViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrdersViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrdersViewHolder).binding.run {
            tvTitle.text = title
            // A null count is treated as zero, which hides the badge.
            with(redNum ?: 0) {
                if (this > 0) {
                    tvNumberRed.visibility = View.VISIBLE
                    // Counts above 99 are capped, so 150 reads 99+ while 42 reads 42.
                    tvNumberRed.text = if (this > 99) {
                        "99+"
                    } else {
                        this.toString()
                    }
                } else {
                    // GONE rather than INVISIBLE, so the badge takes no space when there is
                    // nothing to count.
                    tvNumberRed.visibility = View.GONE
                }
            }

            llAllOrders.setOnClickListener {
                onAllOrdersClick(it)
            }
            llAfterSales.setOnClickListener {
                onAfterSalesClick(it)
            }
        }
    }

    override fun getItemCount() = 1

    override fun getItemViewType(position: Int): Int {
        // Constant view type for the single row.
        return 4003
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = SingleLayoutHelper()
        LayoutStyles.applyHeaderStyle(helper)
        LayoutStyles.applySpacing(context, helper)
        return helper
    }

    private fun onAllOrdersClick(view: View) {
        // With no listener set, the click does nothing.
        allOrdersListener?.invoke()
    }

    private fun onAfterSalesClick(view: View) {
        afterSalesListener?.invoke()
    }

    class OrdersViewHolder(val binding: MineAllOrderViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
