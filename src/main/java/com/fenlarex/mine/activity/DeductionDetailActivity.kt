/*
 * Shows one app's auto-deduction agreement and lets the user switch the asset it deducts from,
 * open the agreement page, or close the service. requestData asks the presenter for the app info
 * using appId and protocolNum, which AutowiredInjector fills in handleIntent; they stay empty
 * strings if it does not. The presenter answers through the View callbacks below. mSelectAssetName
 * and mSelectAssetCode hold the current selection: showPageUi sets them, the asset picker reads
 * the code, and switchAssetSuccess updates both.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.jalvitro.wheelview.PopSingleSelector
import com.fenlarex.databinding.ActivityDeductionDetailBinding
import com.fenlarex.mine.entities.resp.AssertDetailEntity
import com.fenlarex.mine.entities.resp.DeductionDetailAppInfo
import com.fenlarex.mine.presenter.DeductionDetailPresenter
import unnamed.AutoDeductionContract
import unnamed.AutowiredInjector
import unnamed.Bindable
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("扣款详情")
@PageAnnotation
class DeductionDetailActivity : BaseActivity(), AutoDeductionContract.View {
    // Binds the activity's content view lazily
    private val binding by ViewBindingProperty<BaseActivity, ActivityDeductionDetailBinding> { activity ->
        ActivityDeductionDetailBinding.bind(requireActivityContentView(activity))
    }

    @Bindable
    @JvmField
    var appId = ""

    @Bindable
    @JvmField
    var protocolNum = ""

    /**
     * Being lateinit, any use in requestData, the picker or the dialog before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    @NullableField
    lateinit var mPresenter: DeductionDetailPresenter

    // 当前选中的资产的名字
    private var mSelectAssetName = ""

    // 当前选中资产的code
    private var mSelectAssetCode = ""

    override fun getLayoutResourceId() = R.layout.activity_deduction_detail

    override fun getHeadTitle(): String = getString(R.string.string_deduction_detail)

    override fun handleIntent(intent: Intent?) {
        AutowiredInjector.inject(this)
    }

    override fun initView() {
        super.initView()
        requestData()
        binding.closeServiceView.setOnClickListener { showNoticeDialog() }
    }

    private fun requestData() {
        getLoadingHelper().showLoading()
        mPresenter.loadAppInfo(appId, protocolNum)
    }

    /**
     * Builds a name list in the same order as assetList, so a picker index maps straight back to
     * an assetList entry. firstVisisblePos is the index of the last entry whose code equals
     * selectAsset, or 0 if none match. For example, codes [A, B, C] with selectAsset B give 1.
     */
    private fun showAssetListData(assetList: ArrayList<AssertDetailEntity>, selectAsset: String) {
        val singleSelector = PopSingleSelector(this)
        val assetNameList = ArrayList<String>()
        var firstVisisblePos = 0
        for (i in 0 until assetList.size) {
            assetNameList.add(assetList[i].assetName)
            if (selectAsset == assetList[i].assetCode) {
                firstVisisblePos = i
            }
        }

        singleSelector.setItems(assetNameList)
        singleSelector.setSelectorListener(object : PopSingleSelector.SelectorListener {
            override fun onComplete(index: Int, content: String) {
                // Picking the row that was highlighted on open does nothing. If selectAsset
                // matched no entry, index 0 is also ignored even though it is not the selected
                // asset.
                if (firstVisisblePos == index) {
                    return
                }
                val assetCode = assetList[index].assetCode
                val assetName = assetList[index].assetName
                // Local selection state is not changed here; it is updated only when the presenter
                // calls switchAssetSuccess.
                mPresenter.switchDeductionAsset(appId, assetCode, protocolNum, assetName)
            }

            override fun onCancel() {

            }

            override fun onSelector(position: Int, content: String) {

            }

        })
        // The window is dimmed to half alpha while the popup is shown and restored to full alpha
        // when it is dismissed.
        singleSelector.setOnDismissListener {
            backgroundAlpha(1F)
        }
        singleSelector.showAtPosition(binding.rlAutoDeductionApp, firstVisisblePos)
        backgroundAlpha(0.5F)
    }

    //显示关闭自动抵扣的提示
    private fun showNoticeDialog() {
        val content = getString(R.string.string_dialog_close_deduction_service_content)
        val cancelBtn = getString(R.string.string_confirm_remove)
        val okBtn = getString(R.string.string_i_think)
        // Only the cancel callback is set, so the cancel button (labelled with the confirm-remove
        // text) starts closing the service, while the OK button attaches no action here.
        AlertDialogUtils.newBuilder(this)
            .setContent(content)
            .setCancelBtn(cancelBtn)
            .setOKBtn(okBtn)
            .setCancelable(false)
            .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_ff8453))
            .setCancelBtnTextColor(ContextCompat.getColor(this, R.color.color_777777))
            .setCancelCallback {
                getLoadingHelper().showLoadingMessage(getString(R.string.string_agreement_releasing))
                mPresenter.closeAutoDeduction(appId, protocolNum)
            }.show()
    }

    override fun showPageUi(deductionDetailEntity: DeductionDetailAppInfo) {
        AppImageLoader.loadDefault(binding.appIconView, deductionDetailEntity.iconUrl)
        binding.appNameView.text = deductionDetailEntity.appName
        binding.startTimeItem.setContentText(deductionDetailEntity.startTime)
        binding.serviceContentItem.setContentText(deductionDetailEntity.serviceContent)
        val showDetail = deductionDetailEntity.canShowList()
        // The shown name is looked up from the selected code through the entity, not read
        // directly.
        mSelectAssetName = deductionDetailEntity.getSelectAssetNameByCode(deductionDetailEntity.selectAssertCode)
        binding.assetItem.setContentText(mSelectAssetName)
        binding.assetItem.setArrawVisibility(showDetail)
        mSelectAssetCode = deductionDetailEntity.selectAssertCode

        // The listener captures this load's asset list but reads mSelectAssetCode at click time,
        // so a later successful switch moves the picker's starting row.
        binding.assetItem.setOnClickListener {
            if (showDetail) {
                showAssetListData(deductionDetailEntity.assetInfoList, mSelectAssetCode)
            }
        }

        binding.agreementView.setOnClickListener {
            ConfigMessenger.push(this, deductionDetailEntity.agreementUrl)
        }
    }

    override fun closeAutoDeductionServiceSuccess() {
        finish()
    }

    override fun closeAutoDeductionServiceFailed() {
        ToastUtil.show(this, getString(R.string.string_do_failed))
    }

    /**
     * Both fields are updated so the next picker opens on the new asset and treats it as the no-op
     * choice.
     */
    override fun switchAssetSuccess(selectAssetName: String, selectAssetCode: String) {
        mSelectAssetName = selectAssetName
        mSelectAssetCode = selectAssetCode
        binding.assetItem.setContentText(mSelectAssetName)
    }

    /**
     * The selection fields are left unchanged, so the screen keeps showing the previous asset.
     */
    override fun switchAssetFailed(selectAsset: String) {
        ToastUtil.show(this, getString(R.string.string_do_failed))
    }

    companion object {
        const val APP_ID = "id"
        const val PROTOCOL_NUMBER = "protocol_num"
    }
}
