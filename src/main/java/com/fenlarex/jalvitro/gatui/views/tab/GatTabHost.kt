/*
 * Shows a horizontally scrolling strip of text tabs kept in step with a ViewPager. setViewPager
 * builds one tab per adapter page from its title and then listens to the pager. A tab click
 * selects the tab and moves the pager. A page change selects the tab and scrolls it toward the
 * centre, and an adapter change clears the tabs and rebuilds them from index 0. The shared
 * selectedIndex marks which child gets the selected state, the larger text size and the underline
 * drawn in onDraw. onMeasure stretches the tabs to equal widths when all of them fit, and adds one
 * pixel of height for the underline.
 */
package com.fenlarex.jalvitro.gatui.views.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenlarex.jalvitro.gatui.views.R

class GatTabHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) :
        HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {
    /**
     * Index into tabContainer's children. clearSelected must run against the old value before it
     * changes, or the old tab keeps its highlight.
     */
    private var selectedIndex = 0
    private val tag = "GatTabHost"
    private val underlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled by the inflate in init; holds one TextView per pager page.
     */
    private val tabContainer: LinearLayout
    /**
     * Both text sizes are in pixels, read in init with getDimension.
     */
    private var tabTextSize = 0f
    private var selectedTabTextSize = 0f
    private val tabTextColors: ColorStateList

    /**
     * The highlight changes at once. If the page really changes, the pager's onPageSelected calls
     * selectTab again with the same index and also scrolls the strip.
     */
    private fun onTabClicked(tabHost: GatTabHost, index: Int, viewPager: ViewPager, view: View) {
        tabHost.selectTab(index)
        viewPager.setCurrentItem(index, true)
    }

    /**
     * ColorStateList uses the first state set that matches, so order matters. Selected and enabled
     * gives selectedColor, enabled alone gives normalColor, and the empty set catches every other
     * case, so a tab that is selected but disabled gets normalColor.
     */
    fun createTextColorStateList(normalColor: Int, selectedColor: Int): ColorStateList {
        val colors = intArrayOf(selectedColor, normalColor, normalColor)
        val states = arrayOfNulls<IntArray>(3)
        states[0] = intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled)
        states[1] = intArrayOf(android.R.attr.state_enabled)
        states[2] = intArrayOf()
        return ColorStateList(states, colors)
    }

    interface TabHostListener {

    }

    fun createTabView(item: String): TextView {
        // Inflated against the container without attaching, so the tab receives
        // LinearLayout.LayoutParams, which onMeasure casts to.
        val tabItem = LayoutInflater.from(context).inflate(R.layout.layout_tab_host_tab_item, tabContainer, false) as TextView
        tabItem.setTextColor(tabTextColors)
        tabItem.setSingleLine()
        tabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,tabTextSize)
        tabItem.text = item
        return tabItem
    }

    /**
     * Adds tabs without removing the existing ones; onAdapterChanged clears the container first.
     * With no adapter, nothing is added.
     */
    fun populateTabs(pager: ViewPager) {// 添加tab
        val pagerAdapter = pager.adapter
        pagerAdapter?.let {
            for (index in 0 until it.count) {
                // A page without a title (a guide's picture) gets an empty tab, not "null".
                val tab = createTabView(it.getPageTitle(index)?.toString().orEmpty())
                tab.setOnClickListener { v -> onTabClicked(this@GatTabHost, index, pager, v) }
                tabContainer.addView(tab)
            }
            // Sends selectedIndex to the pager so the shown page and the highlighted tab agree.
            pager.currentItem = selectedIndex
            applySelected()

        }
    }

    /**
     * Outside EXACTLY mode, the strip takes the first tab's measured height. This needs at least
     * one child, which onMeasure checks before calling it.
     */
    fun resolveHeight(specHeightMode: Int, specHeightSize: Int): Int {
        return if (specHeightMode != MeasureSpec.EXACTLY) {
            tabContainer.getChildAt(0).measuredHeight
        } else {
            specHeightSize

        }

    }

    /**
     * postInvalidate triggers onDraw, which moves the underline under the new tab.
     */
    fun selectTab(selectedPage: Int) {
        clearSelected()
        selectedIndex = selectedPage
        applySelected()
        postInvalidate()
    }

    fun applySelected() {
        // getChildAt returns null for an index out of range, such as before tabs exist, and then
        // nothing is highlighted.
        val view = tabContainer.getChildAt(selectedIndex) ?: return
        view.isSelected = true
        (view as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize)
    }

    fun clearSelected() {
        val view = tabContainer.getChildAt(selectedIndex) ?: return
        view.isSelected = false
        (view as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)
    }

    /**
     * A null new adapter leaves the old tabs in place.
     */
    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        // 适配器更换后，重建 tab
        if (newAdapter != null) {
            selectedIndex = 0
            tabContainer.removeAllViews()
            populateTabs(viewPager)
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Child bounds are in tabContainer coordinates; the underline runs along the selected
        // tab's bottom edge with underlinePaint's stroke width.
        val child = tabContainer.getChildAt(selectedIndex) ?: return
        canvas.drawLine(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom.toFloat(), underlinePaint)
    }



    /**
     * Worked example with width 1080 and three tabs of 200, 250 and 300 with no margins: the total
     * of 750 is below 1080, so each tab gets 1080 / 3 = 360. All three fit within 360, so the
     * container is forced to 1080 and each tab to 360. A 400-wide tab would mark the case illegal,
     * and every tab would keep its natural width and scroll.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = tabContainer.childCount
        if (childCount == 0) {
            return
        }
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        var measureRequiredWidth = 0
        for (i in 0 until childCount) {
            val child = tabContainer.getChildAt(i)
            measureRequiredWidth += child.measuredWidth
            val layoutParams = child.layoutParams as LinearLayout.LayoutParams
            val leftMargin = layoutParams.leftMargin
            val rightMargin = layoutParams.rightMargin
            measureRequiredWidth += leftMargin
            measureRequiredWidth += rightMargin
        }
        // Runs after super.onMeasure, so the first tab already has a measured height.
        val realTabHostHeight = resolveHeight(heightSpecMode, heightSpecSize) + 1 // 为 underline 额外留出 1px
        if (measureRequiredWidth < width) {// 可以撑满
            val newChildWidth = width / childCount
            var illegal = false // 标题过长，不准撑满
            for (i in 0 until childCount) {
                val child = tabContainer.getChildAt(i)
                if (child.measuredWidth > newChildWidth) {
                    illegal = true
                    break
                }
            }
            if (!illegal) {// 合法
                // The container is measured again at exactly the full width so the stretched tabs
                // fill the strip.
                val newWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                val newContainerHeightSpecSize = tabContainer.layoutParams.height
                val newContainerHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, newContainerHeightSpecSize)
                tabContainer.measure(newWidth, newContainerHeightSpec)
                for (i in 0 until childCount) {
                    val contentWidthSpec = MeasureSpec.makeMeasureSpec(newChildWidth, MeasureSpec.EXACTLY)
                    val child = tabContainer.getChildAt(i)
                    val newChildHeightSpecSize = child.layoutParams.height
                    val newChildHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, newChildHeightSpecSize)
                    child.measure(contentWidthSpec, newChildHeightSpec)
                }
            }
        }

        setMeasuredDimension(width, realTabHostHeight)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Worked example with a host 1080 wide and a 200-wide tab whose screen x is 900: the target
     * offset is 540 - 100 = 440, so the strip scrolls by 460.
     */
    override fun onPageSelected(position: Int) {
        selectTab(position)
        val tab = tabContainer.getChildAt(selectedIndex)
        // 被选中的 tab居中
        val scrollOffsetX = width / 2 - tab.measuredWidth / 2
        val intArrayOf = intArrayOf(0, 0)
        tab.getLocationOnScreen(intArrayOf)
        smoothScrollBy(intArrayOf[0] - scrollOffsetX, 0)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * The tabs are built before the listeners are added, so the first build comes from this call
     * and not from an adapter change.
     */
    fun setViewPager(pager: ViewPager) {
        populateTabs(pager)
        pager.addOnAdapterChangeListener(this)
        pager.addOnPageChangeListener(this)
    }

    init {

        // Inflating with this as the parent attaches the layout inside the scroll view; the
        // container is then found in it.
        tabContainer = LayoutInflater.from(context)
                .inflate(R.layout.layout_gat_ui_tab_host, this).findViewById<LinearLayout>(R.id.container)!!
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GatTabHost, defStyleAttr, 0)

        val lineColor = typedArray.getColor(R.styleable.GatTabHost_TabUnderlineColor, ContextCompat.getColor(context, R.color.tab_host_item_underline_color))
        val lineSize = typedArray.getDimension(R.styleable.GatTabHost_TabUnderlineSize,
                resources.getDimension(R.dimen.tab_host_item_underline_size))
        with(underlinePaint) {
            style = Paint.Style.STROKE
            strokeWidth = lineSize
            color = lineColor
        }
        val normalTextColor = typedArray.getColor(R.styleable.GatTabHost_tabItemNormalTextColor,
                ContextCompat.getColor(context, R.color.tab_host_item_default_text_color))
        val selectedTextColor = typedArray.getColor(R.styleable.GatTabHost_tabItemSelectedTextColor,
                ContextCompat.getColor(context, R.color.tab_host_item_selected_text_color))
        tabTextSize = typedArray.getDimension(R.styleable.GatTabHost_tabItemNormalTextSize,
                resources.getDimension(R.dimen.tab_host_item_default_text_size))
        selectedTabTextSize = typedArray.getDimension(R.styleable.GatTabHost_tabItemSelectedTextSize,
                resources.getDimension(R.dimen.tab_host_item_selected_text_size))

        // Must be built before any tab is created, because createTabView applies it.
        tabTextColors = createTextColorStateList(normalTextColor, selectedTextColor)

        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }
}
