/*
 * Builds the top bar of a web page: a RelativeLayout that inflates WebHeaderBinding and sets its
 * back button, close button, bottom line, title and right-hand operator buttons from an
 * OperatorEntity. setOperatorEntity passes either the given entity or defaultEntity to
 * applyOperatorEntity, which toggles the bar's parts and rebuilds the operator container with one
 * view per OperatorValue. Clicking an operator with one item sends that item's scheme to the
 * SchemeHandler. Clicking one with several items opens a GatPopup listing them through
 * OperatorAdapter, which is built on the first such click and refilled on later ones. Clicks are
 * reported through reportButtonClick to the TrackEventListener, tagged with the current title
 * text. A handler that was never set makes the matching call do nothing.
 */
package com.fenlarex.common.web.ui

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

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.gatui.views.popup.GatPopup
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.common.web.entity.OperatorEntity
import com.fenlarex.common.web.entity.OperatorItem
import com.fenlarex.common.web.entity.OperatorValue

import unnamed.HomeViewHolder
import unnamed.OperatorItemBinding
import unnamed.WebHeaderBinding

class WebHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the header layout becomes a child of this view at
     * construction, and every later view lookup goes through this binding.
     */
    private val binding = WebHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * popup and adapter are created together inside showOperatorPopup, so the popup always exists
     * before any adapter row can call popup.dismiss.
     */
    private lateinit var popup: GatPopup
    private lateinit var adapter: OperatorAdapter
    private var schemeHandler: SchemeHandler? = null
    private var trackListener: TrackEventListener? = null
    /**
     * Used when setOperatorEntity gets null: it shows the back button, the close button (still
     * gated by showClose) and the bottom line. It sets no title or operation here, so the title is
     * not overwritten.
     */
    private val defaultEntity = OperatorEntity().apply {
        hasBackBtn = true
        hasBottomLine = true
        hideBar = false
        hasCloseBtn = true
    }
    /**
     * Shared by every icon loaded through loadIconInto, both in the bar and in popup rows: a 20dp
     * square with cross-fade at high priority. It is a var, so a caller can replace it before
     * icons load.
     */
    var defConfig: ImageLoadConfig = ImageLoadConfig.Builder().setCrossFade(true)
        .setSize(
            ImageLoadConfig.Size(
                resources.getDimensionPixelSize(R.dimen.dp_20),
                resources.getDimensionPixelSize(R.dimen.dp_20)
            )
        )
        .setPriority(
            ImageLoadConfig.LoadPriority.HIGH
        )
        .build()

    /**
     * Receives a chosen OperatorItem's scheme, params and callback unchanged; it is called only
     * from handleOperatorItem.
     */
    interface SchemeHandler {
        fun handleScheme(scheme: String?, params: String?, callback: String?)
    }

    interface TrackEventListener {
        fun onTrackEvent(event: TrackEvent<*>)
    }

    private fun createIconFontView(@StringRes iconFontRes: Int): IconFontView {
        return IconFontView(context).apply {
            setText(iconFontRes)
            gravity = Gravity.CENTER
        }
    }

    private fun createIconImageView(icon: String): ImageView {
        return ImageView(context).apply {
            loadIconInto(icon, this)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    private fun createTextView(title: String): TextView {
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
        }
    }

    /**
     * Falls back to an empty string when the title text is null.
     */
    fun getTitle(): CharSequence = binding.titleView.text ?: ""

    fun setTitle(titleText: String?) {
        binding.titleView.text = titleText
    }

    private fun setBottomLine(show: Boolean) {
        if (show) {
            binding.bottomLine.visibility = View.VISIBLE
        } else {
            binding.bottomLine.visibility = View.GONE
        }
    }

    /**
     * Picks what to show in this order: the value's icon, then the value's title, then the sole
     * item's icon or title, and finally the "more" icon font. For example, no icon, an empty title
     * and two items give the font icon, while one item titled "Share" with no icon gives a text
     * view reading "Share".
     */
    private fun setOperatorValue(value: OperatorValue) {
        val items = value.items
        // A value with no items adds no view at all, even if it has its own icon or title.
        if (items.isNullOrEmpty()) return

        val operatorView: View by lazy {
            //配置了icon，优先从icon处理，如果icon为空，并且有title，那么作为文字展示
            val icon: String? = value.icon
            if (!icon.isNullOrEmpty()) {
                return@lazy createIconImageView(icon)
            } else {
                val title = value.title
                if (!title.isNullOrEmpty()) {
                    return@lazy createTextView(title)
                } else if (items.size == 1) {
                    val first = items.first()
                    val itemIcon = first.icon
                    val itemTitle = first.title
                    if (!itemIcon.isNullOrEmpty()) {
                        return@lazy createIconImageView(itemIcon)
                    } else if (!itemTitle.isNullOrEmpty()) {
                        return@lazy createTextView(itemTitle)
                    } else {
                        //默认icon
                        return@lazy createIconFontView(R.string.icon_font_more)
                    }
                } else {
                    return@lazy createIconFontView(R.string.icon_font_more)
                }
            }

        }

        // The height is copied from this header's current height, so the operator view spans the
        // bar vertically.
        val lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.height = height
        // This first access runs the lazy block, so the view is built right here. A single item
        // acts directly and is reported by its title, else its icon, else an empty name. Several
        // items report a fixed entry name and open the popup anchored at the clicked view.
        operatorView.setOnClickListener {
            if (items.isNotEmpty()) {
                if (items.size == 1) {
                    val item = items[0]
                    handleOperatorItem(item)
                    reportButtonClick(item.title ?: item.icon ?: "")
                } else {
                    reportButtonClick("悬浮菜单入口")
                    showOperatorPopup(it, items)
                }
            }
        }
        // The margin is applied as horizontal padding, so it widens the tap area instead of adding
        // space outside it.
        val operatorMargin =
            context.resources.getDimensionPixelSize(R.dimen.gat_web_view_header_operator_margin)
        operatorView.setPadding(
            operatorMargin,
            operatorView.paddingTop,
            operatorMargin,
            operatorView.paddingBottom
        )
        // Views are appended, so operators appear left to right in the order of entity.operation.
        binding.operatorContainer.addView(operatorView, lp)
    }

    fun handleOperatorItem(t: OperatorItem) {
        schemeHandler?.handleScheme(t.scheme, t.params, t.callback)
    }

    fun loadIconInto(icon: String, imageView: ImageView) {
        AppImageLoader.loadWithConfigAndListener(imageView, icon, defConfig, null)
    }

    /**
     * Only non-null flags are applied, and a null flag keeps the previous state. The close button
     * shows only when hasCloseBtn and showClose are both true; for example, true with showClose
     * false gives GONE.
     */
    private  fun applyOperatorEntity(entity: OperatorEntity?, showClose: Boolean) {
        if (entity == null) return
        entity.hasBackBtn?.let { setBackBtn(it) }
        entity.hasCloseBtn?.let { setCloseBtn(it && showClose) }
        entity.hasBottomLine?.let { setBottomLine(it) }
        entity.title?.let { setTitle(it) }
        // Cleared before re-adding, so repeated calls replace the operators instead of stacking
        // them.
        binding.operatorContainer.removeAllViews()
        val operation = entity.operation
        operation?.let {
            for (item in it) {
                setOperatorValue(item)
            }
        }
    }

    private fun showOperatorPopup(v: View, items: List<OperatorItem>) {
        // Built once. Later calls swap the new items into the same adapter and reuse the popup.
        if (!::popup.isInitialized) {
            popup = GatPopup(context)
            val contentView: RecyclerView =
                LayoutInflater.from(context).inflate(R.layout.layout_web_view_header_popup, null) as RecyclerView

            val linearLayoutManager = LinearLayoutManager(context)
            contentView.layoutManager = linearLayoutManager
            adapter = OperatorAdapter(context, items)
            contentView.adapter = adapter
            popup.addContent(contentView)
        } else {
            adapter.updateItems(items)
        }
        popup.show(v)
    }


    /**
     * Inner so that rows can reach the outer popup, loadIconInto, handleOperatorItem and
     * reportButtonClick.
     */
    inner class OperatorAdapter(private val mContext: Context, data: List<OperatorItem>) :
        RecyclerView.Adapter<HomeViewHolder>() {
        private lateinit var binding: OperatorItemBinding
        /**
         * Copies data, so updateItems never touches the caller's list.
         */
        private val items = mutableListOf<OperatorItem>().apply { addAll(data) }

        fun updateItems(data: List<OperatorItem>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
            binding = OperatorItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return HomeViewHolder.createViewHolder(mContext, binding.root)
        }


        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Rebinds from holder.itemView rather than the binding field, which holds only the most
         * recently created row.
         */
        override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
            val item = items[position]
            val binding = OperatorItemBinding.bind(holder.itemView)
            binding.title.text = item.title

            // Both branches set visibility because rows are recycled; a title-only item must hide
            // an image left visible by an earlier item.
            item.icon?.takeIf { it.isNotEmpty() }?.let {
                binding.image.visibility = View.VISIBLE
                loadIconInto(it, binding.image)
            } ?: let {
                binding.image.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                // Dismisses before dispatching, and reports the name with a fixed menu prefix plus
                // the title, else the icon.
                popup.dismiss()
                reportButtonClick("悬浮菜单-" + (item.title ?: item.icon ?: ""))
                handleOperatorItem(item)
            }
        }
    }

    fun reportButtonClick(btnName: String) {
        // Adds the current title text under the "$title" key; this relies on properties being a
        // mutable map at runtime.
        val event = BtnClickEvent(BtnClickEvent.Properties(btnName, "")).apply {
            (properties as MutableMap<String, Any>)["\$title"] = binding.titleView.text
        }
        trackListener?.onTrackEvent(event)
    }

    fun setBackBtn(show: Boolean) {
        if (show) {
            binding.backBtn.visibility = View.VISIBLE
        } else {
            binding.backBtn.visibility = View.GONE
        }
    }

    fun setCloseBtn(show: Boolean) {
        if (show) {
            binding.closeBtn.visibility = View.VISIBLE
        } else {
            binding.closeBtn.visibility = View.GONE
        }
    }

    /**
     * Set as given, so back clicks are not reported, unlike close clicks.
     */
    fun setBackBtnClickListener(l: OnClickListener?) {
        binding.backBtn.setOnClickListener(l)
    }

    fun setCloseBtnClickListener(l: OnClickListener?) {
        // Wrapped, so the close click is reported even when l is null.
        binding.closeBtn.setOnClickListener {
            reportButtonClick("导航栏关闭")
            l?.onClick(it)
        }
    }

    fun setOnHandleSchemeListener(l: SchemeHandler?) {
        schemeHandler = l
    }

    fun setOnTrackEventListener(l: WebFragment) {
        trackListener = l
    }

    /**
     * Null falls back to defaultEntity, which also clears any operators shown before.
     */
    fun setOperatorEntity(entity: OperatorEntity?, showClose: Boolean) {
        if (entity == null) {
            applyOperatorEntity(defaultEntity, showClose)
        } else {
            applyOperatorEntity(entity, showClose)
        }
    }
}
