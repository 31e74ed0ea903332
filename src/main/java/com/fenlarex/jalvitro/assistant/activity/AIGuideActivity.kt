/*
 * Presents the AI styles delivered by the presenter as a horizontal row of cards, lets the user
 * move the highlight between cards, and submits the chosen style. initData and the error page's
 * retry both go through loadStyles to the presenter, whose answers arrive in showStyles, showEmpty
 * or showError. showStyles builds each card with createStyleItemView. Card building and card
 * clicks both update the shared selectedStyle, currentStyle and selectedView fields, which set the
 * enter button's colour and image. hideProgress closes the page, routes to nextUrl from the launch
 * intent and records in AiGuideStore that the style page was shown.
 */
package com.fenlarex.jalvitro.assistant.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.databinding.ActivityAiGuideBinding
import com.fenlarex.jalvitro.assistant.entities.response.AIStylesCollection
import com.fenlarex.jalvitro.assistant.presenter.AIGuidePresenter
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.ToastUtil

import unnamed.AIGuideContract
import unnamed.AiGuideStore
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation
import unnamed.ResIds
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("AI风格选择页面")
@PageAnnotation
class AIGuideActivity : BaseActivity(), AIGuideContract.StyleListView {

    /**
     * Card width and height in pixels from calculateItemRect; assigned in showStyles before any
     * card is added, and reading it earlier throws because it is lateinit.
     */
    private lateinit var mItemRect: Pair<Int, Int>
    /**
     * Style that the enter button submits; set by the flagged card while building and by every
     * card click.
     */
    private var selectedStyle: AIStylesCollection.AIStyle? = null
    /**
     * Style whose borderColor and buttonImage theme the enter button; in this class it is always
     * assigned right after selectedStyle, with the same value.
     */
    private var currentStyle: AIStylesCollection.AIStyle? = null
    /**
     * Card currently drawn with the coloured border, kept so the next click can reset its border
     * and hide its ivHello image.
     */
    private var selectedView: View? = null

    @NullableField
    internal lateinit var mPresenter: AIGuidePresenter

    private val binding by ViewBindingProperty {
        ActivityAiGuideBinding.bind(
            it.requireActivityContentView()
        )
    }

    override fun getLayoutResourceId(): Int {
        return ResIds.layout.activity_ai_guide
    }

    override fun initData() {
        super.initData()
        loadStyles()
    }

    override fun initView() {
        super.initView()
        setHeadNavigationIcon(ResIds.mipmap.bg_ai_guide_back)
    }

    /**
     * Shows a toast with the string_ai_commit_style_fail text; no progress indicator is shown
     * here.
     */
    override fun showProgress() {
        ToastUtil.show(this, getString(ResIds.string.string_ai_commit_style_fail))
    }

    /**
     * Finishes this page first, then routes to nextUrl and marks the style page as shown;
     * onBackPressed skips both the routing and the mark.
     */
    override fun hideProgress() {
        finish()
        ConfigMessenger.push( this,nextUrl)
        AiGuideStore.markStyleShown(this)
    }

    override fun onBackPressed() {
        finish()
    }


    override fun showEmpty() {
        showErrorPage()
    }

    override fun showError() {
        showErrorPage()
    }

    /**
     * Empty and error results share this page; its retry listener reruns loadStyles, which shows
     * loading and asks the presenter again.
     */
    private fun showErrorPage() {
        binding.statusView.setErrorText(getString(ResIds.string.string_ai_guide_net_error))
        binding.statusView.setRetryText(getString(ResIds.string.string_ai_guide_net_retry))
        binding.statusView.setRetryListener {
            loadStyles()
        }
        binding.statusView.showError()
    }

    override fun showStyles(styles: ArrayList<AIStylesCollection.AIStyle>) {
        binding.statusView.showContent()

        // More than two styles switch to 2.4 cards per screen width and the alternate item layout;
        // otherwise two cards fill the width. The ratio passed is 150/197 ≈ 0.761, from the fields
        // below.
        val isMore2 = styles.size > 2
        mItemRect =
            if (isMore2) calculateItemRect(
                this,
                2.4f,
                true,
                itemWidth / itemHeight
            ) else calculateItemRect(
                this,
                2.0f,
                false,
                itemWidth / itemHeight
            )
        // One params object is passed for every card, so all cards share the computed size and the
        // dp15 right margin.
        val layoutParam =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParam.width = mItemRect.first
        layoutParam.height = mItemRect.second
        layoutParam.rightMargin = dp15
        for (e in styles) {
            val view = createStyleItemView(e, isMore2)
            binding.llStyleContainer.addView(view, layoutParam)
        }

        // Runs after the loop because currentStyle is only known once a flagged card has been
        // built; when no style is flagged it stays null and the text colour is left unchanged.
        currentStyle?.borderColor?.let { binding.tvEnter.setTextColor(Color.parseColor(it)) }
        val startBtnBg = buildImageConfig(ResIds.mipmap.bg_ai_guide_enter)
        AppImageLoader.loadWithConfig(binding.ivEnter, currentStyle?.buttonImage, startBtnBg)
        // The click shows loading and logs the selected name; applyStyle is called only when
        // selectedStyle is non-null.
        binding.btnEnter.setOnClickListener {
            loadingHelper.showLoading()
            trackHelper.onButtonClick("AI立即体验-${selectedStyle?.name}")
            selectedStyle?.let {
                mPresenter.applyStyle(it)
            }
        }
    }

