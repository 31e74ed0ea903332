/*
 * Renders an account header card whose amount field shows AppVersion.versionName, or the mask
 * "******", depending on a per-user eye preference stored under home_payment_eye (default open).
 * The layout comes from getLayoutResId, so subclasses swap only the layout while reusing the id
 * lookups in init and all binding logic. postBindView reads the title, colors, logo, link and
 * background from the Tangram cell and wires up the eye toggle and the click-through. The masked
 * state is read again from the preference when a WelfareUpdatedEvent arrives while attached, and
 * whenever the window regains focus.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle

import org.json.JSONException

import unnamed.AppVersion
import org.greenrobot.eventbus.Subscribe as BusSubscribe
import unnamed.EventPoster
import unnamed.GlideApp
import unnamed.WelfareUpdatedEvent

open class GAccountTitleViewLeft @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {

    /**
     * All views are looked up under R.id.cl, so any layout returned by getLayoutResId must contain
     * these ids inside that container, or requireViewById throws during construction.
     */
    val clRoot: View
    val logoView: ImageView
    val eyesIcon: IconFontView
    val welfareTitle: TextView
    val welfareCount: TextView
    val welfareLayout: View
    val arrowIcon: IconFontView

    init {
        val view = getContentView()
        clRoot = view.requireViewById(R.id.cl)
        logoView = clRoot.requireViewById(R.id.companyLogo)
        eyesIcon = clRoot.requireViewById(R.id.eyes)
        welfareTitle = clRoot.requireViewById(R.id.welfareTitle)
        welfareCount = clRoot.requireViewById(R.id.welfareCount)
        welfareLayout = clRoot.requireViewById(R.id.welfareLayout)
        arrowIcon = clRoot.requireViewById(R.id.arrow)
    }

    /**
     * Inflating with this as root attaches the content and returns this view itself, which is why
     * init can search the result for R.id.cl.
     */
    private fun getContentView(): View {
        return LayoutInflater.from(context).inflate(getLayoutResId(), this)
    }


    override fun cellInited(cell: BaseCell<*>?) {}

    /**
     * Called from init before a subclass's own properties are initialized, so overrides must
     * return a value that needs no subclass state.
     */
    open fun getLayoutResId(): Int {
        return R.layout.layout_account_title_view_left
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d("onAttachedToWindow")
        BusManager.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.d("onDetachedFromWindow")
        BusManager.unregister(this)
    }

    @BusSubscribe
    fun onWelfareChangeEvent(welfareChangeEvent: WelfareUpdatedEvent) {
        LogUtil.d("onWelfareChangeEvent")
        // Any welfare change refreshes the count, keeping it masked while the eye is closed.
        welfareCount.text = if (SpUtilsForUser.getBoolean(context, "home_payment_eye", true)) AppVersion.versionName else "******"
    }

    /**
     * Only gaining focus refreshes the text, picking up the stored eye preference as it is at that
     * moment.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        LogUtil.d("onWindowFocusChanged")
        if (hasWindowFocus) {
            welfareCount.text = if (SpUtilsForUser.getBoolean(context, "home_payment_eye", true)) AppVersion.versionName else "******"
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        LogUtil.d("onWindowVisibilityChanged")
    }

    @Throws(JSONException::class)
    override fun postBindView(cell: BaseCell<*>?) {
        cell ?: return
        cell.extras ?: return
        // This local is captured by the eye listener below, so the toggle state lives per bind and
        // is also written back to the preference on each tap.
        var isOpenEye = SpUtilsForUser.getBoolean(context, "home_payment_eye", true)

        val title = cell.optStringParam("title")
        val titleColor = cell.optStringParam("title_color")
        val logo = cell.optStringParam("logo")
        val linkUrl = cell.optStringParam("link_url")
        val imgW = cell.optIntParam("img_w")
        val imgH = cell.optIntParam("img_h")

        welfareCount.text = AppVersion.versionName

        if (title != null) {
            welfareTitle.text = title
        }

        // An unparseable color string throws inside Color.parseColor and is swallowed, leaving all
        // four views with their previous colors.
        if (titleColor != null) {
            try {
                val parsedColor = Color.parseColor(titleColor)
                welfareTitle.setTextColor(parsedColor)
                welfareCount.setTextColor(parsedColor)
                eyesIcon.setTextColor(parsedColor)
                arrowIcon.setTextColor(parsedColor)
            } catch (e: Exception) {
            }
        }

        welfareLayout.setOnClickListener {
            ConfigMessenger.push(context, linkUrl)
            val propertiesBtn = BtnClickEvent.Properties("账号总额明细", "")
            val event = BtnClickEvent(propertiesBtn)
            EventPoster.track(context, event)
        }

        eyesIcon.text = context.resources.getString(if (isOpenEye) R.string.icon_font_eyes_open else R.string.icon_font_eyes_closed)

        welfareCount.text = if (isOpenEye) AppVersion.versionName else "******"

        // Each tap flips the local state, updates the text and icon, and persists the value so the
        // focus and event handlers read the same state, then tracks the click.
        eyesIcon.setOnClickListener {
            isOpenEye = !isOpenEye
            welfareCount.text = if (isOpenEye) AppVersion.versionName else "******"
            eyesIcon.text = context.resources.getString(if (isOpenEye) R.string.icon_font_eyes_open else R.string.icon_font_eyes_closed)
            SpUtilsForUser.putBoolean(context, "home_payment_eye", isOpenEye)
            val propertiesBtn = BtnClickEvent.Properties("脱敏按钮", "")
            val event = BtnClickEvent(propertiesBtn)
            EventPoster.track(context, event)
        }

        GlideApp.with(context).load(logo).into(logoView)

        // The rgba object takes precedence over bg_color. Alpha is a 0..1 fraction that is scaled
        // and truncated, so a=0.5 gives 127. A missing r, g, b or a key makes getInt or getDouble
        // throw JSONException out of this method.
        if (cell.hasParam("bg_color_rgba")) {
            val bgColor = cell.optJsonObjectParam("bg_color_rgba")
            bgColor?.let {
                val red = it.getInt("r")
                val green = it.getInt("g")
                val blue = it.getInt("b")
                val alpha = (it.getDouble("a") * 255).toInt()
                val color = Color.argb(alpha, red, green, blue)
                clRoot.setBackgroundColor(color)
            }
        } else {
            val bgColor = cell.optStringParam("bg_color")
            bgColor?.let {
                clRoot.setBackgroundColor(ColorUtils.parseColor(it))
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {}
}
