/*
 * Tangram cell view for the market header: a search bar plus a shopping cart entry with a count
 * badge. The constructor inflates the layout and caches its child views. Each postBindView reads
 * the cell's track_title, icon and count params, restyles the header from MarketCMSFragment's
 * header theme and refreshes the cart icon. Tapping the search bar tracks a click event and routes
 * to "main.market.search" with scene 3, while tapping the cart routes to
 * "main.market.to_shopping_cart". The cart entry is hidden for family accounts.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.cms.ui.MarketCMSFragment
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.mine.entities.resp.Header
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import unnamed.EventPoster
import unnamed.HomeThemeCache
import unnamed.ImageLoadCallback
import unnamed.MapUtils
import unnamed.UserSession

class GMarketSearchView : LinearLayout, ITangramViewLifeCycle {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated without attaching and added at the end of the constructor; the view fields
        // below are assigned here.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_market_header_search_item, this, false)
        iconColor = ContextCompat.getColor(context, R.color.color_market_search_header_icon_color)
        contentView = view
        searchLayout = view.findViewById(R.id.llSearch)
        searchButton = view.findViewById(R.id.searchButton)
        val cartLayout = view.findViewById<View>(R.id.shoppingCartLayout)!!
        shoppingCartLayout = cartLayout
        shoppingCartIcon = cartLayout.findViewById(R.id.shoppingCartIcon)
        shoppingCartIconFont = cartLayout.findViewById(R.id.shoppingCartIconFont)
        shoppingCartRedNumber = cartLayout.findViewById(R.id.shoppingCartRedNumber)
        cartLayout.setOnClickListener { v -> openShoppingCart(context, v) }
        addView(contentView)
    }

    //当前图标资源key
    private var currentIcon: String? = null

    private var shoppingCartIcon: ImageView? = null
    private var searchLayout: View? = null
    private var searchButton: TextView? = null

    private var shoppingCartRedNumber: TextView? = null
    private var shoppingCartIconFont: IconFontView? = null
    private var shoppingCartLayout: View? = null
    /**
     * Property initializers run before the constructor body, which replaces this white default
     * with the header icon color resource.
     */
    private var iconColor = Color.WHITE
    /**
     * The initializer writes the backing field without the setter, so a first bind with count 0
     * returns early and leaves the badge as the layout defines it. Otherwise 0 hides the badge, 7
     * shows "7" and 150 shows "99+".
     */
    private var searchCount = 0
        set(value) {
            if(value == field) {
                return
            }
            field = value
            if (value == 0) {
                shoppingCartRedNumber?.visibility = GONE
            } else {
                shoppingCartRedNumber?.visibility = VISIBLE
                if (value > 99) {
                    shoppingCartRedNumber?.text = "99+"
                } else {
                    shoppingCartRedNumber?.text = value.toString()
                }
            }
        }
    private var contentView:View? = null

    /**
     * Navigates to the cart through the ConfigMessenger route key; attached to the whole cart
     * layout in the constructor.
     */
    fun openShoppingCart(context: Context, v: View?) {
        ConfigMessenger.push(context, "main.market.to_shopping_cart");
    }

    /**
     * Tracks the click before navigating: the event carries a fixed name plus the page title under
     * the literal "$title" key, and searchClick is passed to the ACTION_SEARCH route as the string
     * "scene" parameter.
     */
    private fun trackSearchClick(
        trackPageTitle: String,
        context: Context,
        ACTION_SEARCH: String,
        searchClick: Int,
        v: View?
    ) {
        val btnClickEvent = BtnClickEvent(BtnClickEvent.Properties("搜索点击", ""))
        (btnClickEvent.properties as MutableMap<String, Any>).put("\$title", trackPageTitle)
        EventPoster.track(context, btnClickEvent)
        ConfigMessenger.push(
            context,
            ACTION_SEARCH,
            MapUtils.mapOf(Pair("scene", searchClick.toString()))
        )
    }

    override fun cellInited(cell: BaseCell<*>?) {

    }

    /**
     * Each bind replaces the listener, so clicks report the track_title of the most recently bound
     * cell.
     */
    private fun bindSearchClick(context: Context, itemView: View, trackPageTitle: String) {
        itemView.setOnClickListener { v: View? ->
            trackSearchClick(
                trackPageTitle,
                context,
                "main.market.search",
                3,
                v
            )
        }
    }

    /**
     * Starts from the resource colors; only a customized theme with a non-empty bgColor recolors
     * both the search box stroke and the button fill from that one color string, with the resource
     * colors passed to ColorUtils.parseColor as fallbacks.
     */
    private fun applyHeaderTheme(
        context: Context,
        searchView: View,
        searchButton: TextView,
        headerTheme: HomeThemeCache.HeaderTheme?
    ) {
        val header = headerTheme?.header
        var stockColor = ContextCompat.getColor(context, R.color.color_home_search_header_bg_color)
        var buttonColor = ContextCompat.getColor(context, R.color.color_home_search_button_bg_color)
        val iconColorStr: String?
        if (headerTheme != null && headerTheme.hasCustomized) {
            val background = header?.bgColor
            if (!background.isNullOrEmpty()) {
                iconColorStr = background
                stockColor = ColorUtils.parseColor(
                    background,
                    ContextCompat.getColor(context, R.color.color_home_search_header_bg_color)
                )
                buttonColor = ColorUtils.parseColor(
                    background,
                    ContextCompat.getColor(context, R.color.color_home_search_button_bg_color)
                )
            } else {
                iconColorStr = "#FFFFFF"
            }
        } else {
            iconColorStr = "#FFFFFF"
        }

        if (!TextUtils.isEmpty(iconColorStr)) {
            val background0 = searchView.background //完整的背景色
            if (background0 is GradientDrawable) { //纯色背景是这个类型
                // The stroke is dp_1 wide; backgrounds of other drawable types are reassigned
                // unchanged.
                background0.setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.dp_1),
                    stockColor
                )
            }
            searchView.background = background0
            val searchBackground = searchButton.background
            if (searchBackground is GradientDrawable) {
                searchBackground.setColor(buttonColor)
            }
            searchButton.background = searchBackground
        }
        //背景有主题色，需要使用白色
        searchButton.setTextColor(header?.getTextColor(Color.WHITE) ?: Color.WHITE)
    }


    override fun postBindView(cell: BaseCell<*>?) {
        // A null cell leaves the view as previously bound.
        cell?:return
        val item: View? = searchLayout
        val context = context
        if (item != null) {
            val getPage = cell.optStringParam("track_title")
            bindSearchClick(context, item, getPage)
        }

        val icon = cell.optStringParam("icon")
        val count = cell.optIntParam("count")
        // Goes through the searchCount setter, which updates the badge only when the count
        // changed.
        searchCount = count

        val headerTheme = MarketCMSFragment.getHeaderTheme()
        val header = headerTheme?.header
        // contentView is set in the constructor; the background defaults to white when the theme
        // or its header is absent.
        contentView!!.setBackgroundColor(header?.getBgColor(Color.WHITE) ?: Color.WHITE)
        if (searchButton != null && searchLayout != null) {
            applyHeaderTheme(context, searchLayout!!, searchButton!!, headerTheme)
        }

        updateIcon(icon, header)

    }
    val targetView: View?
        get() {
            return shoppingCartIcon
        }

    /**
     * An empty icon switches to the tinted icon font and a new URL loads into the image view,
     * while a repeat of the current URL returns early, which also skips the padding and cart
     * visibility step at the end.
     */
    private fun updateIcon(icon: String?, header: Header?) {
        if (icon.isNullOrEmpty()) {
            //无图标链接
            currentIcon = null
            val color = header?.getIconColor(iconColor) ?: iconColor
            shoppingCartIconFont?.visibility = View.VISIBLE
            shoppingCartIcon?.visibility = View.GONE
            shoppingCartIconFont?.setTextColor(color)
        } else if(currentIcon.equals(icon)){
            //已经设置图标，不再重复设置
            return
        } else {
            currentIcon = icon
            shoppingCartIconFont?.visibility = View.GONE
            shoppingCartIcon?.visibility = View.VISIBLE
            // On load failure the image falls back to the bundled icon_shopping_cart drawable.
            AppImageLoader.loadWithConfigAndListener(shoppingCartIcon, icon, AppImageLoader.defaultConfig, object : ImageLoadCallback {
                override fun onSuccess() {

                }

                override fun onFailed() {
                    shoppingCartIcon?.setImageResource(R.drawable.icon_shopping_cart)
                }

            })
        }
        val paddingSize = context.resources.getDimensionPixelSize(R.dimen.dp_15)
        // Family accounts hide the cart and get dp_15 padding on both sides; other accounts get
        // only the left padding and show the cart.
        if(UserSession.getInstance().profile.isFamilyAccount()) {
            contentView?.setPadding(paddingSize, 0, paddingSize, 0)
            shoppingCartLayout?.visibility = View.GONE
        } else {
            contentView?.setPadding(paddingSize, 0, 0, 0)
            shoppingCartLayout?.visibility = View.VISIBLE
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {

    }

}
