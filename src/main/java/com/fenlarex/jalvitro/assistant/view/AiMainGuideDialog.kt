/*
 * Shows a centered guide dialog that lists user tags from a JSON string, lets the user toggle
 * them, and reports the result to the hosting activity. newInstance stores the JSON under
 * "key_tags", and onViewCreated parses it into one TextView per tag. Each tag click flips that
 * view's Boolean state, updates selectedTagIds and re-checks whether confirm is enabled. The skip
 * and confirm buttons notify the activity only if it implements IAiMainGuideDialogListener, then
 * dismiss. binding exists only between onCreateView and onDestroyView.
 */
package com.fenlarex.jalvitro.assistant.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.entities.response.AiTagsRsp
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.GradientDrawableUtils
import com.fenlarex.jalvitro.utils.ScreenUtils
import unnamed.FestivalStyleCache
import unnamed.JsonConverter
import unnamed.ResIds
import unnamed.ViewAiAssistantGuideBinding

/**
 * 协助页面的新手引导界面
 */
class AiMainGuideDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call.
     */
    private var binding: ViewAiAssistantGuideBinding? = null
    /**
     * Resolved when the first tag view is built and cached after that; it stays 0 if no context
     * was attached at that moment.
     */
    private val tagPadding by lazy {
        context?.resources?.getDimensionPixelSize(ResIds.dimen.dp_10) ?: 0
    }
    /**
     * Holds ids in click order with no duplicates, because add is guarded by contains; this same
     * list instance is handed to onTagsConfirmed.
     */
    private val selectedTagIds = arrayListOf<String>()
    /**
     * Loaded once; it is null if there was no context on first access, and every reader then falls
     * back to a default.
     */
    private val userStyle by lazy {
        context?.let { FestivalStyleCache.getStyleEntity(it) }
    }
    /**
     * Template drawable; each selected tag view gets its own copy. "#FF6600" is passed as the
     * default when the style gives no selected colour.
     */
    private val selectedBackground: GradientDrawable by lazy {
        GradientDrawableUtils(context)
            .setColor(ColorUtils.parseColorRGBA2ARGB(userStyle?.userTagSelectedColor,"#FF6600"))
            .setCornerRadius(ResIds.dimen.dp_16)
            .setSize(ResIds.dimen.dp_32, ResIds.dimen.dp_32)
            .build()
    }

    /**
     * Makes the window transparent so only the inflated layout is visible, sizes it to the full
     * screen width with wrap-content height, and disables outside-touch and back-key cancelling,
     * so only the two buttons close it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val width = ScreenUtils.getInstance().getScreenWidth(context)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = width
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            AppImageLoader.loadWithConfig(
                headImage,
                userStyle?.userTagHeadImg,
                AppImageLoader.defaultConfig
            )
            skipButton.setOnClickListener {
                // Checked on every click; if the host does not implement the interface, the dialog
                // just dismisses without reporting.
                if (activity is IAiMainGuideDialogListener) {
                    (activity as IAiMainGuideDialogListener).onSkipped()
                }
                // Allowing state loss lets the dismiss go through even if the activity has already
                // saved its state.
                dismissAllowingStateLoss()
            }
            confirmButton.setOnClickListener {
                if (activity is IAiMainGuideDialogListener) {
                    (activity as IAiMainGuideDialogListener).onTagsConfirmed(selectedTagIds)
                }
                dismissAllowingStateLoss()
            }
            // Confirm starts disabled and is enabled only by updateConfirmButton once at least one
            // tag is selected.
            confirmButton.isEnabled = false

            // If the argument is missing or parsing returns null, no tags are added, confirm stays
            // disabled and only skip can close the dialog.
            val json = arguments?.getString("key_tags") ?: ""
            JsonConverter.fromJson(json, AiTagsRsp::class.java)?.let {
                // An exception while building or adding tag views closes the dialog without
                // telling the activity.
                try {
                    it.userTags?.forEach { tag -> tagContainer.addView(createTagView(view.context, tag)) }
                } catch (e: Exception) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun createTagView(context: Context, tag: AiTagsRsp.UserTag): View =
        TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text = tag.text
            textSize = 14f
            setPadding(tagPadding, 0, tagPadding, 0)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, ResIds.color.color_777777))
            setBackgroundResource(ResIds.drawable.bg_ai_guide_tags_unselector)
            // 视图的tag记录该标签是否被选中
            this.tag = false
            setOnClickListener {
                val isSelected = !(this.tag as Boolean)
                this.tag = isSelected
                if (isSelected) {
                    setTextColor(Color.WHITE)
                    // Each selected view gets its own drawable copy from the constant state, so
                    // the views never share one mutable drawable; the shared template is used only
                    // if no constant state exists.
                    background = selectedBackground.constantState?.newDrawable() ?: selectedBackground
                    if (!selectedTagIds.contains(tag.id)) {
                        selectedTagIds.add(tag.id)
                    }
                } else {
                    setTextColor(ContextCompat.getColor(context, ResIds.color.color_777777))
                    setBackgroundResource(ResIds.drawable.bg_ai_guide_tags_unselector)
                    if (selectedTagIds.contains(tag.id)) {
                        selectedTagIds.remove(tag.id)
                    }
                }
                updateConfirmButton()
            }
        }

    private fun updateConfirmButton() {
        binding?.confirmButton?.isEnabled = selectedTagIds.isNotEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent ignores the root's layout_* attributes, so the window
        // settings from onStart set the size.
        return inflater.inflate(ResIds.layout.view_ai_assistant_guide, null)
            .also { binding = ViewAiAssistantGuideBinding.bind(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Implemented by the hosting activity to receive the user's choice.
     */
    interface IAiMainGuideDialogListener {
        /**
         * 当用户点击了标签提交按钮的事件回调
         * @param ids 被选中的标签的id
         */
        fun onTagsConfirmed(ids: ArrayList<String>)

        /**
         * 当用户点击了跳过按钮的事件回调
         */
        fun onSkipped()
    }

    companion object Factory {
        /**
         * tags must be JSON that parses as AiTagsRsp; it is read back in onViewCreated under the
         * same key.
         */
        fun newInstance(tags: String): AiMainGuideDialog {
            return AiMainGuideDialog().apply {
                arguments = Bundle().apply {
                    putString("key_tags", tags)
                }
            }
        }
    }

}
