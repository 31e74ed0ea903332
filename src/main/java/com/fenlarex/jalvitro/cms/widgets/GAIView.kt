/*
 * Shows a home-page AI assistant floor built from the shared AiGuideStore entry. It shows either a
 * message bubble or a festival background image, plus a row of recommendation images. Tangram
 * calls postBindView, which applies the cell's font colors and then calls renderMsg, and renderMsg
 * ends by calling renderRecommends. The same render path runs again whenever an UpdateAiFloorEvent
 * arrives while the view is attached. Each time, the floor is visible only if AiGuideStore.aiEntry
 * is non-null and AiGuideStore.enabled is true, and every click routes through ConfigMessenger and
 * sends a tracking event.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle

import org.json.JSONException

import unnamed.AiGuideStore
import unnamed.AiRecommendBinding
import org.greenrobot.eventbus.Subscribe as BusSubscribe
import unnamed.EventPoster
import unnamed.GlideApp
import unnamed.IdWrapper
import unnamed.MainThreadRunner
import unnamed.UpdateAiFloorEvent
import unnamed.fastGetColor

class GAIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {

    val binding: AiRecommendBinding

    /**
     * The layout is inflated without attaching and then added, so the binding's root becomes the
     * single child of this LinearLayout.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_cms_ai, this, false)
        binding = AiRecommendBinding.bind(view)
        addView(view)
    }

    override fun cellInited(cell: BaseCell<*>?) {

    }

    /**
     * Rebuilds llRecommend from entryRsp.recommends: a null or empty list hides the row, otherwise
     * one equal-width image is added per entry in list order.
     */
    fun renderRecommends(context: Context, entryRsp: AiEntryRsp, llRecommend: LinearLayout) {
        if (entryRsp.recommends.isNullOrEmpty()) {
            llRecommend.visibility = View.GONE
        } else {
            //设置首页推荐内容
            llRecommend.visibility = View.VISIBLE
            // Clearing first is required because this runs on every bind and every update event;
            // without it, images from earlier renders would pile up.
            llRecommend.removeAllViews()
            entryRsp.recommends?.forEachIndexed { index, entity ->
                val imageView = RatioImageView(context).apply {
                    setRatio(1.6902174f)
                    AppImageLoader.loadWithPlaceholder(this, entity.imgUrl, R.drawable.drawable_home_item_default_icon)
                }

                imageView.setOnClickListener {
                    ConfigMessenger.push(context, entity.linkUrl)
                    // The tracked position is one-based, so the first image reports 1.
                    val eventProperties = ResourceClickEvent.createBtnProp("AI助手入口_New_" + entity.text, entity.text, index + 1)
                    eventProperties.contentId = entity.getTrackId()

                    eventProperties.imageUrl = entity.imgUrl
                    eventProperties.linkUrl = entity.linkUrl
                    val event = ResourceClickEvent(eventProperties)
                    event.properties.put("\$title", "GCMS_首页")
                    EventPoster.track(context, event)
                }

                // Zero width with weight 1 splits the row equally, so three entries each take a
                // third less their margins; only images after the first get the left gap.
                val params = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    if (index > 0) {
                        leftMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
                    }
                }
                llRecommend.addView(imageView, params)
            }
        }
    }

    fun renderMsg(entryRsp: AiEntryRsp?) {
        entryRsp ?: return

        GlideApp.with(context).load(R.drawable.default_ai_avatar).into(binding.aiAvatar)

        // With no msg the root keeps whatever click listener an earlier render set, and only the
        // recommendation row is refreshed.
        entryRsp.msg?.let { msg ->
            if (!TextUtils.isEmpty(msg.bgImg)) {
                binding.aiMessages.root.visibility = View.GONE
                AppImageLoader.loadBgImage(context, binding.ivFestival, msg.bgImg)
            } else {
                // Clearing the image matters because a background from an earlier render would
                // otherwise stay visible behind the text bubble.
                binding.ivFestival.setImageResource(0)
                binding.aiMessages.root.visibility = View.VISIBLE
                binding.aiMessages.tvMessage.text = msg.text
            }

            // Set on every render, replacing the previous listener. A missing linkUrl is pushed as
            // an empty string, and the id, when present, is broadcast on BusManager wrapped in
            // IdWrapper.
            binding.root.setOnClickListener {
                ConfigMessenger.push(context, msg.linkUrl ?: "")

                val properties = BtnClickEvent.Properties("AI助手入口_New")
                val event = BtnClickEvent(properties)
                event.properties.put("\$title", "GCMS_首页")
                EventPoster.track(context, event)

                msg.id?.let { id ->
                    BusManager.post(IdWrapper(id))
                }
            }
        }

        renderRecommends(context, entryRsp, binding.llRecommend)
    }

    /**
     * Registering only while attached means detached or recycled instances stop receiving
     * UpdateAiFloorEvent.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusManager.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BusManager.unregister(this)
    }

    @BusSubscribe
    fun onUpdateAiFloorEvent(event: UpdateAiFloorEvent) {
        val rsp = AiGuideStore.aiEntry

        // The UI work is posted through MainThreadRunner. The store's entry and enabled flag are
        // checked again inside the posted block, which then either shows and re-renders the floor
        // or hides it.
        MainThreadRunner.post {
            if (AiGuideStore.aiEntry != null && AiGuideStore.enabled) {
                binding.root.visibility = View.VISIBLE
                renderMsg(rsp)
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }

    @Throws(JSONException::class)
    override fun postBindView(cell: BaseCell<*>?) {
        cell ?: return
        // Without extras, the previous colors, visibility and content stay as they were.
        cell.extras ?: return

        // Here visibility depends on whether an entry exists and the feature is enabled.
        binding.root.visibility = if (AiGuideStore.aiEntry == null || !AiGuideStore.enabled) View.GONE else View.VISIBLE

        val fontColor = cell.fastGetColor("font_color_rgba", "font_color")
        val fontBgColor = cell.fastGetColor("font_bg_color_rgba", "font_bg_color")

        // Colors are applied only when present; a missing color leaves whatever tint an earlier
        // bind set on the reused view.
        fontColor?.let {
            binding.aiMessages.tvMessage.setTextColor(it)
            binding.aiMessages.ivExpand.imageTintList = ColorStateList.valueOf(it)
            binding.aiMessages.tvAITips.setTextColor(it)
        }

        fontBgColor?.let {
            binding.aiMessages.root.backgroundTintList = ColorStateList.valueOf(it)
        }

        renderMsg(AiGuideStore.aiEntry)
    }

    override fun postUnBindView(cell: BaseCell<*>?) {

    }
}
