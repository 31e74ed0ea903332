/*
 * Binds red packet entries to the item_red_packet layout: name, validity window, amount, rule and
 * status text, plus a background chosen by status. The amount goes through formatMoney and then
 * formatBalance, which shrinks the digits after the decimal point to 16dp. Tapping a row hands its
 * linkUrl to ConfigMessenger.push.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.LinearLayout
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.mine.entities.resp.RedPacketEntity
import java.math.BigDecimal
import java.text.DecimalFormat

class RedPacketAdapter(context: Context, list: ArrayList<RedPacketEntity>) :
    CommonAdapter<RedPacketEntity>(context, list) {

    override fun convert(holder: HomeViewHolder?, t: RedPacketEntity, viewType: Int, position: Int) {
        // A null holder skips binding entirely; the first row gets the dp_23 top margin and later
        // rows dp_3, and the cast throws unless the content's params are LinearLayout ones.
        val vb = holder?.let { ItemRedPacketBinding.bind(it.itemView) }?:return
        (vb.layoutContent.layoutParams as LinearLayout.LayoutParams).topMargin =
            context.resources.getDimensionPixelSize(if(position==0) R.dimen.dp_23 else R.dimen.dp_3)
        with(vb){
            tvPacketName.text = t.packetName
            tvValidity.text = formatValidity(t)
            tvAmount.text = formatBalance(t.packetAmount)
            tvRuleDesc.text = t.ruleDesc
            tvStatusDesc.text = t.statusDesc
            viewBackground.setBackgroundResource(getStatusBackground(t.status))
        }
        vb.root.setOnClickListener {
            ConfigMessenger.push(context, t.linkUrl)
        }
    }

    fun formatBalance(balance: String?): Spannable {
        val money = balance?.let { formatMoney(it.toDouble()) }
        val ss = SpannableString(money?:"")
        if(money?.contains(".") == true){
            ss.setSpan(AbsoluteSizeSpan(16, true), money.indexOf(".")+1, money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * Status 2, 3 and 4 pick the used, disabled and expired backgrounds; any other value gets the
     * normal one.
     */
    fun getStatusBackground(status: Int): Int {
        return when(status){
            2 -> R.drawable.bg_red_packet_item_used
            3 -> R.drawable.bg_red_packet_item_disable
            4 -> R.drawable.bg_red_packet_item_expired
            else -> R.drawable.bg_red_packet_item_normal
        }
    }

    fun formatValidity(t: RedPacketEntity) = DateTimeUtil.formatDate(t.beginDateTime, "yyyy-MM-dd HH:mm") +
            " 至 " + DateTimeUtil.formatDate(t.endDateTime, "yyyy-MM-dd HH:mm")

    /**
     * All items share one layout, so its resource id doubles as the view type.
     */
    override fun getLayoutAsItemViewType(t: RedPacketEntity?, position: Int): Int {
        return R.layout.item_red_packet
    }

    fun formatMoney(money : Double): String {
        var bigDecimal = BigDecimal.valueOf(money)
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
        val df = DecimalFormat("0.00")
        return df.format(bigDecimal.toDouble())
    }
}
