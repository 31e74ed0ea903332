/*
 * Builds the home page search bar inside an existing item view. It fills a ViewFlipper with
 * rotating hint texts, tints the search button from the home header theme and sets the assistant
 * icon. A tap is turned into a message routed through ConfigMessenger that carries the scene and
 * the visible hint. The entry point is addHeader, which creates a throwaway instance and calls
 * bindHeader. The instance keeps no fields, so every view reference lives in local variables and
 * in the click lambda's captures.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat

import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.home.fragment.DefaultHomeFragment

class HomeSearchHeader {

    private fun bindHeader(
        context: Context,
        trackHelper: TrackEventListener,
        itemView: View,
        scene: Int,
        configKey: String
    ) {
        // The hints are resolved first because the flipper gets one child view per hint.
        val searchHints = getSearchHints(context, scene)
        val flipper = createFlipper(context, itemView, searchHints)
        val searchView = itemView.findViewById<View>(R.id.llSearch)!!
        val searchButton = itemView.findViewById<TextView>(R.id.searchButton)!!
        applyHeaderTheme(context, searchView, searchButton)
        val mIvGiveAssist = itemView.findViewById<ImageView>(R.id.giveAssistants)!!
        val logoDrawable = AssetUtils.loadAsset(
            context, "icon_ai_assistant_robot.png"
        )
        mIvGiveAssist.setImageDrawable(logoDrawable)
        searchView.setOnClickListener { view ->
            onSearchClick(flipper, trackHelper, context, configKey, scene, view)
        }
    }

    /**
     * Each hint pairs a type tag with its text, and tag 2 marks a built-in fallback hint. Scene 3
     * always gets the all-SKU text and ignores configured hints. Other scenes use SearchHintConfig
     * when it is non-empty. Otherwise scene 1 gets the app-or-SKU text and every other scene gets
     * the app-only text.
     */
    private fun getSearchHints(context: Context, scene: Int): ArrayList<Pair<Int, String>> {
        if (scene == 3) {
            val defaultHint = context.resources.getString(R.string.string_search_all_sku)
            return arrayListOf(Pair(2, defaultHint))
        }
        val configuredHints = SearchHintConfig.getHints()
        if (!configuredHints.isNullOrEmpty()) {
            return configuredHints
        }
        val fallbackHint = when (scene) {
            1 -> context.resources.getString(R.string.string_search_all_app_or_sku)
            3 -> context.resources.getString(R.string.string_search_all_sku)
            else -> context.resources.getString(R.string.string_search_all_app)
        }
        return arrayListOf(Pair(2, fallbackHint))
    }

    private fun createFlipper(
        context: Context,
        itemView: View,
        searchHints: ArrayList<Pair<Int, String>>
    ): ViewFlipper {
        val flipper = itemView.findViewById<ViewFlipper>(R.id.flipper)!!
        flipper?.apply {
            flipInterval = 10
            // Auto-start is enabled only with two or more hints, since a single child has nothing
            // to flip to.
            isAutoStart = searchHints.size > 1
            // Clearing first stops a rebind of the same item view from stacking duplicate hint
            // views.
            removeAllViews()
            for (hint in searchHints) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                addView(createHintView(context, hint), params)
            }
            // After 30 ms, startFlipping raises the interval to 3000 ms, so the hints settle into
            // rotating every three seconds.
            postDelayed({ startFlipping(this) }, 30)
        }
        return flipper
    }

    private fun createHintView(context: Context, hint: Pair<Int, String>): TextView {
        val hintView = TextView(context)
        hintView.apply {
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dp_14))
            setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            text = hint.second
            gravity = Gravity.CENTER_VERTICAL
            // The tag keeps the hint type so the click handler can tell fallback hints from
            // configured ones.
            tag = hint.first
            setPadding(0, 0, 0, 0)
        }
        return hintView
    }

    private fun applyHeaderTheme(context: Context, searchView: View, searchButton: TextView) {
        val mColorPrimary = ContextCompat.getColor(context, R.color.color_home_search_header_bg_color)
        val mButtonBgColor = ContextCompat.getColor(context, R.color.color_home_search_button_bg_color)
        var mColorTextPrimary = Color.WHITE
        var bgColor = "#FFFFFF"
        var buttonBgColor = mButtonBgColor
        val headerTheme = DefaultHomeFragment.getHeaderTheme()
        val headerConfig = headerTheme?.header
        // The theme applies only when the header config is valid and has a background colour.
        // Without it, the button keeps white text and the default button colour resource.
        if (headerConfig != null && headerConfig.isValid && !headerConfig.bgColor.isNullOrEmpty()) {
            bgColor = headerConfig.bgColor!!
            mColorTextPrimary = headerConfig.getTextColor(Color.WHITE)
            ColorUtils.parseColor(bgColor, mColorPrimary)
            // The theme colour string is parsed with the button colour resource as the default
            // value.
            buttonBgColor = ColorUtils.parseColor(bgColor, mButtonBgColor)
        }

        searchButton.setTextColor(mColorTextPrimary)
        if (!TextUtils.isEmpty(bgColor)) {
            val background = searchButton.background
            // Only a GradientDrawable background can be recoloured in place; any other drawable
            // keeps its own colour.
            if (background is GradientDrawable) {
                background.setColor(buttonBgColor)
            }
            searchButton.background = background
        }
    }

    private fun startFlipping(flipper: ViewFlipper) {
        flipper.flipInterval = 3000
    }

    private fun onSearchClick(
        flipper: ViewFlipper,
        trackHelper: TrackEventListener,
        context: Context,
        configKey: String,
        scene: Int,
        view: View
    ) {
        var hintText = ""
        // This reads whichever hint is showing at tap time. A configured hint with any tag other
        // than 2 is sent as its text, while a tag-2 fallback hint is sent as an empty hint.
        if (flipper.currentView is TextView) {
            val hintView = flipper.currentView as TextView
            hintText = if (hintView.tag == 2) "" else hintView.text.toString()
        }
        trackHelper.onButtonClick("搜索点击")
        // The scene is sent as a string, so scene 3 arrives as "3".
        ConfigMessenger.push(
            context,
            configKey,
            mapOf("scene" to scene.toString(), "hint" to hintText)
        )
    }

    companion object {
        fun inflateHeaderView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(
                R.layout.layout_home_header_search_item,
                parent,
                false
            )
        }

        /**
         * 添加搜索框
         *
         * @param context     context
         * @param itemView    recyclerView的子view 用于寻找View
         * @param scene       业务场景
         * @param configKey   布局的KEY
         */
        fun addHeader(
            context: Context,
            trackHelper: TrackEventListener,
            itemView: View?,
            scene: Int,
            configKey: String = "main.home.search"
        ) {
            // A null item view is ignored, so nothing is bound and no click handler is set.
            itemView?.also {
                HomeSearchHeader().bindHeader(context, trackHelper, it, scene, configKey)
            }
        }
    }
}
