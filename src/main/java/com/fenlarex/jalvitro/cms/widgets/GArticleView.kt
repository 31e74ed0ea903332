/*
 * Binds one recommended-article card from a Tangram cell: cover image, title, optional subtitle,
 * an optional rounded white background, and a click that tracks, broadcasts and navigates. All
 * data comes from the cell's params in postBindView. The only state is the inflated binding, so
 * every bind overwrites the previous card's content.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle

import unnamed.ArticleClickEvent
import unnamed.EventPoster
import unnamed.GlideApp
import unnamed.ItemHomeRecBinding
import unnamed.scaleRound

class GArticleView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {

    val binding: ItemHomeRecBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_rec, this, false)
        binding = ItemHomeRecBinding.bind(view)
        addView(view)
    }

    override fun cellInited(cell: BaseCell<*>?) {}

    override fun postBindView(cell: BaseCell<*>?) {
        cell ?: return
        cell.extras ?: return

        val id = cell.optStringParam("id")
        val title = cell.optStringParam("title")
        val subTitle = cell.optStringParam("sub_title")
        val imgUrl = cell.optStringParam("img_url")
        val linkUrl = cell.optStringParam("link_url")
        val imgW = cell.optIntParam("img_w")
        val imgH = cell.optIntParam("img_h")
        val position = cell.optIntParam("position")

        // Corners are styled only when a radius array is given; otherwise the container keeps its
        // previous background.
        val radius = cell.optJsonArrayParam("radius")

        radius?.let {
            // Missing indexes fall back to 8.0 before scaleRound, so [4] uses 4 for top-left and 8
            // for the other three corners. The array order is top-left, top-right, bottom-right,
            // bottom-left.
            val defaultRadius = 8.0
            val topLeftRadius = it.optDouble(0, defaultRadius).scaleRound().toFloat()
            val topRightRadius = it.optDouble(1, defaultRadius).scaleRound().toFloat()
            val bottomRightRadius = it.optDouble(2, defaultRadius).scaleRound().toFloat()
            val bottomLeftRadius = it.optDouble(3, defaultRadius).scaleRound().toFloat()

            LogUtil.d("topLeftRadius: $topLeftRadius, topRightRadius: $topRightRadius, bottomLeftRadius: $bottomLeftRadius, bottomRightRadius: $bottomRightRadius")

            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // GradientDrawable takes an x and a y radius per corner, hence each value appears
                // twice.
                cornerRadii = floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )
                setColor(Color.WHITE)
            }

            binding.container.background = drawable
            // Clipping to the outline makes children such as the cover follow the rounded corners
            // of the background.
            binding.container.clipToOutline = true
        }
        val w = imgW.scaleRound()
        val h = imgH.toDouble().scaleRound()

        LogUtil.d("imgW: $imgW, imgH: $imgH, w:$w, h:$h")

        // Only the cover height is changed; its width comes from the layout.
        binding.ivCover.layoutParams = binding.ivCover.layoutParams.apply {
            height = h
        }

        GlideApp.with(context).load(imgUrl)
            .placeholder(R.drawable.place_holder_cms_default)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.place_holder_cms_default)
            .into(binding.ivCover)

        binding.tvTitle.text = title

        // A null or empty subtitle hides the view so it takes no space.
        if (subTitle.isNullOrEmpty().not()) {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = subTitle
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            // A missing id is tracked as the text "null", since toString on a null String? returns
            // that.
            val properties = ResourceClickEvent.createAppProp("热门推荐", id.toString(), title, position)
            properties.imageUrl = imgUrl
            properties.linkUrl = linkUrl

            EventPoster.track(context, ResourceClickEvent(properties))

            // Tracking, the bus broadcast and navigation happen in that order on each click.
            val clickEvent = ArticleClickEvent()
            clickEvent.id = id
            BusManager.post(clickEvent)

            ConfigMessenger.push(context, linkUrl)
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {}
}
