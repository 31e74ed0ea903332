/*
 * Shows a Tangram cell as a swipeable image banner. The view inflates view_cms_banner into itself
 * when it is built. postBindView reads the cell's "data_list" JSON array and hands each object to
 * a Banner, which draws it through the nested loader. A tap on a page routes that page's
 * "link_url" through ConfigMessenger. The other two lifecycle callbacks only log.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

import org.json.JSONArray
import org.json.JSONObject

/**
 * @description cms 中组装的横向滚动的图标
 */
class GBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {
    /**
     * Holds the inflated view_cms_banner root, set once in init; postBindView searches it for the
     * banner and checks whether it is a CardView.
     */
    private val rootView: View

    override fun cellInited(baseCell: BaseCell<*>?) {
        LogUtil.d("GBannerView cellInited")
    }

    fun getContentView(): View {
        return rootView
    }

    override fun postBindView(cell: BaseCell<*>?) {
        LogUtil.d("postBindView")
        // With no cell or no extras the banner is left exactly as the last bind set it.
        if (cell == null || cell.extras == null) {
            return
        }
        val rootView = rootView
        val banner = rootView.findViewById<Banner>(R.id.banner)!!
        // Every element must be a JSON object, or getJSONObject throws; list keeps the array's
        // order, so a page position indexes both list and array alike.
        val array = cell.optJsonArrayParam("data_list")
        val list = ArrayList<JSONObject>()
        for (i in 0 until array.length()) {
            list.add(array.getJSONObject(i))
        }
        // The card radius comes from the first item's "radius" array, element 0, taken as given;
        // for example [8, 8, 8, 8] gives setRadius(8f).
        if (rootView is CardView && list.isNotEmpty()) {
            rootView.setRadius(list.get(0).getJSONArray("radius").getInt(0).toFloat())
        }
        //设置图片加载器
        banner.setImageLoader(GBannerGlideImageLoader())
        //设置图片集合
        banner.setImages(list)
        // position is the tapped page index, which openBannerLink reads back from the original
        // array.
        banner.setOnBannerListener { position ->
            openBannerLink(rootView, array, position) }
        //banner设置方法全部调用完毕时最后调用
        banner.start()
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
        LogUtil.d("postUnBindView")
    }

    /**
     * Banner asks this loader for one view per page and then passes each list element as path. The
     * path is cast to JSONObject, and every item must carry radius, link_url, img_url, img_w and
     * img_h, or the get calls throw. The image is loaded from img_url with a light placeholder
     * color.
     */
    class GBannerGlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            val jsonObject = path as JSONObject
            val radiusArray = jsonObject.getJSONArray("radius")
            val linkUrl = jsonObject.getString("link_url")
            val imgUrl = jsonObject.getString("img_url")
            val imgW = jsonObject.getInt("img_w")
            val imgH = jsonObject.getInt("img_h")
            if (context != null && imageView != null) {
                AppImageLoader.loadWithPlaceholder(context, imageView, imgUrl, R.color.color_f7f7f7)
            }
        }

        /**
         * The layout's root must be a RoundCornerImageView, or the cast throws.
         */
        override fun createImageView(context: Context?): ImageView {
            val transformView = LayoutInflater.from(context)
                .inflate(R.layout.layout_banner_image, null)
            return transformView as RoundCornerImageView
        }
    }

    companion object {
        /**
         * getString throws if the item at i has no "link_url".
         */
        private fun openBannerLink(thisWith: View, array: JSONArray, i: Int) {
            ConfigMessenger.push(thisWith.context, array.getJSONObject(i).getString("link_url"))
        }
    }

    init {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.view_cms_banner, null)
        rootView = inflate
        addView(rootView)
    }
}
