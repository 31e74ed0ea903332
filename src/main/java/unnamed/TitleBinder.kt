package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.homepage.entites.HomeTitleInfo
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/**
 * Fills a floor's title row (R.id.tvTitle, R.id.tvSubtitle, R.id.tvMore): the title, an optional
 * subtitle, and the "view all" link, shown only when the info has both its text and its URL. A tap
 * on the link reports onViewAll and opens the link.
 */
object TitleBinder {

    @JvmStatic
    fun bind(context: Context, itemView: View, titleInfo: HomeTitleInfo?, onViewAll: () -> Unit) {
        itemView.findViewById<TextView>(R.id.tvTitle)?.text = titleInfo?.title ?: ""
        itemView.findViewById<TextView>(R.id.tvSubtitle)?.let {
            val subTitle = titleInfo?.subTitle
            it.text = subTitle ?: ""
            it.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        itemView.findViewById<TextView>(R.id.tvMore)?.let { more ->
            if (titleInfo != null && titleInfo.showAllLabel()) {
                more.visibility = View.VISIBLE
                more.text = titleInfo.moreLinkTitle
                more.setOnClickListener {
                    onViewAll()
                    ConfigMessenger.push(context, titleInfo.moreLinkUrl)
                }
            } else {
                more.visibility = View.GONE
                more.setOnClickListener(null)
            }
        }
    }
}
