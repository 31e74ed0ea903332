package com.fenlarex.message.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.message.entities.MsgListItem
import unnamed.HomeViewHolder
import unnamed.MsgListItemHolder
import unnamed.SingleTypeRecyclerAdapter

/**
 * Binds each MsgListItem into R.layout.recycler_item_main_message and routes row clicks through
 * handleItemClick.
 */
class MessageMainAdapter : SingleTypeRecyclerAdapter<MsgListItem> {

    constructor(context: Context) : super(context, R.layout.recycler_item_main_message)

    interface OnItemClickListener {
        fun onItemClick(item: MsgListItem)
    }

    /**
     * Must be assigned before a click reaches the else branch of handleItemClick, or accessing
     * this lateinit property throws.
     */
    lateinit var onItemClickListener: OnItemClickListener

    override fun convert(holder: HomeViewHolder, item: MsgListItem) {
        val msgNum = item.unread_count
        // Caps the badge text, e.g. 150 shows "99+" and 7 shows "7".
        val msgNumText = if (msgNum > 99) "99+" else msgNum.toString()
        holder.setImageUrl(R.id.ivIcon, item.icon)
                .setText(R.id.tvCategory, item.app_name)
                .setText(R.id.tvTitle, item.title)
                .setText(R.id.tvTime, DateTimeUtil.optionMessageDate(context, item.date))
                .setText(R.id.tvDesc, item.content)
                .setText(R.id.tvNumberRed, msgNumText)
                .setVisible(R.id.tvTitle, !TextUtils.isEmpty(item.title))
                .setVisible(R.id.ivRed, (item.messageType == 1 || item.messageType == 2) && item.status == 1)
                .setVisible(R.id.tvNumberRed, (item.messageType == 3 || item.messageType == 4) && item.unread_count > 0)
                .setOnClickListener(R.id.llMessage) { handleItemClick(item, it) }
    }

    private fun handleItemClick(item: MsgListItem, view: View) {
        // Navigation to linkUrl happens for every click, before any read-state handling below.
        ConfigMessenger.push(context, item.linkUrl)
        // The listener fires for non-type-4 items with status 1 or unread_count above 0, and for
        // type-4 items with unread messages whose link passes isGatWebUri. Everything else just
        // navigates.
        when {
            item.messageType == 4 && item.unread_count > 0 && !UriHelper.isGatWebUri(item.linkUrl) -> {//某一类型
                // Remembered so onResume can refresh this row after returning.
                MsgListItemHolder.select(item)
            }
            (item.messageType == 4 || item.status != 1)
                    && (item.messageType == 4 || item.unread_count <= 0)
                    && (item.messageType != 4 || item.unread_count <= 0 || !UriHelper.isGatWebUri(item.linkUrl))
                    -> return
            else -> { //需要更新 某一类数据
                onItemClickListener.onItemClick(item)
            }
        }
    }

    /**
     * Call from the host's onResume; rows are updated only when MsgListItemHolder reports a click.
     */
    fun onResume() {
        if (MsgListItemHolder.isClicked()) {
            updateData(MsgListItemHolder.takeCurrent())
        }
    }
}
