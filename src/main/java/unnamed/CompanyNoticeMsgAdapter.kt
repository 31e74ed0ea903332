/*
 * Shows company notices through CommonAdapter, which inflates the layout from
 * getLayoutAsItemViewType and calls convert for each position. convert fills each row through
 * HomeViewHolder's chained setters.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.message.entities.MsgBean

/**
 * Company notices: date, title, text and an optional picture; an unread notice (status 1) carries
 * a red dot. Tapping a row hands its notice to the click listener.
 */
class CompanyNoticeMsgAdapter(context: Context, valueList: List<MsgBean>) :
    CommonAdapter<MsgBean>(context, valueList) {

    /**
     * Declared as a fun interface so that Kotlin callers can pass a lambda.
     */
    fun interface OnItemClickListener {
        fun onItemClick(msgBean: MsgBean)
    }

    /**
     * Read when a row is tapped, not when it is bound, so a later replacement also reaches rows
     * already shown. While it is null, taps do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun convert(holder: HomeViewHolder, msgBean: MsgBean, viewType: Int, position: Int) {
        val imageUrl = msgBean.companyNoticeMsgListImageUrl
        holder.setText(R.id.tv_end_time, DateTimeUtil.optionMessageDate(context, msgBean.date))
            .setText(R.id.tv_title, msgBean.title)
            .setText(R.id.tv_content, msgBean.companyNoticeMsgListContent)
            .setVisible(R.id.iv_red_dot, msgBean.status == 1)
            .setVisible(R.id.iv_notice_image, !TextUtils.isEmpty(imageUrl))
            .setOnItemClickListener { onItemClickListener?.onItemClick(msgBean) }
        // Only a non-empty URL is loaded. When it is empty, the chain above has already hidden the
        // image view.
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.setImageUrl(R.id.iv_notice_image, imageUrl)
        }
    }

    /**
     * Every notice gets this one layout, so there is a single view type.
     */
    override fun getLayoutAsItemViewType(t: MsgBean, position: Int): Int {
        return R.layout.layout_company_notice_msg_item
    }
}
