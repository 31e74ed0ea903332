/*
 * Carries the home page theme settings Gson reads from JSON: tab bar background color or image,
 * default icons, header colors and per-page settings. getGetTabPages picks the tab pages, falling
 * back step by step to a fixed list. The customization checks combine header validity with tab bar
 * checks. Reading isValidTabBar can overwrite icon colors on every page, and hasCustomized reads
 * it, so calling either changes later results.
 */
package com.fenlarex.mine.entities.resp

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class HomeIconResponse(

    /**
     * background_color : 背景色
     * is_basic : 0
     * template_url : 图片背景地址
     */
    @SerializedName("app_icon")
    var appIcon: String? = null,

    @SerializedName("background_color")
    var tabBarBackgroundColor: String? = null, //tabBar 背景色

    @SerializedName("template_url")
    var tabBarBackgroundImage: String? = null, //tabBar 背景图

    /*
        底部栏默认icon
     */
    @SerializedName("default_icons")
    val defaultTabBarIcons: List<Icon>? = null,

    /*
        首页Header背景色
     */
    @SerializedName("font_background_color")
    val headerBackgroundColor: String? = "",

    /*
        首页Header文字颜色
     */
    @SerializedName("font_title_color")
    val headerTextColor: String? = "",

    /*
        首页Header Icon颜色
     */
    @SerializedName("font_icon_color")
    val headerIconColor: String? = "",

    @SerializedName("is_basic")
    val isBasic: Int? = 0,

    @SerializedName("my_welfare")
    val myWelfare: WelfareData? = null,

    @SerializedName("pages")
    val pages: List<Page>? = null
) {

    private fun hasTabBarCustomized(): Boolean {
        return isBackgroundColor || isBackgroundIcon || isValidTabBar
    }

    /**
     * Pages are used first, keeping only those with a non-empty type. For example, types ["home",
     * ""] give just home. If no page has a type, default icons with a type become pages carrying
     * their linkUrl and icon. If neither source has a type, four fixed pages are returned.
     */
    fun getGetTabPages(): List<Page> {
        if (!pages.isNullOrEmpty() && pages.any { p -> !TextUtils.isEmpty(p.type) }) {
            return pages.filter { !TextUtils.isEmpty(it.type) }
        }
        return if (!defaultTabBarIcons.isNullOrEmpty() && defaultTabBarIcons.any { icon -> !TextUtils.isEmpty(icon.type) }) {
            defaultTabBarIcons.filter { !TextUtils.isEmpty(it.type) }.map { Page(it.type, it.linkUrl, it) }
        } else mutableListOf(
            Page("home"),
            Page("mall"),
            Page("workplace"),
            Page("mine")
        )
    }


    /**
     * The header is built from the three header color fields, with null as its second argument. It
     * is returned only when Header.isValid is true.
     */
    fun getTitleBarTheme(): Header? {
        val header = Header(headerBackgroundColor, null, headerTextColor, headerIconColor)

        if (header.isValid) {
            return header
        }
        return null

    }
    /**
     * True when this page's own header is valid, or when the tab bar is customized by color, image
     * or icons.
     */
    fun hasCustomized(page: Page) = (page.header?.isValid == true) || hasTabBarCustomized()

    /**
     * A background image takes precedence. The color counts only when no image is set.
     */
    val isBackgroundColor: Boolean
        get() = tabBarBackgroundImage.isNullOrEmpty() && !tabBarBackgroundColor.isNullOrEmpty()

    val isBackgroundIcon: Boolean
        get() = !tabBarBackgroundImage.isNullOrEmpty()

    //判断是否为定制化样式
    val isCustomerStyle: Boolean
        get() {
            // Any tab bar background color or image makes this true at once. Otherwise it is true
            // only if some resolved page's icon reports a non-empty icon or color.
            val getTabPages = getGetTabPages()
            if (tabBarBackgroundColor.isNullOrEmpty() && tabBarBackgroundImage.isNullOrEmpty()) {
                for (page in getTabPages) {
                    if (page.icon != null && page.icon.isNotEmptyOfIcon()) {
                        return true
                    }
                    if (page.icon != null && page.icon.isNotEmptyOfColor()) {
                        return true
                    }
                }
                return false
            }
            return true
        }

    val isValidTabBar: Boolean
        get() {
            if (pages.isNullOrEmpty()) {
                return false
            }

            // A null icon counts as missing, because a null safe call gives null and isNullOrEmpty
            // treats null as empty.
            val any = pages.any { p -> p.icon?.defaultIcon.isNullOrEmpty() || p.icon?.activeIcon.isNullOrEmpty() }

            if (any) {
                return false
            }
            // If any page lacks either color, fixed active and default colors are written into
            // every page's icon, including pages that already had colors. The result is true
            // whether or not colors were written.
            pages.forEach { p ->
                if (p.icon?.defaultColor.isNullOrEmpty() || p.icon?.activeColor.isNullOrEmpty()) {
                    pages.forEach { it.icon?.activeColor = "#ff6600";it.icon?.defaultColor = "#777777" }
                    return true
                }
            }
            return true
        }

}
