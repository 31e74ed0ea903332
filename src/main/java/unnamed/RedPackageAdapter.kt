/*
 * Lists pay red packages for selection, with each row showing amount, name, rule, status, time and
 * an optional unavailable reason. Available rows are clickable and styled normally, while
 * unavailable ones are greyed and have no listener. Picking one posts a ChoiceRedPackageEvent with
 * its instrument number on the bus and then finishes the hosting screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.cashdesk.entity.PayRedPackage
import com.fenlarex.jalvitro.cashdesk.event.ChoiceRedPackageEvent
import com.fenlarex.jalvitro.utils.BusManager

class RedPackageAdapter(private val context: Context, private val data: List<PayRedPackage>) :
    RecyclerView.Adapter<RedPackageAdapter.RedPackageViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null package is ignored. Otherwise the context must be an Activity, since it is cast and
     * finished right after the event is posted.
     */
    fun selectRedPackage(payRedPackage: PayRedPackage?) {
        if (payRedPackage == null) return
        BusManager.post(ChoiceRedPackageEvent(payRedPackage.instrumentNo))
        (context as Activity).finish()
    }

    /**
     * Formats to two decimals and enlarges only the digits after the point to 16dp. For example,
     * 12.5 becomes "12.50" with the span over indices 3 to 5, which is "50". With no point in the
     * text the start becomes 0 and the whole text is spanned.
     */
    fun formatAmount(amount: Double?): Spannable {
        val text = String.format("%.2f", amount)
        val span = SpannableString(text)
        val size = AbsoluteSizeSpan(16, true)
        span.setSpan(size, text.indexOf(".") + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun onBindViewHolder(holder: RedPackageViewHolder, position: Int) {
        val redPackage = data[position]
        val itemBinding = holder.itemBinding
        itemBinding.amountText.text = formatAmount(redPackage.amount)
        itemBinding.nameText.text = redPackage.name
        itemBinding.ruleDescText.text = redPackage.ruleDesc
        itemBinding.statusDescText.text = redPackage.statusDesc
        itemBinding.timeDescText.text = redPackage.timeDesc
        if (redPackage.not_available_desc.isNotEmpty()) {
            itemBinding.notAvailableDescText.visibility = View.VISIBLE
            itemBinding.notAvailableDescText.text = redPackage.not_available_desc
        } else {
            itemBinding.notAvailableDescText.visibility = View.GONE
        }
        itemBinding.checkIcon.visibility = View.VISIBLE
        if (redPackage.isAvailable) {
            itemBinding.itemContainer.setOnClickListener { v: View? -> selectRedPackage(redPackage) }
            itemBinding.nameText.setTextColor(holder.nameTextColors)
            itemBinding.itemBackground.setBackgroundResource(CashDeskRes.Drawables.shape_red_package_item)
        } else {
            // Clearing the listener matters because holders are recycled and may still carry an
            // available row's click.
            itemBinding.itemContainer.setOnClickListener(null)
            itemBinding.nameText.setTextColor(
                ContextCompat.getColor(
                    context,
                    CashDeskRes.Colors.color_333333
                )
            )
            itemBinding.itemBackground.setBackgroundResource(CashDeskRes.Drawables.bg_pay_red_packet_item_disable)
        }
        itemBinding.checkIcon.setImageResource(if (redPackage.isSelected) CashDeskRes.Icons.icon_item_selectd else CashDeskRes.Icons.icon_item_unchecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPackageViewHolder {
        val itemBinding = RedPackageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RedPackageViewHolder(itemBinding)
    }

    class RedPackageViewHolder(itemBinding: RedPackageItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val itemBinding: RedPackageItemBinding

        init {
            this.itemBinding = itemBinding
        }

        /**
         * Captured when the holder is created, before any bind recolors the name, so available
         * rows can restore the layout's own colors after a greyed bind.
         */
        val nameTextColors = itemBinding.nameText.textColors
    }
}
