/*
 * Binds MsgBean asset-change messages into list rows. Each row shows a formatted date, a title and
 * an amount, plus one inflated title/content line for each asset-change entry. Every item uses the
 * same row layout.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.message.entities.MsgBean

class AssetsChangeNoticeAdapter(context: Context, valueList: List<MsgBean>) :
    CommonAdapter<MsgBean>(context, valueList) {

    override fun convert(holder: HomeViewHolder, msgBean: MsgBean, viewType: Int, position: Int) {
        holder.setText(
            R.id.tv_end_time,
            DateTimeUtil.optionMessageDate(context, msgBean.date)
        )
            .setText(R.id.tv_asserts_change_title, msgBean.title)
            .setText(R.id.tv_trading_amount, msgBean.assetsChangeListAmount)
            // 点击条目不做处理
            .setOnItemClickListener { }

        val rlLayout =
            holder.getView(R.id.rl_asset_change) as LinearLayout
        // Held rows can be bound again, so lines from an earlier binding are cleared before new
        // ones are added; a message with three entries ends with exactly three child lines.
        rlLayout.removeAllViews()
        for (i in 0 until msgBean.assetsChangeListSize) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_assert_change_detail, null)
            val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title)!!
            val tvContent: TextView = view.findViewById<TextView>(R.id.tv_content)!!
            tvTitle.text = msgBean.getAssetsChangeListTitleByIndex(i)
            tvContent.text = msgBean.getAssetsChangeListContentByIndex(i)
            rlLayout.addView(view)
        }

    }

    override fun getLayoutAsItemViewType(t: MsgBean, position: Int): Int {
        return R.layout.layout_assets_change_notice_item
    }
}
