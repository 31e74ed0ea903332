/*
 * Builds a custom web-page navigation bar: it inflates the header layout, then sets the back and
 * close buttons, bottom line, title and a row of operator buttons from an OperatorEntity, or from
 * a built-in default when none is given. Each OperatorValue becomes one view in the operators row.
 * Tapping a view either sends its single item's scheme to the scheme listener or opens a popup
 * list of all its items; that popup is built on first use and reused after. Every tracked click
 * becomes a BtnClickEvent that carries the current title text and goes to the track listener. When
 * a listener is unset, its clicks and schemes are silently dropped.
 */
package com.fenlarex.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.ImageLoader
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.gatui.views.popup.GatPopup
import com.fenlarex.jalvitro.track.BtnClickEvent
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.common.fragment.WebFragment
import com.fenlarex.common.web.entity.OperatorEntity
import com.fenlarex.common.web.entity.OperatorItem
import com.fenlarex.common.web.entity.OperatorValue
import unnamed.BannerViewHolder

/**
 * 自定义导航栏
 * @method setOnHandleSchemeListener 绑定用于处理scheme的回调
 *
 * @method setOperatorEntity 容许为空，为空时显示默认配置。
 * @method setTitle
 * @method setBackBtn
 * @method getTitle 获取页面的title
 */
class WebHeaderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Applied by setOperatorEntity when it receives null; init turns on the back button, close
     * button and bottom line, while title and operation keep OperatorEntity's own defaults.
     */
    private val defaultEntity = OperatorEntity()

    /**
     * Created on the first showPopup call and checked with isInitialized; adapter is assigned in
     * the same step, so adapter is ready whenever popup is.
     */
    private lateinit var popup: GatPopup
    private lateinit var adapter: OperatorAdapter


    private var handleSchemeListener: OnHandleSchemeListener? = null

    private var trackListener: OnTrackEventListener? = null

    /**
     * Shared by loadIcon for header icons and popup-row icons alike: a square box of
     * web_textSizeH3 pixels at high priority. It is public, so callers may replace it before icons
     * load.
     */
    var defConfig: ImageLoadConfig

    init {

        //加载视图
        val inflater = LayoutInflater.from(context)
        // Passing this as root attaches the layout's children here; every later findViewById for
        // title, backBtn, closeBtn, bottomLine and operators depends on this layout.
        inflater.inflate(R.layout.web_layout_header, this)


        defaultEntity.hasBackBtn = true
        defaultEntity.hasBottomLine = true
        defaultEntity.hideBar = false
        defaultEntity.hasCloseBtn = true


        val builder = ImageLoadConfig.Builder()
        builder.setOptionEnabled(true)
        // The same dimension is used for width and height, so icons load into a square box sized
        // like H3 text.
        builder.setSize(
            ImageLoadConfig.Size(
                resources.getDimensionPixelSize(R.dimen.web_textSizeH3),
                resources.getDimensionPixelSize(R.dimen.web_textSizeH3)
            )
        )
        builder.setPriority(ImageLoadConfig.LoadPriority.HIGH)

        defConfig = builder.build()
    }

    /**
     * icon is a string resource id drawn in the icon font, for example R.string.web_icon_more for
     * the overflow button.
     */
    private fun createIconView(icon: Int): IconFontView {
        val view = IconFontView(context)
        view.setText(icon)
        view.gravity = Gravity.CENTER
        return view
    }

    private fun createImageView(url: String?): ImageView {
        val view = ImageView(context)
        loadIcon(url, view)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        return view
    }

    private fun createTextView(text: String?): TextView {
        val view = TextView(context)
        view.text = text
        view.gravity = Gravity.CENTER
        return view
    }

    private fun handleScheme(i: OperatorItem) {
        handleSchemeListener?.handleScheme(i.scheme, i.params, i.callback)
    }

    private fun loadIcon(url: String?, view: ImageView) {
        ImageLoader.loadImage(view, url, defConfig, null)
    }

    /**
     * The click is tracked before forwarding, so it is recorded even when listener is null.
     */
    private fun onCloseClick(listener: OnClickListener?, view: View) {
        trackClick("导航栏关闭")
        listener?.onClick(view)
    }

    /**
     * A null entity does nothing, and each null field leaves that part of the bar as it was. The
     * close button shows only when both the entity flag and showClose are true.
     */
    private fun applyEntity(entity: OperatorEntity?, showClose: Boolean) {
        entity?.let {
            it.hasBackBtn?.let { i -> setBackBtn(i) }
            it.hasCloseBtn?.let { i -> setCloseBtn(i && showClose) }
            it.hasBottomLine?.let { i -> setBottomLine(i) }
            it.title?.let { i -> setTitle(i) }
            // The row is cleared first so repeated calls do not stack buttons; operation is then
            // added only when it casts to an Iterable of OperatorValue.
            findViewById<LinearLayout>(R.id.operators).removeAllViews()
            (it.operation as? Iterable<OperatorValue>)?.forEach(::setOperatorValue)
        }
    }

    /**
     * Empty list: nothing. One item: its scheme runs directly and is tracked by title, else icon,
     * else "". Two or more: a tracked popup opens, anchored at the tapped view.
     */
    private fun onOperatorClick(values: List<OperatorItem>, view: View) {


        if (values.isEmpty()) {
            return
        }
        if (values.size == 1) {
            val item = values[0]
            handleScheme(item)
            trackClick(item.title ?: item.icon ?: "")
            return
        }
        trackClick("悬浮菜单入口")
        showPopup(view, values)
    }


    /**
     * The first call builds the popup around a RecyclerView. Later calls only swap the adapter's
     * items, so one popup serves every operator button.
     */
    private fun showPopup(view: View, list: List<OperatorItem>) {
        if (!::popup.isInitialized) {
            val p = GatPopup(context)
            val recyclerView = LayoutInflater.from(context)
                .inflate(R.layout.web_int_operator_pop, null) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = OperatorAdapter(context, list)
            recyclerView.adapter = adapter
            p.setContentView(recyclerView)
            popup = p
        } else {
            adapter.setItems(list)
        }
        popup.show(view)
    }

    /**
     * name becomes btn_name with an empty desc; the title view's current text is added under the
     * "$title" key before handing off.
     */
    private fun trackClick(name: String) {
        val event: TrackEvent<BtnClickEvent.Properties> = BtnClickEvent(BtnClickEvent.Properties(name, ""))
        event.properties?.put("\$title", findViewById<TextView>(R.id.title).text)
        trackListener?.onTrackEvent(event)
    }

    private fun setBottomLine(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.bottomLine).visibility = View.GONE
        }
    }

    /**
     * Values with null or empty items are skipped. View choice example: own icon gives an image,
     * else own title gives text; with neither, a single item uses its icon or title, and anything
     * else gets the "more" icon.
     */
    private fun setOperatorValue(value: OperatorValue) {

        if (value.items == null || value.items!!.isEmpty()) {
            return
        }
        val list = value.items!!


        val icon = value.icon
        val title = value.title
        val view = when {
            !icon.isNullOrEmpty() -> {
                createImageView(value.icon)
            }
            !title.isNullOrEmpty() -> {
                createTextView(value.title)
            }
            list.size == 1 -> {
                val item = list.first()

                val icon1 = item.icon
                val title1 = item.title

                when {
                    !icon1.isNullOrEmpty() -> {
                        createImageView(icon1)
                    }
                    !title1.isNullOrEmpty() -> {
                        createTextView(title1)
                    }
                    else -> {
                        createIconView(R.string.web_icon_more)
                    }
                }
            }
            else -> {
                createIconView(R.string.web_icon_more)
            }
        }

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Operators take the bar's own height at call time; before the bar has been laid out, this
        // is 0.
        layoutParams.height = height
        val dimensionPixelSize =
            context.resources.getDimensionPixelSize(R.dimen.web_layout_margin)
        // Only horizontal padding is set; the vertical padding is kept as it was.
        view.setPadding(dimensionPixelSize, view.paddingTop, dimensionPixelSize, view.paddingBottom)

        val operators = findViewById<LinearLayout>(R.id.operators)
        operators.addView(view, layoutParams)
        // Each view captures its own value's item list, so every button opens its own items.
        view.setOnClickListener {

            onOperatorClick(list, it)
        }
    }

    /**
     * The title view's current text, or "" when that text is null.
     */
    val title: CharSequence
        get() {
            return findViewById<TextView>(R.id.title).text ?: ""
        }

    fun setBackBtn(show: Boolean) {
        if (show) {
            findViewById<IconFontView>(R.id.backBtn).visibility = View.VISIBLE
        } else {
            findViewById<IconFontView>(R.id.backBtn).visibility = View.GONE
        }
    }

    fun setBackBtnClickListener(listener: OnClickListener?) {
        findViewById<IconFontView>(R.id.backBtn).setOnClickListener(listener)
    }

    fun setCloseBtn(show: Boolean) {
        if (show)
            findViewById<IconFontView>(R.id.closeBtn).visibility = View.VISIBLE
        else
            findViewById<IconFontView>(R.id.closeBtn).visibility = View.GONE
    }

    /**
     * Wrapped so every close tap is tracked before the caller's listener runs.
     */
    fun setCloseBtnClickListener(listener: OnClickListener?) {
        findViewById<IconFontView>(R.id.closeBtn).setOnClickListener {
            onCloseClick(listener, it)
        }
    }


    fun setOnHandleSchemeListener(listener: OnHandleSchemeListener?) {
        handleSchemeListener = listener
    }

    /**
     * Takes a WebFragment and stores it as the OnTrackEventListener.
     */
    fun setOnTrackEventListener(listener: WebFragment) {
        trackListener = listener
    }

    /**
     * showClose still gates the close button even when the default entity is used.
     */
    fun setOperatorEntity(entity: OperatorEntity?, showClose: Boolean) {
        if (entity == null) {
            applyEntity(defaultEntity, showClose)
        } else {
            applyEntity(entity, showClose)
        }
    }

    fun setTitle(titleText: String?) {
        findViewById<TextView>(R.id.title).text = titleText
    }

    /**
     * Inner class so rows can reach popup, trackClick, handleScheme and loadIcon; it keeps its own
     * copy of the list in items.
     */
    inner class OperatorAdapter(mContext: Context, data: List<OperatorItem>) :
        RecyclerView.Adapter<BannerViewHolder>() {
        private val context: Context = mContext
        private val items = ArrayList<OperatorItem>()

        /**
         * Dismisses first, tracks with the "悬浮菜单-" prefix plus title, icon or "", then runs the
         * scheme.
         */
        private fun onItemClick(item: OperatorItem, view: View) {
            popup.dismiss()
            trackClick("悬浮菜单-${item.title ?: item.icon ?: ""}")
            handleScheme(item)
        }

        init {
            items.addAll(data)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Replaces all rows; notifyDataSetChanged rebinds every visible row.
         */
        fun setItems(data: List<OperatorItem>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Both icon branches set visibility, because a recycled holder may still carry the
         * previous row's state.
         */
        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.text).text = item.title
            if (item.icon.isNullOrEmpty()) {
                holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
                loadIcon(item.icon, holder.itemView.findViewById(R.id.image))
            }
            holder.itemView.setOnClickListener {
                onItemClick(item, it)
            }
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val inflate = LayoutInflater.from(context)
                .inflate(R.layout.layout_web_view_header_popup_list_item, parent, false)
            return BannerViewHolder.createViewHolder(context, inflate)
        }
    }


    /**
     * Receives the tapped OperatorItem's scheme, params and callback unchanged.
     */
    interface OnHandleSchemeListener {
        fun handleScheme(scheme: String, params: String, callback: String)
    }

    /**
     * Receives every click event that trackClick builds.
     */
    interface OnTrackEventListener {
        fun <T> onTrackEvent(event: TrackEvent<T>)
    }
}
