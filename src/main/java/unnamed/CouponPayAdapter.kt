/*
 * Vlayout delegate adapter that shows a single cash-desk header row: the amount, an optional fee
 * line, a title shown only for coupon payment, and a details button that calls back to the owner.
 * All text is rebuilt from the constructor values on every bind.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper

class CouponPayAdapter(
    private val context: Context,
    private val isCouponPay: Boolean,
    private val amount: String,
    private val fee: Double? = null,
    private val onClickDetails: () -> Unit
) : DelegateAdapter.Adapter<CouponPayAdapter.CouponPayViewHolder>() {

    class CouponPayViewHolder(val binding: CashDeskHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponPayViewHolder {
        val binding = CashDeskHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        return CouponPayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponPayViewHolder, position: Int) {
        holder.binding.run {
            // Non-coupon payment sets the title to empty text rather than hiding the view.
            amountTitle.text = if (isCouponPay) {
                context.getString(R.string.string_need_supplementary_pay)
            } else {
                ""
            }
            onBindFeeAmount(this)

            details.setOnClickListener {
                onDetailsButtonClick(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Constant view type used for the only row this adapter produces.
        return 1000
    }

    override fun getItemCount() = 1

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    private fun onBindFeeAmount(binding: CashDeskHeaderBinding) {
        binding.amount.text = amount
        // Cleared first so that a null fee leaves the fee line empty; otherwise the fee is
        // formatted into the fee description string.
        binding.fee.text = ""
        fee?.run {
            binding.fee.text = context.getString(R.string.string_fee_desc, this)
        }
    }

    private fun onDetailsButtonClick(view: View) {
        onClickDetails.invoke()
    }
}
