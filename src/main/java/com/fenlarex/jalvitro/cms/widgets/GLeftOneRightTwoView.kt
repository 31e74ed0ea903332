/*
 * Lays out a Tangram cell as one tall slot on the left and up to two stacked slots on the right,
 * each holding its own image banner. postBindView reads gap sizes from the cell style and the
 * "items" array from its extras. It then resets visibility, clears all three containers and routes
 * items 0, 1 and 2 to left, right-top and right-bottom; further items are ignored. bindItems
 * builds a card banner per slot. A tap goes to onBannerClick, which posts a tracking event and
 * then routes the tapped link.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.youth.banner.loader.ImageLoader

import kotlin.Pair

import org.json.JSONArray
import org.json.JSONObject

import unnamed.CardBannerBinding
import unnamed.EventPoster
import unnamed.LayoutSizeHelper
import unnamed.MapUtils
import unnamed.ViewLeftOneRightTwoBinding

class GLeftOneRightTwoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {

    /**
     * Inflated attached to this view, so the binding's root is already a child.
     */
    private val binding: ViewLeftOneRightTwoBinding =
        ViewLeftOneRightTwoBinding.inflate(LayoutInflater.from(context), this, true);

    override fun cellInited(cell: BaseCell<*>?) {

    }

    /**
     * Sets the left slot's aspect ratio from img_w/img_h, falling back to 172/228 when item is
     * null, which gives "0.7543859649122807". If item exists but lacks either key, getDouble
     * throws.
     */
    private fun setLeftOne(item: JSONObject?) {
        val layoutParams = binding.leftOneRatioView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio =
            ((item?.getDouble("img_w") ?: 172.0) / (item?.getDouble("img_h") ?: 228.0)).toString()
        binding.leftOneRatioView.layoutParams = layoutParams
        bindItems(binding.rlLeftOne, item)
    }

    private fun setRightOne(item: JSONObject?) {
        bindItems(binding.rlRightOne, item)
    }

    /**
     * The vertical gap is shown here with the second right slot; postBindView hides it again when
     * the margin is not positive.
     */
    private fun setRightTwo(item: JSONObject?) {
        binding.viewVerticalGap.visibility=View.VISIBLE
        binding.rlRightTwo.visibility = View.VISIBLE
        bindItems(binding.rlRightTwo, item)
    }

    /**
     * Builds one slot's banner from data's "data_list". A missing list or null data leaves the
     * container empty. The corner radius is radius[0] in dp, defaulting to 0 when "radius" is
     * missing. Each call adds a new card, so the container must be cleared before rebinding, which
     * postBindView does.
     */
    fun bindItems(parentView: RelativeLayout, data: JSONObject?) {
        val dataList = data?.optJSONArray("data_list")
        val banners = ArrayList<JSONObject>()
        for (i in 0 until (dataList?.length() ?: 0)) {
            dataList?.getJSONObject(i)?.let { banners.add(it) }
        }
        if (banners.size <= 0) return
        val bannerBinding =
            CardBannerBinding.inflate(LayoutInflater.from(context), parentView, false)
        parentView.addView(bannerBinding.root)
        bannerBinding.root.radius =
            ScreenUtils.dp2px(context, (data?.optJSONArray("radius")?.getInt(0) ?: 0).toFloat()).toFloat()
        bannerBinding.banner.setImageLoader(GCMSGlideImageLoader())
        bannerBinding.banner.setImages(banners)
        // The tapped position indexes banners and the original dataList alike.
        bannerBinding.banner.setOnBannerListener { position -> onBannerClick(banners,data,this,dataList,position) }
        bannerBinding.banner.start()
    }


    /**
     * Images are stretched with FIT_XY to fill the banner, with a light placeholder color until
     * loaded.
     */
    class GCMSGlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            val jsonObject = path as JSONObject
            val imgUrl = jsonObject.getString("img_url")
            if (context != null && imageView != null) {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                AppImageLoader.loadWithPlaceholder(context, imageView, imgUrl, R.color.color_f7f7f7)
            }
        }

        /**
         * The layout root must be an ImageView, or the cast throws.
         */
        override fun createImageView(context: Context?): ImageView {
            val imageView = LayoutInflater.from(context)
                .inflate(R.layout.layout_cms_banner_image, null)
            return imageView as ImageView
        }
    }

    /**
     * hGap sets the horizontal gap view's width and vGap the vertical gap view's height, both in
     * dp; a value of 0 or less hides the view.
     */
    fun setGaps(hGap: Double, vGap: Double) {
        val viewBinding=binding
        if (hGap > 0) {
            viewBinding.viewHorizontalGap.visibility = View.VISIBLE
            viewBinding.viewHorizontalGap.layoutParams.apply {
                width = ScreenUtils.dp2px(context, hGap.toFloat())
                viewBinding.viewHorizontalGap.layoutParams = this
            }
        } else {
            viewBinding.viewHorizontalGap.visibility = View.GONE
        }
        if (vGap > 0) {
            viewBinding.viewVerticalGap.visibility=View.VISIBLE
            viewBinding.viewVerticalGap.layoutParams.apply {
                height = ScreenUtils.dp2px(context, vGap.toFloat())
                viewBinding.viewVerticalGap.layoutParams = this

            }
        } else {
            viewBinding.viewVerticalGap.visibility=View.GONE
        }
    }

    override fun postBindView(cell: BaseCell<*>?) {
        val styleData = cell?.style?.extras
        val margin = LayoutSizeHelper.getVerticalGap(styleData)
        val padding = LayoutSizeHelper.getHorizontalGap(styleData)
        // getJSONArray throws if extras lack "items"; a null cell gives no items, so nothing is
        // bound.
        val items = cell?.extras?.getJSONArray("items")
        // The horizontal gap size goes to hGap and the vertical to vGap; the vertical gap shown
        // here is hidden two lines later unless a third item appears.
        setGaps(padding, margin)
        // Resetting and clearing before the loop stops a reused view from keeping the previous
        // cell's second slot or stacking extra cards.
        binding.rlRightTwo.visibility = View.GONE
        binding.viewVerticalGap.visibility=View.GONE
        binding.rlLeftOne.removeAllViews()
        binding.rlRightOne.removeAllViews()
        binding.rlRightTwo.removeAllViews()
        for (i in 0 until (items?.length() ?: 0)) {
            val item = items?.getJSONObject(i)
            when (i) {
                0 -> setLeftOne(item)
                1 -> setRightOne(item)
                2 -> {
                    setRightTwo(item)
                    if (margin <= 0) binding.viewVerticalGap.visibility = View.GONE
                }
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }
    companion object {

        /**
         * Builds a resource-click event from the slot item's page_title, resource_module_name and
         * resource_name and the tapped banner's id, img_url and link_url. The position is reported
         * one-based, so page 0 is sent as 1. The event is wrapped with $title and with $url set to
         * the hosting context's class name, then posted. Only after that is the link routed,
         * reading it from array at the same index.
         */
        fun onBannerClick(
            banners: ArrayList<JSONObject>,
            object1: JSONObject?,
            thisOwner: View,
            array: JSONArray?,
            i: Int
        ) {
            val bannerData = banners.get(i)
            val pageTitle = object1?.optString("page_title")
            val strResourceModuleName = object1?.optString("resource_module_name")
            val strBannerId = bannerData.optString("id") ?: ""
            val resourceName = object1?.optString("resource_name")
            val modularPosition = i + 1
            val strBannerName = bannerData.optString("img_url")
            val strPositionMagUrl = bannerData.optString("link_url")
            val properties = ResourceClickEvent.createBannerProp(
                strResourceModuleName, strBannerId, resourceName, modularPosition,
                strBannerName, strPositionMagUrl
            )
            val userEvent: TrackEvent<ResourceClickEvent.Properties> =
                ResourceClickEvent(properties)
            userEvent.wrapEvent(
                MapUtils.mapOf(
                    Pair("\$title", pageTitle ?: ""),
                    Pair("\$url", thisOwner.context.javaClass.name)
                )
            )
            EventPoster.post(thisOwner.context, userEvent)
            ConfigMessenger.push(thisOwner.context, array?.getJSONObject(i)?.optString("link_url"))
        }
    }
}