    /**
     * Design card size; only the width-to-height ratio is used, passed as itemWidth / itemHeight
     * into calculateItemRect.
     */
    private val itemHeight = 197f
    private val itemWidth = 150f
    /**
     * Route opened after hideProgress; starts as an empty string and is replaced by the next_url
     * extra, which is null when the intent lacks it.
     */
    @JvmField
    var nextUrl: String? = ""
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        nextUrl = intent.getStringExtra("next_url")
    }


    /**
     * Picks the item layout by isMore2, fills icon, name and description, and draws a dp2 border
     * in the style's colour when it is flagged selected, grey otherwise. A flagged style also
     * becomes the tracked selection and shows its ivHello image; if several are flagged, the last
     * one built stays tracked.
     */
    fun createStyleItemView(style: com.fenlarex.jalvitro.assistant.entities.response.AIStylesCollection.AIStyle, isMore2: Boolean): View {
        val itemView = if (isMore2) {
            LayoutInflater.from(this).inflate(ResIds.layout.layout_ai_style_pick_item2, null)
        } else {
            LayoutInflater.from(this).inflate(ResIds.layout.layout_ai_style_pick_item, null)
        }
        val defaultIcon = buildImageConfig(ResIds.drawable.drawable_chat_default_icon)
        AppImageLoader.loadWithConfig(itemView.findViewById(ResIds.Id.ivHeadPortrait), style.iconImage, defaultIcon)
        itemView.findViewById<TextView>(ResIds.Id.tvStyleName)!!.text = style.name
        itemView.findViewById<TextView>(ResIds.Id.tvStyleDesc)!!.text = style.desc
        // Both item layouts are expected to have a GradientDrawable background; the cast throws
        // otherwise.
        val drawable = itemView.background as GradientDrawable
        val ivHello = itemView.findViewById<ImageView>(ResIds.Id.ivHello)!!
        if (style.isSelectedFlag()) {
            drawable.setStroke(dp2, Color.parseColor(style.borderColor))
            selectedStyle = style
            currentStyle = selectedStyle
            selectedView = itemView
            ivHello.visibility = View.VISIBLE
            AppImageLoader.loadDefault(ivHello, currentStyle?.initImage)
        } else {
            drawable.setStroke(dp2, ContextCompat.getColor(this, ResIds.color.color_f2f2f2))
        }
        // Move the highlight from the previously selected item to this one
        itemView.setOnClickListener {
            selectedStyle = style
            // Resets the tracked card's border to grey and hides its ivHello before this card
            // takes the highlight.
            val selectedDrawable: GradientDrawable = selectedView?.background as GradientDrawable
            selectedDrawable.setStroke(dp2, ContextCompat.getColor(this, ResIds.color.color_f2f2f2))
            drawable.setStroke(dp2, Color.parseColor(style.borderColor))
            selectedView?.findViewById<ImageView>(ResIds.Id.ivHello)?.visibility = View.GONE
            currentStyle = selectedStyle
            selectedView = itemView
            // Re-themes the enter button with the newly chosen style's button image and border
            // colour.
            AppImageLoader.loadWithConfig(binding.ivEnter, currentStyle?.buttonImage, buildImageConfig(ResIds.mipmap.bg_ai_guide_enter))
            binding.tvEnter.setTextColor(Color.parseColor(currentStyle?.borderColor))
            ivHello.visibility = View.VISIBLE
            AppImageLoader.loadDefault(ivHello, currentStyle?.initImage)
        }
        return itemView
    }


    /**
     * Shared by initData and the error page's retry: shows the loading indicator, then asks the
     * presenter to load.
     */
    fun loadStyles() {
        loadingHelper.showLoading()
        mPresenter.loadStyles()
    }

    /**
     * Pixel sizes resolved once from dimension resources on first use, when resources are
     * available.
     */
    private val dp15 by lazy { resources.getDimensionPixelSize(ResIds.dimen.dp_15) }
    private val dp20 by lazy { resources.getDimensionPixelSize(ResIds.dimen.dp_20) }
    private val dp2 by lazy { resources.getDimensionPixelSize(ResIds.dimen.dp_2) }


    /**
     * Placeholder and error image are the same resource; images are centre-cropped, cross-faded,
     * cached in memory and on disk, and loaded at high priority.
     */
    fun buildImageConfig(defaultImgRes: Int): ImageLoadConfig {
        return ImageLoadConfig.Builder().setCrossFade(true)
            .setCenterCrop(true)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
            .setCacheInMemory(true)
            .setPriority(ImageLoadConfig.LoadPriority.HIGH).setPlaceholder(defaultImgRes).setError(defaultImgRes)
            .build()
    }

    // Item width is the screen width minus paddings and gaps split over n columns; height follows the ratio
    private fun calculateItemRect(context: Context, n: Float, moreThanTwo: Boolean, widthHeightRatio: Float): Pair<Int, Int> {
        val screenWidth: Int = ScreenUtils.getInstance().getScreenWidth(context)
        // With more than two items, one dp20 padding and two dp15 gaps are removed before dividing
        // by n; otherwise two dp20 paddings and n-1 gaps. At 1080 px with dp20 = 60 and dp15 = 45:
        // (1080-60-90)/2.4 gives 387 px, or (1080-120-45)/2 gives 457 px.
        val itemWidth: Int = if (moreThanTwo) {
            (screenWidth - dp20 - dp15 * 2) / n
        } else {
            (screenWidth - dp20 * 2 - (n - 1) * dp15) / n
        }.toInt()
        // Height keeps the 150/197 ratio: 387 gives 508 px and 457 gives 600 px, truncated to
        // whole pixels.
        val itemHeight: Int = (itemWidth / widthHeightRatio).toInt()
        return Pair(itemWidth, itemHeight)
    }

}
