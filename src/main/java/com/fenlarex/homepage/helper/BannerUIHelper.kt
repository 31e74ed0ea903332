/*
 * Sets up a Banner for a list of ValueItemInfo and handles clicks on it. setupBanner sizes the
 * holder view and supplies an image loader that inflates an item layout and fills its image,
 * button and description from each item. It routes clicks to handleBannerItemClick, turns on
 * auto-play only when there is more than one item, and starts the banner. A click looks up the
 * item by position and passes it to onBannerClick. That method sends a ResourceClickEvent with a
 * 1-based rank, pushes the item's link through ConfigMessenger, and for items tagged 1 also calls
 * the optional aiClickedAction.
 */
package com.fenlarex.homepage.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.ValueItemInfo
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface
import unnamed.TrackEventListener
import unnamed.UnaryFunction

object BannerUIHelper {

    /**
     * banner 点击事件
     */
    @JvmStatic
    fun onBannerClick(
        context: Context,

        data: ValueItemInfo,
        position: Int,
        trackHelper: TrackEventListener,
        resourceModuleName: String,
        aiClickedAction: UnaryFunction<ValueItemInfo, Unit>?,
    ) {
        // position + 1 makes the rank 1-based, so the first page, index 0, reports rank 1.
        val properties = ResourceClickEvent.createBannerProp(
            resourceModuleName,
            data.id,
            data.title,
            position + 1,
            data.imgUrl,
            data.linkUrl
        )
        trackHelper.onTrackEvent(ResourceClickEvent(properties))
        ConfigMessenger.push(context, data.linkUrl)

        val tag = data.tag
        // Only tag value 1 triggers the callback, and a null tag or a null action skips it.
        if (tag != null && tag == 1 && aiClickedAction != null) {
            aiClickedAction.invoke(data)
        }

    }

    @JvmStatic
    fun setupBanner(
        context: Context,
        banner: Banner,
        holderItemView: View,
        trackHelper: TrackEventListener,
        resourceModuleName: String,
        itemWidth: Int,
        itemHeight: Int,
        itemList: List<ValueItemInfo>,
        aiClickedAction: UnaryFunction<ValueItemInfo, Unit>?,
    ) {

        // layoutParams is changed in place and dereferenced directly, so the holder view must
        // already have layout params.
        holderItemView.layoutParams.width = itemWidth
        holderItemView.layoutParams.height = itemHeight

        // The items themselves are given to Banner as its images, so displayImage receives each
        // ValueItemInfo as path.
        banner.setImages(itemList)
            .setImageLoader(object : ImageLoaderInterface<View> {
                override fun createImageView(context: Context?): View {
                    // The layout is inflated with a null parent, so the root element's layout_
                    // attributes from the XML are not applied.
                    return LayoutInflater.from(context)
                        .inflate(R.layout.layout_home_banner_item_of_expand_left, null)
                }

                override fun displayImage(context: Context, path: Any?, imageView: View) {
                    // The cast holds because setImages above supplies only ValueItemInfo.
                    val valueItemInfo = path as ValueItemInfo
                    // The !! calls require the item layout to contain views with the ids image,
                    // btn and text.
                    val imageView1 = imageView.findViewById<ImageView>(R.id.image)!!
                    AppImageLoader.loadWithPlaceholder(
                        context, imageView1,
                        valueItemInfo.imgUrl, R.drawable.drawable_home_item_default_icon
                    )

                    val btnView = imageView.findViewById<TextView>(R.id.btn)!!
                    // Visibility is set in both branches, so a null or empty text hides the view
                    // and any other text shows it.
                    if (valueItemInfo.btnText.isNullOrEmpty()) {
                        btnView.visibility = View.GONE
                    } else {
                        btnView.visibility = View.VISIBLE
                        btnView.text = valueItemInfo.btnText
                    }

                    val textView = imageView.findViewById<TextView>(R.id.text)!!
                    if (valueItemInfo.desc.isNullOrEmpty()) {
                        textView.visibility = View.GONE
                    } else {
                        textView.visibility = View.VISIBLE
                        textView.text = valueItemInfo.desc
                    }
                }
            }).setOnBannerListener { i ->
                handleBannerItemClick(
                    itemList,
                    context,
                    trackHelper,
                    resourceModuleName,
                    aiClickedAction,
                    i
                )
            }
            .isAutoPlay(itemList.size > 1)
            .start()

    }

    private fun handleBannerItemClick(
        itemList: List<ValueItemInfo>,
        context: Context,
        trackHelper: TrackEventListener,
        resourceModuleName: String,
        aiClickedAction: UnaryFunction<ValueItemInfo, Unit>?,
        index: Int,
    ) {
        // Throws if the index is outside itemList.
        val bannerData = itemList[index]
        onBannerClick(
            context,
            bannerData,
            index,
            trackHelper,
            resourceModuleName,
            aiClickedAction
        )
    }
}
