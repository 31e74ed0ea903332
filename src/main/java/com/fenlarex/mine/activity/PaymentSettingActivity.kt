/*
 * Builds the payment settings screen as one RecyclerView whose rows come from delegate adapters,
 * each picked by an entity's type. initView must run first so that the VirtualLayoutManager and
 * DelegateAdapter exist before requestData asks the presenter for the list. The presenter answers
 * through showListData, showEmptyUi or showErrorUi. Fingerprint rows and low-limit free-pay rows
 * call back into the presenter to turn those features off, and the success callbacks then update
 * the checkbox and prefs or reload the list. Every activity launched from here is started for a
 * result, and any result that comes back triggers a reload.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.ActivityPaymentSettingBinding
import com.fenlarex.mine.entities.resp.PaymentSettingEntity
import com.fenlarex.mine.entities.resp.PaymentSettingListRsp
import com.fenlarex.mine.presenter.PaymentSettingPresenter
import unnamed.FingerprintAdapter
import unnamed.FingerprintPayPrefs
import unnamed.LoginLabel
import unnamed.LowLimitFreeAdapter
import unnamed.PageAnnotation
import unnamed.PaymentSettingAdapter
import unnamed.PaymentSettingContentAdapter
import unnamed.PaymentSettingContract
import unnamed.PresenterInject

@PageAnnotation
@LoginLabel("付款设置")
class PaymentSettingActivity : BaseActivity(), PaymentSettingContract.PaymentSettingView {

    @PresenterInject
    lateinit var mPresenter: PaymentSettingPresenter
    private lateinit var mFingerPrintAdapter: FingerprintAdapter
    /**
     * Rebuilt from scratch on each showListData and then handed to mDelegateAdapter, so clearing
     * it first keeps rows from being duplicated on reload.
     */
    private val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
    private lateinit var mDelegateAdapter: DelegateAdapter
    private val binding by viewBinding(ActivityPaymentSettingBinding::bind)

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_payment_setting
    }

    override fun getHeadTitle(): String {
        return getString(R.string.string_payment_setting)
    }

    override fun initData() {
        super.initData()
        requestData()
    }

    override fun initView() {
        super.initView()
        val recyclerView = binding.refreshRecyclerView.recyclerView
        // Pull-to-refresh is off, so a reload comes only from retry, closeFreePaySuccess or
        // onActivityResult.
        binding.refreshRecyclerView.refreshLayout.isEnabled = false
        val layoutManager = VirtualLayoutManager(this)
        // The DelegateAdapter has to wrap the same VirtualLayoutManager that the RecyclerView
        // uses, or the sub-adapters' rows are not laid out.
        mDelegateAdapter = DelegateAdapter(layoutManager)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mDelegateAdapter
        binding.refreshRecyclerView.setRetryListener { requestData() }
    }

    /**
     * Keeps only the latest fingerprint adapter and routes its toggle to closeFingerPrint, passing
     * the checkbox along so that closeFingerPrintSuccess can uncheck it.
     */
    fun setFingerPrinterAdapter(adapter: FingerprintAdapter) {
        mFingerPrintAdapter = adapter
        mFingerPrintAdapter.setOnActionListener(object : FingerprintAdapter.ActionListener {
            override fun doAction(gcbFingerprint: GatCheckBox, isSystemClear: Boolean) {
                mPresenter.closeFingerPrint(gcbFingerprint, isSystemClear)
            }
        })
    }

    private fun addListData(listRsp: PaymentSettingListRsp) {
        for (i in listRsp.list.indices) {
            // The cast throws if an element is not a PaymentSettingEntity.
            val entity = listRsp.list[i] as PaymentSettingEntity
            addAdapters(entity)
        }
    }

    private fun addFingerprintAdapter(entity: PaymentSettingEntity) {
        // 设备不支持指纹时不添加
        if (!BiometricPromptManager(this).isHardwareSupported()) return
        val fingerprintAdapter = FingerprintAdapter(this, entity)
        setFingerPrinterAdapter(fingerprintAdapter)
        adapters.add(fingerprintAdapter)
    }

    private fun addAdapters(entity: PaymentSettingEntity) {
        // Types 0, 1 and 5 share the content row and 4 is a plain setting row. Type 3's lambda
        // passes onDone through to closeFreePay. Unknown types add no row.
        when (entity.type) {
            0, 1 -> adapters.add(
                PaymentSettingContentAdapter(this, trackHelper, entity)
            )
            2 -> addFingerprintAdapter(entity)
            3 -> adapters.add(
                LowLimitFreeAdapter(this, entity) { onDone -> mPresenter.closeFreePay(onDone) })
            4 -> adapters.add(
                PaymentSettingAdapter(
                    this,
                    entity
                )
            )
            5 -> adapters.add(
                PaymentSettingContentAdapter(this, trackHelper, entity)
            )
            else -> {}
        }
    }

    override fun showListData(paymentSettingListRsp: PaymentSettingListRsp) {
        adapters.clear()
        addListData(paymentSettingListRsp)
        binding.refreshRecyclerView.showContent()
        // Replaces the whole adapter set, so the rows always match the latest response.
        mDelegateAdapter.setAdapters(adapters)
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun showEmptyUi() {
        binding.refreshRecyclerView.showEmpty()
    }

    override fun showErrorUi() {
        binding.refreshRecyclerView.showError()
    }

    /**
     * 关闭指纹支付成功回调
     */
    override fun closeFingerPrintSuccess(gcbFingerPrint: GatCheckBox, isSystemClear: Boolean) {
        // isSystemClear true shows the fingerprint-changed dialog instead of the success toast.
        if (isSystemClear) {
            showSystemClearFingerprintDialog()
        } else {
            ToastUtil.show(this, R.string.toast_disable_touchpay_success)
        }
        // Runs after both the dialog and the toast paths, then unchecks the box.
        FingerprintPayPrefs.suppressFingerprintPay(this)
        gcbFingerPrint.setChecked(false)
    }

    override fun closeFingerPrintFailed() {
        ToastUtil.show(this, R.string.toast_disable_touchpay_faild)
    }

    override fun closeFreePaySuccess() {
        showToastText(getString(R.string.string_close_free_pay_success))
        // Reloads so the free-pay row reflects the closed state.
        requestData()
    }

    override fun closeFreePayFailed() {
        showToastText(getString(R.string.string_do_failed))
    }

    override fun startActivity(intent: Intent) {
        // Sends every startActivity through startActivityForResult with CODE_REFRESH_PAGE, so that
        // returning here goes through onActivityResult and reloads.
        super.startActivityForResult(intent, CODE_REFRESH_PAGE)
    }

    override fun onPause() {
        super.onPause()
        // Writes false under SHOW_NEW_FUNCTION on every pause.
        SpUtilsForGive.putBoolean(this, SHOW_NEW_FUNCTION, false)
    }

    private fun requestData() {
        loadingHelper.showLoading()
        mPresenter.loadSettingList()
    }

    /**
     * 系统指纹被修改的提示
     */
    private fun showSystemClearFingerprintDialog() {
        val dialogContent = getString(R.string.dialog_your_are_fingerprint_change)
        val dialogOkText = getString(R.string.dialog_i_know)
        AlertDialogUtils.newBuilder(this)
            .setContent(dialogContent)
            .setOKBtn(dialogOkText)
            .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_ff8453))
            .show()
    }

    private fun showToastText(toastText: String) {
        ToastUtil.show(context, toastText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores requestCode and resultCode, so any returning result, including a cancel, fetches
        // the list again.
        requestData()
    }

    companion object {
        private const val SHOW_NEW_FUNCTION = "show_new_function"
        private const val CODE_REFRESH_PAGE = 1000
    }
}
