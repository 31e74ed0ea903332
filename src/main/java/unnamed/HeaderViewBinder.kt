/*
 * Fills in the home page header row: company name or logo, the search, scan and message icons,
 * their colors and the message badge. Each bind method looks up its views by id in an already
 * inflated itemView (see createHeaderView), so the layout must hold those ids as the expected view
 * types. Colors come from an optional HomeThemeCache.HeaderTheme and fall back to fixed or
 * resource colors. The user's off-work and experience-account states from UserSession decide what
 * name text shows and whether scanning is offered. Every click handler posts a tracking event
 * first and then routes through ConfigMessenger to a "main.home" path.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.cms.track.CmsClickEvent
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.homepage.entites.HomeWelfareInfo

object HeaderViewBinder {

    /**
     * Forces the search, scan and company-name text to white, overriding colors an earlier bind
     * applied; the three ids must exist as TextViews or the casts throw.
     */
    fun setWhiteHeaderText(itemView: View) {
        val qrCode = itemView.findViewById<View>(R.id.qrCode) as TextView
        val qrScan = itemView.findViewById<View>(R.id.qrScan) as TextView
        val companyName = itemView.findViewById<View>(R.id.companyName) as TextView
        qrCode.setTextColor(Color.WHITE)
        qrScan.setTextColor(Color.WHITE)
        companyName.setTextColor(Color.WHITE)
    }

    /**
     * Binds the header variant that shows the company logo, with the search button on qrCode and
     * the scan button on qrScan, colored from the theme or from dark-on-white fallbacks.
     */
    fun bindEnterpriseHeader(
        mContext: FragmentActivity,
        trackHelper: TrackEventListener,
        itemView: View,
        headerTheme: HomeThemeCache.HeaderTheme?
    ) {
        val profile = ProfileManager.getInstance().getEnterpriseProfile(mContext)
        val companyName = itemView.findViewById<View>(R.id.companyName) as TextView
        val companyLogo = itemView.findViewById<View>(R.id.companyLogo) as ImageView
        // Off-work users see the leave-office string in place of the logo; otherwise the name view
        // is hidden and only the logo is loaded, which accepts a null profile logo.
        if (UserSession.getInstance().profile.offWork()) {
            companyName.visibility = View.VISIBLE
            companyLogo.visibility = View.GONE
            companyName.text = mContext.resources.getString(R.string.string_leave_office)
        } else {
            companyName.visibility = View.GONE
            companyLogo.visibility = View.VISIBLE
            AppImageLoader.loadDefault(companyLogo, profile?.companyLogo)
        }
        val qrCode = itemView.findViewById<View>(R.id.qrCode) as TextView
        // The qrCode view is reused as the search button by giving it the search icon-font glyph.
        qrCode.setText(R.string.icon_font_search)
        qrCode.visibility = View.VISIBLE
        // The page title is written into the event's properties map under "$title" before the
        // event is posted, and only then is search opened with scene "1" and a hint string from
        // resources.
        qrCode.setOnClickListener { v ->
            val event: TrackEvent<BtnClickEvent.Properties> =
                BtnClickEvent(BtnClickEvent.Properties("搜索点击", ""))
            (event.properties as MutableMap<String, Any>).put("\$title", "甲企业_首页")
            EventPoster.postTrackEvent(mContext, event)
            ConfigMessenger.push(
                mContext, "main.home.search", MapUtils.mapOfPairs(
                    Pair(
                        "scene",
                        "1"
                    ), Pair("hint", mContext.resources.getString(R.string.string_search_all_app_or_sku))
                )
            )
        }
        val qrScan = itemView.findViewById<View>(R.id.qrScan) as TextView
        qrScan.visibility = View.VISIBLE
        val header = headerTheme?.header
        // Each color falls back on its own: with no theme the result is #111111 text and icons on
        // #FFFFFF, and a theme that sets only bgColor still gets #111111 text.
        val textColor = header?.textColor ?: "#111111"
        val iconColor = header?.iconColor ?: "#111111"
        val bgColor = header?.bgColor ?: "#FFFFFF"
        // The fallbacks are never null, so these checks skip only a theme value that is an empty
        // string, and the view then keeps whatever color it had before.
        if (!TextUtils.isEmpty(bgColor)) {
            itemView.setBackgroundColor(ColorUtils.parseColor(bgColor))
        }
        if (!TextUtils.isEmpty(iconColor)) {
            qrCode.setTextColor(ColorUtils.parseColor(iconColor))
            qrScan.setTextColor(ColorUtils.parseColor(iconColor))
        }
        if (!TextUtils.isEmpty(textColor)) {
            companyName.setTextColor(ColorUtils.parseColor(textColor))
        }
        qrScan.setText(R.string.icon_font_scan)
        // Experience accounts get no scan button; the listener below is still attached, but a GONE
        // view receives no clicks.
        if (UserSession.getInstance().profile.isExperienceAccount()) {
            qrScan.visibility = View.GONE
        } else {
            qrScan.visibility = View.VISIBLE
        }
        qrScan.setOnClickListener { v ->
            trackHelper.onButtonClick("导航栏_扫一扫")
            ConfigMessenger.push(mContext, "main.home.scan")
        }
    }

    /**
     * Black counterpart of setWhiteHeaderText for the same three TextViews.
     */
    fun setBlackHeaderText(itemView: View) {
        val qrCode = itemView.findViewById<View>(R.id.qrCode) as TextView
        val qrScan = itemView.findViewById<View>(R.id.qrScan) as TextView
        val companyName = itemView.findViewById<View>(R.id.companyName) as TextView
        qrCode.setTextColor(Color.BLACK)
        qrScan.setTextColor(Color.BLACK)
        companyName.setTextColor(Color.BLACK)
    }

    /**
     * Shows a numbered badge, a plain dot or nothing, and a message count takes priority over the
     * dot flag.
     */
    fun updateRedIcon(redIcon: TextView) {
        val redWH = redIcon.resources.getDimensionPixelSize(R.dimen.dp_8)
        val messageCount = RedDotCounter.getInstance().getMessageCount()
        val isShowRedDot = RedDotCounter.getInstance().isShowRedDot()
        // Counts are capped for display: 5 shows "5" and 150 shows "99+"; the layout params are
        // changed in place, so the view must already have them, as an inflated child does.
        if (messageCount > 0) {
            redIcon.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            redIcon.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            redIcon.text = if (messageCount > 99) "99+" else messageCount.toString()
            redIcon.visibility = View.VISIBLE
        } else if (isShowRedDot) {
            redIcon.layoutParams.width = redWH
            redIcon.layoutParams.height = redWH
            redIcon.text = ""
            redIcon.visibility = View.VISIBLE
        } else {
            redIcon.visibility = View.GONE
        }
    }
    /**
     * Adds the status bar height on top of the current top padding, so each call adds again: with
     * a top padding of 10px and a 24px bar, one call gives 34px and a second gives 58px.
     */
    fun applyStatusBarPadding(context: Context, titleContent: View) {
        val statusH = StatusBarUtils.getStatusBarHeight(context)
        titleContent.setPadding(
            titleContent.paddingLeft,
            titleContent.paddingTop + statusH,
            titleContent.paddingRight,
            titleContent.paddingBottom
        )
    }

    /**
     * Colors view with the theme's background, or with defaultColor when there is no header theme;
     * a null view does nothing, and context is not used.
     */
    fun applyHeaderBackground(
        context: Context,
        view: View?,
        defaultColor: Int,
        headerTheme: HomeThemeCache.HeaderTheme?
    ) {
        var defaultColor = defaultColor
        val header = headerTheme?.header
        // When a header exists, the result is whatever getBgColor returns when given the caller's
        // color as its fallback; the ?: only covers a missing header.
        defaultColor = header?.getBgColor(defaultColor) ?: defaultColor
        view?.setBackgroundColor(defaultColor)
    }

    /**
     * Grows the view's layout height in place by the status bar height, for example 48px to 72px
     * with a 24px bar; repeated calls keep adding.
     */
    fun extendHeightForStatusBar(context: Context, view: View){
        view.layoutParams.height += StatusBarUtils.getStatusBarHeight(context)
    }

    /**
     * With attachToRoot set to false, the view gets parent's layout params but is not added to it;
     * the caller attaches it.
     */
    fun createHeaderView(mContext: Context, parent: ViewGroup) : View {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_home_header_item, parent, false)
    }

    /**
     * Binds the themed module header: the name text, the scan, search and message icons with the
     * red badge, and click handlers whose CMS events carry resourceModuleName.
     */
    fun bindHeaderModule(
        mContext: Context,
        itemView: View, resourceModuleName: String,
        headerTheme: HomeThemeCache.HeaderTheme?
    ) {
        val profile = ProfileManager.getInstance().getEnterpriseProfile(mContext)
        //1 企业Logo名称
        val companyName = itemView.findViewById<View>(R.id.companyName) as TextView
        // Off-work users see their own name; otherwise the enterprise company name is shown, or an
        // empty string when there is no profile.
        if (UserSession.getInstance().profile.offWork()) {
            companyName.text = UserSession.getInstance().profile.name
        } else {
            companyName.text = profile?.companyName ?: ""
        }
        //1.1 icon图标
        val isExperienceAccount = UserSession.getInstance().profile.isExperienceAccount()
        val scanIcon = itemView.findViewById<View>(R.id.scanIcon) as TextView
        val searchIcon = itemView.findViewById<View>(R.id.searchIcon) as TextView
        // messageView only has to be some View, since it just takes the click; the !! throws if
        // the id is missing.
        val messageView = itemView.findViewById<View>(R.id.messageView)!!
        val messageIcon = itemView.findViewById<View>(R.id.messageIcon) as TextView
        val redIcon = itemView.findViewById<View>(R.id.redIcon) as TextView
        //消息按钮小红点
        updateRedIcon(redIcon)
        //1.2 icon字样颜色
        var iconTextColor = ContextCompat.getColor(
            mContext,
            R.color.color_default_home_page_header_icon_and_text
        )
        //企业logo名称，控制颜色
        var defaultTextColor =
            ContextCompat.getColor(mContext, R.color.home_header_default_text_color)
        // Theme colors replace the resource defaults only when the header is valid and the
        // specific field is non-empty; a valid header with an empty textColor keeps the default
        // name color but can still change the icons.
        val header = headerTheme?.header
        if (header != null && header.isValid) {
            if (!TextUtils.isEmpty(header.iconColor)) {
                iconTextColor = ColorUtils.parseColor(header.iconColor)
            }
            if (!TextUtils.isEmpty(header.textColor)) {
                defaultTextColor = ColorUtils.parseColor(header.textColor)
            }
        }
        //icon字体颜色
        scanIcon.setTextColor(iconTextColor!!)
        searchIcon.setTextColor(iconTextColor)
        messageIcon.setTextColor(iconTextColor)

        //企业logo名称颜色
        companyName.setTextColor(defaultTextColor)

        //消息入口
        messageView.setOnClickListener {
            onMessageClick(
                "GCMS_首页",
                resourceModuleName,
                mContext,
                it
            )
        }
        // Experience accounts get the scan icon hidden, and no click listener is set on it in that
        // case.
        if (isExperienceAccount) {
            scanIcon.visibility = View.GONE
        } else {
            scanIcon.visibility = View.VISIBLE
            scanIcon.setOnClickListener {
                onScanClickWithModule(
                    "GCMS_首页",
                    resourceModuleName,
                    mContext,
                    it
                )
            }
        }
        // Search is shown for every account type.
        searchIcon.visibility = View.VISIBLE
        searchIcon.setOnClickListener {
            onSearchClickWithModule(
                "GCMS_首页",
                resourceModuleName,
                mContext,
                it
            )
        }
    }

    /**
     * Posts a CMS click event with the page title, the module name, the message label and an empty
     * fourth argument, then opens the message list route; view is not used.
     */
    private fun onMessageClick(
        trackPageTitle: String,
        resourceModuleName: String,
        mContext: Context,
        view: View?
    ) {
        EventPoster.post(
            mContext, CmsClickEvent.createEvent(
                trackPageTitle,
                resourceModuleName, "消息", ""
            )
        )
        ConfigMessenger.push(mContext, "main.home.to_message_list_v")
    }

    /**
     * Same order as the message click: a CMS event with the scan label, then the scan route.
     */
    private fun onScanClickWithModule(
        trackPageTitle: String,
        resourceModuleName: String,
        mContext: Context,
        view: View?
    ) {
        EventPoster.post(
            mContext, CmsClickEvent.createEvent(
                trackPageTitle,
                resourceModuleName, "扫一扫", ""
            )
        )
        ConfigMessenger.push(mContext, "main.home.scan")
    }
    /**
     * Unlike the logo and transparent header searches, this one sends only scene "1" with no hint,
     * and the event's fourth argument carries the search route; the push also passes 0 and null as
     * its extra arguments.
     */
    private fun onSearchClickWithModule(
        trackPageTitle: String,
        resourceModuleName: String,
        mContext: Context,
        view: View?
    ) {
        // Sized for its single entry.
        val params: MutableMap<String, String> = HashMap(1)
        params["scene"] = "1"
        EventPoster.post(
            mContext, CmsClickEvent.createEvent(
                trackPageTitle,
                resourceModuleName, "搜索", "main.home.search"
            )
        )
        ConfigMessenger.push(mContext, "main.home.search", params, 0, null)
    }
    /**
     * A reduced form of bindHeaderModule: it leaves the company name and search icon alone, so
     * only the theme's iconColor is read and its textColor is ignored.
     */
    fun bindHeaderIcons(
        mContext: Context,
        itemView: View,
        resourceModuleName: String,
        headerTheme: HomeThemeCache.HeaderTheme?
    ) {
        //1.1 icon图标
        val isExperienceAccount = UserSession.getInstance().profile.isExperienceAccount()
        val scanIcon = itemView.findViewById<View>(R.id.scanIcon) as TextView
        val messageView = itemView.findViewById<View>(R.id.messageView)!!
        val messageIcon = itemView.findViewById<View>(R.id.messageIcon) as TextView
        val redIcon = itemView.findViewById<View>(R.id.redIcon) as TextView
        //消息按钮小红点
        updateRedIcon(redIcon)
        //1.2 icon字样颜色
        var iconTextColor = ContextCompat.getColor(
            mContext,
            R.color.color_default_home_page_header_icon_and_text
        )
        val header = headerTheme?.header
        if (header != null && header.isValid) {
            if (!TextUtils.isEmpty(header.iconColor)) {
                iconTextColor = ColorUtils.parseColor(header.iconColor)
            }
        }
        //icon字体颜色
        scanIcon.setTextColor(iconTextColor!!)
        messageIcon.setTextColor(iconTextColor)

        //消息入口
        messageView.setOnClickListener {
            onMessageIconClick(
                "GCMS_首页",
                resourceModuleName,
                mContext,
                it
            )
        }
        if (isExperienceAccount) {
            scanIcon.visibility = View.GONE
        } else {
            scanIcon.visibility = View.VISIBLE
            scanIcon.setOnClickListener {
                onScanIconClick(
                    "GCMS_首页",
                    resourceModuleName,
                    mContext,
                    it
                )
            }
        }
    }

    /**
     * Same event-then-route sequence as onMessageClick.
     */
    private fun onMessageIconClick(
        trackPageTitle: String,
        resourceModuleName: String,
        mContext: Context,
        view: View?
    ) {
        EventPoster.post(
            mContext, CmsClickEvent.createEvent(
                trackPageTitle,
                resourceModuleName, "消息", ""
            )
        )
        ConfigMessenger.push(mContext, "main.home.to_message_list_v")
    }

    /**
     * Same event-then-route sequence as onScanClickWithModule.
     */
    private fun onScanIconClick(
        trackPageTitle: String,
        resourceModuleName: String,
        mContext: Context,
        view: View?
    ) {
        EventPoster.post(
            mContext, CmsClickEvent.createEvent(
                trackPageTitle,
                resourceModuleName, "扫一扫", ""
            )
        )
        ConfigMessenger.push(mContext, "main.home.scan")
    }

    /**
     * Binds the welfare header, whose colors may also come from the welfare data returned with the
     * page, and whose clicks are tracked through trackHelper.
     */
    fun bindWelfareHeader(
        mContext: Context,
        trackHelper: TrackEventListener,
        itemView: View,
        welfareInfo: HomeWelfareInfo?,
        headerTheme: HomeThemeCache.HeaderTheme?
    ) {
        val profile = ProfileManager.getInstance().getEnterpriseProfile(mContext)
        //1 企业Logo名称
        val companyName = itemView.findViewById<View>(R.id.companyName) as TextView
        if (UserSession.getInstance().profile.offWork()) {
            companyName.text = UserSession.getInstance().profile.name
        } else {
            companyName.text = profile?.companyName ?: ""
        }
        //1.1 icon图标
        val isExperienceAccount = UserSession.getInstance().profile.isExperienceAccount()
        val scanIcon = itemView.findViewById<View>(R.id.scanIcon) as TextView
        val messageView = itemView.findViewById<View>(R.id.messageView)!!
        val messageIcon = itemView.findViewById<View>(R.id.messageIcon) as TextView
        val redIcon = itemView.findViewById<View>(R.id.redIcon) as TextView
        //消息按钮小红点
        updateRedIcon(redIcon)
        //1.2 icon字样颜色
        var iconTextColor = ContextCompat.getColor(
            mContext,
            R.color.color_default_home_page_header_icon_and_text
        )
        var defaultTextColor =
            ContextCompat.getColor(mContext, R.color.home_header_default_text_color)

        //颜色取值顺序：
        //1.主题有提供，使用主题的；
        //2.主题没有提供，使用接口数据返回的；
        //3.以上都没有时，使用资源默认
        val header = headerTheme?.header
        // A valid theme wins as a whole: with a valid theme whose iconColor is empty and a welfare
        // textColor of "#FF0000", the icons keep the resource default, because the welfare color
        // is read only when the theme is missing or invalid.
        if (headerTheme != null && header != null && header.isValid) {
            if (!TextUtils.isEmpty(header.iconColor)) {
                iconTextColor = ColorUtils.parseColor(header.iconColor)
            }
            if (!TextUtils.isEmpty(header.textColor)) {
                defaultTextColor = ColorUtils.parseColor(header.textColor)
            }
        } else {
            // A null welfareInfo or an empty welfare color leaves both resource defaults in place.
            if (!TextUtils.isEmpty(welfareInfo?.textColor)) {
                //字和图标都使用同一个颜色
                defaultTextColor = ColorUtils.parseColor(welfareInfo?.textColor)
                iconTextColor = ColorUtils.parseColor(welfareInfo?.textColor)
            }
        }
        //icon字体颜色
        scanIcon.setTextColor(iconTextColor!!)
        messageIcon.setTextColor(iconTextColor)

        //企业logo名称颜色
        companyName.setTextColor(defaultTextColor)


        //消息入口
        messageView.setOnClickListener { v -> onWelfareMessageClick(trackHelper, mContext, v) }
        // Experience accounts get the scan icon hidden and no listener set on it.
        if (isExperienceAccount) {
            scanIcon.visibility = View.GONE
        } else {
            scanIcon.visibility = View.VISIBLE
            scanIcon.setOnClickListener { v -> onWelfareScanClick(trackHelper, mContext, v) }
        }
    }

    /**
     * Tracked as a plain button click through trackHelper rather than as a CMS event; v is not
     * used.
     */
    private fun onWelfareMessageClick(trackHelper: TrackEventListener, mContext: Context, v: View) {
        trackHelper.onButtonClick("消息")
        ConfigMessenger.push(mContext, "main.home.to_message_list_v")
    }

    /**
     * Tracks the navigation-bar scan label, then opens the scan route.
     */
    private fun onWelfareScanClick(trackHelper: TrackEventListener, mContext: Context, v: View) {
        trackHelper.onButtonClick("导航栏_扫一扫")
        ConfigMessenger.push(mContext, "main.home.scan")
    }

    /**
     * Binds the header drawn over content: name text instead of a logo, search on qrCode and scan
     * on qrScan, white on transparent unless a theme is given.
     */
    fun bindTransparentHeader(
        mContext: FragmentActivity,
        trackHelper: TrackEventListener,
        itemView: View,
        headerTheme: HomeThemeCache.HeaderTheme?
    ) {
        val profile = ProfileManager.getInstance().getEnterpriseProfile(mContext)
        //1 企业Logo名称
        val companyName = itemView.findViewById<View>(R.id.companyName) as TextView
        if (UserSession.getInstance().profile.offWork()) {
            companyName.text = mContext.resources.getString(R.string.string_leave_office)
        } else {
            companyName.text = profile?.companyName ?: ""
        }
        val qrCode = itemView.findViewById<View>(R.id.qrCode) as TextView
        qrCode.setText(R.string.icon_font_search)
        qrCode.visibility = View.VISIBLE
        // qrCode is turned into the search button by the glyph set above.
        qrCode.setOnClickListener { v -> onTransparentHeaderSearchClick(mContext, v) }
        val qrScan = itemView.findViewById<View>(R.id.qrScan) as TextView
        qrScan.visibility = View.VISIBLE
        val header = headerTheme?.header
        // Any non-null header is used here without an isValid check, and each getter is given
        // white or transparent as its fallback; with no header, the header is white text and icons
        // on a transparent background.
        if (header != null) {
            val textColor = header.getTextColor(Color.WHITE)
            val iconColor = header.getIconColor(Color.WHITE)
            itemView.setBackgroundColor(header.getBgColor(Color.TRANSPARENT))
            qrCode.setTextColor(iconColor)
            qrScan.setTextColor(iconColor)
            companyName.setTextColor(textColor)
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            qrCode.setTextColor(Color.WHITE)
            qrScan.setTextColor(Color.WHITE)
            companyName.setTextColor(Color.WHITE)
        }
        qrScan.setText(R.string.icon_font_scan)
        // Experience accounts get the scan button hidden, though its listener is still set below.
        if (UserSession.getInstance().profile.isExperienceAccount()) {
            qrScan.visibility = View.GONE
        } else {
            qrScan.visibility = View.VISIBLE
        }
        qrScan.setOnClickListener { v -> onTransparentHeaderScanClick(trackHelper, mContext, v) }
    }

    /**
     * Same tracking and search launch as the logo header's search, only with a different "$title"
     * value.
     */
    private fun onTransparentHeaderSearchClick(mContext: FragmentActivity, v: View) {
        val event: TrackEvent<BtnClickEvent.Properties> =
            BtnClickEvent(BtnClickEvent.Properties("搜索点击", ""))
        (event.properties as MutableMap<String, Any>).put("\$title", "乙企业_首页")
        EventPoster.postTrackEvent(mContext, event)
        ConfigMessenger.push(
            mContext, "main.home.search",
            MapUtils.mapOfPairs(
                Pair("scene", "1"),
                Pair("hint", mContext.resources.getString(R.string.string_search_all_app_or_sku))
            )
        )
    }

    /**
     * Tracks the navigation-bar scan label, then opens the scan route.
     */
    private fun onTransparentHeaderScanClick(trackHelper: TrackEventListener, mContext: FragmentActivity, v: View) {
        trackHelper.onButtonClick("导航栏_扫一扫")
        ConfigMessenger.push(mContext, "main.home.scan")
    }
}
