/*
 * Popup listing payment assets with a single check mark, letting the user pick one and confirm.
 * The selection lives in currentPayType and currentContent. Tapping an item updates them and
 * rebuilds every row from the assets copy, so checkbox states are recomputed rather than toggled.
 * Only the OK button reports the selection to the callback, and cancel just dismisses.
 */
package com.fenlarex.jalvitro.scanpay.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.scanpay.dto.rsp.GetPayCodeRsp.AssetsBean
import unnamed.PayChoiceItemBinding
import unnamed.PayChoicePopupBinding
import unnamed.R
import unnamed.ViewClicks

internal class PayChoicePopupWindow(
        private val context: Context,
        allAssets: List<AssetsBean>,
        mCurrentPayType: Int,
        mCurrentContent: Int,
        private val mOnPayChoiceListener: (currentPayType: Int, currentContent: Int) -> Unit
) : PopupWindow() {
    private var currentPayType: Int = 0
    private var currentContent: Int = 0
    /**
     * Holds its own list of the assets passed in, so later changes to the caller's list do not
     * affect rendering.
     */
    private val assets: ArrayList<AssetsBean> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: PayChoicePopupBinding = PayChoicePopupBinding.inflate(inflater)

    init {
        this.currentPayType = mCurrentPayType
        this.currentContent = mCurrentContent
        assets.clear()
        assets.addAll(allAssets)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable, with the background drawable set below, lets a
        // touch outside the window dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(50000000))
        animationStyle = R.style.take_address_anim
        contentView = binding.root
        bindActions(binding.root)
    }

    private fun bindAssetItem(popView: View, itemBinding: PayChoiceItemBinding, asset: AssetsBean) {
        val loadConfig = ImageLoadConfig.Builder()
                .skipMemoryCache(true)
                .diskCache(ImageLoadConfig.DiskCache.ALL)
                .priority(ImageLoadConfig.LoadPriority.HIGH)
                .build()
        AppImageLoader.instance.loadWithConfig(itemBinding.icon, asset.icon, loadConfig)
        itemBinding.let { bind ->
            bind.name.text = asset.name
            bind.balance.text = asset.balance
            asset.pointChargeRate?.let {
                bind.rate.text = "$it ${context.getString(R.string.string_fee_format)}"
                bind.rate.visibility = View.VISIBLE
            }
            // An item is checked only when both its type and its content match the current
            // selection.
            bind.checkBox.isChecked = asset.type == currentPayType && asset.content == currentContent
            bind.root.setOnClickListener {
                // Tapping the item that is already selected does nothing.
                if (currentPayType != asset.type || currentContent != asset.content) {
                    selectAsset(popView, asset)
                }
            }
            // This listener is set after isChecked, so the initial check state does not trigger a
            // selection.
            bind.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectAsset(popView, asset)
                }
            }
            bind.divider.visibility = View.GONE
        }
    }

    private fun renderAssets(popView: View) {
        // Rows are rebuilt from scratch on every render, which is how a new selection clears the
        // old check mark.
        binding.llAssets.removeAllViews()
        if (assets.size > 4) { //多于4张卡时，支付方式卡包展示较多，可滚动。
            val param = binding.svAssets.layoutParams
            // Caps the scroll area at four and a half rows. With a 195 px row that is 877 px,
            // because toInt truncates 877.5.
            param.height = (context.resources.getDimensionPixelSize(R.dimen.dp_65) * 4.5).toInt()
            binding.svAssets.layoutParams = param
        }
        for(i in assets.indices) {
            val itemBinding = PayChoiceItemBinding.inflate(inflater, binding.llAssets, false)
            val res = assets[i]
            bindAssetItem(popView, itemBinding, res)
            binding.llAssets.addView(itemBinding.root)
        }

    }

    private fun bindActions(popView: View) {
        renderAssets(popView)
        // Cancel closes without calling the listener, so the pending selection is dropped.
        ViewClicks.clicks(binding.ivCancel).subscribe { dismiss() }
        ViewClicks.clicks(binding.btnOk).subscribe {
            dismiss()
            mOnPayChoiceListener(currentPayType,currentContent)
        }
    }

    private fun selectAsset(popView: View, asset: AssetsBean) {
        currentPayType = asset.type
        // A null content is stored as 0, the value requestPayCode treats as no content.
        currentContent = asset.content?: 0
        renderAssets(popView)
    }

}
