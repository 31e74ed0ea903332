/*
 * Single-item vlayout header that shows a welfare total, with an eye toggle that masks the
 * amounts. The static bind fills a given view from HomeWelfareInfo. It reads the
 * "home_payment_eye" preference into a BooleanRef, shows the total and description or masks them,
 * applies theme colours, and wires the details and eye clicks. An eye click flips that shared
 * flag, redraws the count, description and icon, and saves the flag, so the next bind starts from
 * it. The adapter itself never calls bind; updateInfo stores the info and notifies item 0.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.homepage.entites.HomeWelfareInfo
import kotlin.jvm.internal.Ref

class WelfareHeaderAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private var mInfo: HomeWelfareInfo,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the helper created in onCreateLayoutHelper.
     */
    private var layoutHelper: LayoutHelper? = null

    /**
     * Read once when the adapter is built; the default true means amounts are shown. bind reads
     * the preference again on its own.
     */
    private var isEyeOpen = SpUtilsForUser.getBoolean(mContext, "home_payment_eye", true)

    companion object {

        fun bind(
            context: Context,
            holderView: View,
            info: HomeWelfareInfo,
            trackHelper: TrackEventListener,
            titleBarTheme: HomeThemeCache.HeaderTheme?,
        ) {
            // A mutable box, so the eye listener and this bind share one flag; each bind call
            // creates its own.
            val isOpenEye = Ref.BooleanRef()
            isOpenEye.element = SpUtilsForUser.getBoolean(context, "home_payment_eye", true)

            val welfareTitleView = holderView.findViewById<TextView>(R.id.welfareTitle)!!
            val welfareCountView = holderView.findViewById<TextView>(R.id.welfareCount)!!
            val arrowTextView = holderView.findViewById<IconFontView>(R.id.arrow)!!
            val eyesTextView = holderView.findViewById<TextView>(R.id.eyes)!!
            val welfareTotalDescribeTextView = holderView.findViewById<TextView>(R.id.welfareTotalDesc)!!

            val welfareTotalDescribe = info.welfareTotalDescribe
            val welfareAmountValue = info.welfareAmountValue
            // The description shows only when both the template and the amount are non-empty;
            // otherwise it is GONE.
            if (!welfareTotalDescribe.isNullOrEmpty() && !welfareAmountValue.isNullOrEmpty()) {
                welfareTotalDescribeTextView.visibility = View.VISIBLE
                welfareTotalDescribeTextView.text = buildDescription(info, isOpenEye.element)
            } else {
                welfareTotalDescribeTextView.visibility = View.GONE
            }

            welfareTitleView.text = info.welfareTitle

            // A tap anywhere on the header opens the detail page.
            holderView.setOnClickListener {
                onOpenDetailsClick(context, trackHelper, it)
            }

            // Colours are set before the count text. applyTheme looks the views up again by id.
            applyTheme(holderView, info, titleBarTheme)

            // When masked, a fixed run of asterisks replaces the total.
            welfareCountView.text = if (isOpenEye.element) {
                info.welfareTotal
            } else {
                "******"
            }

            val eyesTextId = if (isOpenEye.element) {
                R.string.icon_font_eyes_open
            } else {
                R.string.icon_font_eyes_closed
            }

            eyesTextView.text = context.resources.getString(eyesTextId)

            // The listener captures this bind's views, info and flag box.
            eyesTextView.setOnClickListener {
                onToggleEyeClick(
                    isOpenEye,
                    welfareCountView,
                    info,
                    welfareTotalDescribeTextView,
                    eyesTextView,
                    context,
                    trackHelper,
                    it
                )
            }
        }

        /**
         * 打开账号总额界面
         */
        private fun onOpenDetailsClick(context: Context, trackHelper: TrackEventListener, view: View?) {
            // Route key handed to ConfigMessenger for the account total detail page.
            ConfigMessenger.push(context, "main.home.all_welfare_detail")
            trackHelper.onButtonClick("账号总额明细")
        }

        /**
         * 切换是否脱敏
         */
        private fun onToggleEyeClick(
            isOpenEye: Ref.BooleanRef,
            welfareCountView: TextView,
            info: HomeWelfareInfo,
            welfareTotalDescribeTextView: TextView,
            eyesTextView: TextView,
            context: Context,
            trackHelper: TrackEventListener,
            view: View?,
        ) {
            // Flips the flag first, so every redraw below uses the new state.
            isOpenEye.element = !isOpenEye.element
            welfareCountView.text = if (isOpenEye.element) {
                info.welfareTotal
            } else {
                "******"
            }

            // Text is set even if the view was hidden by bind; visibility is not changed here.
            welfareTotalDescribeTextView.text = buildDescription(info, isOpenEye.element)

            //修改眼睛图标
            val iconFontId = if (isOpenEye.element) {
                R.string.icon_font_eyes_open
            } else {
                R.string.icon_font_eyes_closed
            }
            eyesTextView.text = context.resources.getString(iconFontId)
            // Saved under the same key that bind and the constructor read, so later binds start in
            // the toggled state.
            SpUtilsForUser.putBoolean(context, "home_payment_eye", isOpenEye.element)

            trackHelper.onButtonClick("脱敏按钮")
        }

        // Replaces every "{amount}" in the template. For example, "Total {amount}" with amount
        // "12.5" gives "Total 12.5" when open and "Total ******" when masked. A null template
        // returns null, and a null amount while open becomes "".
        fun buildDescription(info: HomeWelfareInfo, isOpenEye: Boolean): String? {
            val welfareTotalDescribe = info.welfareTotalDescribe
            val welfareAmountValue = info.welfareAmountValue

            return if (isOpenEye) {
                welfareTotalDescribe?.replace("{amount}", welfareAmountValue ?: "")
            } else {
                welfareTotalDescribe?.replace("{amount}", "******")
            }
        }


        // Colour precedence is a valid header section from titleBarTheme first, then a non-empty
        // info.textColor, then the default. Text and primary colours always come from the same
        // source with the same default.
        fun applyTheme(holderView: View, info: HomeWelfareInfo?, titleBarTheme: HomeThemeCache.HeaderTheme?) {
            val welfareTitleView = holderView.findViewById<TextView>(R.id.welfareTitle)!!
            val welfareCountView = holderView.findViewById<TextView>(R.id.welfareCount)!!
            val arrowTextView = holderView.findViewById<IconFontView>(R.id.arrow)!!
            val eyesTextView = holderView.findViewById<TextView>(R.id.eyes)!!
            val welfareTotalDescribeTextView = holderView.findViewById<TextView>(R.id.welfareTotalDesc)!!

            var textColor = Color.parseColor("#32465A")
            var primaryColor = Color.parseColor("#32465A")
            // Section may be null even when the theme is present; both are checked below.
            val section = titleBarTheme?.header
            if (titleBarTheme != null && section != null && section.isValid) {
                textColor = section.getTextColor(textColor)
                primaryColor = section.getTextColor(primaryColor)
            } else if (!info?.textColor.isNullOrEmpty()) {
                // ColorUtils.parseColor is given the current colour as its fallback value.
                textColor = ColorUtils.parseColor(info?.textColor, textColor)
                primaryColor = ColorUtils.parseColor(info?.textColor, primaryColor)
            }
            welfareCountView.setTextColor(textColor)
            welfareTitleView.setTextColor(textColor)
            welfareTotalDescribeTextView.setTextColor(textColor)
            eyesTextView.setTextColor(primaryColor)
            arrowTextView.setTextColor(primaryColor)
        }


    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = SingleLayoutHelper()
        // A colour of 0 is fully transparent, so the header has no painted background.
        helper.setBgColor(0)
        layoutHelper = helper
        return helper
    }

    override fun getItemViewType(position: Int): Int {
        // Only one view type exists, since the adapter always has exactly one item.
        return 2
    }

    override fun getItemCount(): Int {
        // Always exactly one header item, whatever mInfo holds.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.layout_home_header_welfare_item, parent, false)
        // The holder is built by HomeViewHolder.createViewHolder from the inflated welfare layout.
        return HomeViewHolder.createViewHolder(mContext, itemView)
    }

    /**
     * Nothing happens here, so a rebind does not redraw the header from mInfo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    fun updateInfo(info: HomeWelfareInfo) {
        this.mInfo = info
        // Asks RecyclerView to rebind position 0, which runs the empty onBindViewHolder above.
        notifyItemChanged(0)
    }


}
