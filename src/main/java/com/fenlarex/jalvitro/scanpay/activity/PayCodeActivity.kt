/*
 * Shows the account's payment code as a QR image, as digits in groups, and as a Code 128 bar code
 * when BarcodeGenerator.isNumeric accepts it, and keeps the code current. initData sets the
 * brightness and calls refreshPayCode, which sends the chosen asset and the latest session id to
 * PayCodePresenter. The PayCodeView overrides below are where the code, assets, merchants, guide
 * link and refresh interval arrive. showPayCode draws the code and starts result polling once, and
 * showPayCodeInfo schedules the next renewal. openUrl, showError and onSessionLoaded end the page
 * after posting a PayOption on BusManager.
 */
package com.fenlarex.jalvitro.scanpay.activity

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.qrcode.presenter.QrCodePresenter
import com.fenlarex.jalvitro.scanpay.R
import com.fenlarex.jalvitro.scanpay.dto.rsp.GetPayCodeRsp
import com.fenlarex.jalvitro.scanpay.helper.PayCodeErrorHandler
import com.fenlarex.jalvitro.scanpay.presenter.PayCodePresenter
import com.fenlarex.jalvitro.scanpay.view.PayChoicePopupWindow
import com.fenlarex.jalvitro.scanpay.view.PayCodeMorePopupWindow
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.google.zxing.WriterException
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.BarcodeGenerator
import unnamed.ErrorCallback
import unnamed.LoginLabel
import unnamed.MainScheduler
import unnamed.PageAnnotation
import unnamed.PayCodeBinding
import unnamed.PayCodeContract
import unnamed.PayOption
import unnamed.QrCodePayStatusContract

/**
 * 出示付款码：展示账户的付款二维码和条形码，按服务端给的间隔刷新，并轮询付款结果。
 */
@LoginLabel("付款码")
@PageAnnotation
class PayCodeActivity : BaseActivity(), PayCodeContract.PayCodeView, QrCodePayStatusContract.SessionView {

    private val binding by viewBinding(PayCodeBinding::bind)
    private lateinit var payCodePresenter: PayCodePresenter
    private lateinit var qrCodePresenter: QrCodePresenter

    /** The asset the code pays with; 0 means the server's choice. */
    private var currentPayType = 0
    /**
     * Sent with currentPayType in every request. Both are overwritten by showAssets and by the pay
     * choice popup.
     */
    private var currentContent = 0
    /**
     * Null on the first request. Afterwards it holds the session of the latest code shown and is
     * passed back with each renewal.
     */
    private var sessionId: String? = null
    private var useGuideUrl: String? = null
    private var allAssets: List<GetPayCodeRsp.AssetsBean> = emptyList()
    private var payCode: String? = null
    /**
     * The last drawn images, kept for the enlarged previews. barCodeBitmap is null while the code
     * is not numeric.
     */
    private var qrCodeBitmap: Bitmap? = null
    private var barCodeBitmap: Bitmap? = null

    /** Polling of the payment result starts with the first code and then follows the newest session. */
    private var polling = false
    /**
     * Pending renewal, disposed and replaced each time showPayCodeInfo runs.
     */
    private var refreshTimer: Disposable? = null

    override fun getLayoutResourceId(): Int = R.layout.pay_code

    override fun initView() {
        super.initView()
        hideActionBar()
        payCodePresenter = PayCodePresenter(this)
        qrCodePresenter = QrCodePresenter(this)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivMore.setOnClickListener { showMorePopup() }
        binding.llPayType.setOnClickListener { showPayChoice() }
        binding.tvUsePrompt.setOnClickListener { openUseGuide() }
        // Tapping a code shows it enlarged; the preview follows the refreshes until it is closed.
        binding.ivQrCode.setOnClickListener {
            qrCodeBitmap?.let { startActivity(QRCodePreviewActivity.createIntent(context, it)) }
        }
        binding.ivBarcode.setOnClickListener {
            // Both the digits and the bar code image are needed, so for a non-numeric code the tap
            // does nothing.
            val code = payCode ?: return@setOnClickListener
            barCodeBitmap?.let { startActivity(BarCodePreviewActivity.createIntent(context, it, code)) }
        }
    }

    override fun initData() {
        super.initData()
        ScreenUtils.setScreenBrightnessByGATLogic(this, 204f)
        refreshPayCode()
    }

    private fun refreshPayCode() {
        // Refreshes started here show the loading state. The timed renewal in showPayCodeInfo
        // calls the presenter directly and shows none.
        loadingHelper.showLoading()
        payCodePresenter.requestPayCode(currentPayType, currentContent, sessionId)
    }

    private fun showMorePopup() {
        val popup = PayCodeMorePopupWindow(this, object : PayCodeMorePopupWindow.OnItemClickListener {
            override fun onUseGuideClicked(view: View) = openUseGuide()

            override fun onPauseUseClicked(view: View) = confirmPauseUse()

            override fun onCancelClicked(view: View) {
            }
        })
        popup.showAtLocation(binding.rlRoot, Gravity.BOTTOM, 0, 0)
    }

    private fun showPayChoice() {
        // With no assets known there is no choice to offer, so the tap is ignored.
        if (allAssets.isEmpty()) {
            return
        }
        // The popup gets the current pair to mark. A pick stores the new pair and at once requests
        // a new code with it.
        PayChoicePopupWindow(this, allAssets, currentPayType, currentContent) { payType, content ->
            currentPayType = payType
            currentContent = content
            refreshPayCode()
        }.showAtLocation(binding.rlRoot, Gravity.BOTTOM, 0, 0)
    }

    private fun openUseGuide() {
        // A null guide link makes both the prompt tap and the menu item do nothing.
        useGuideUrl?.let { ConfigMessenger.push(context, it) }
    }

    /** Pausing switches QR-code payment off; showing the code again then asks for verification. */
    private fun confirmPauseUse() {
        // Only the OK button acts: it asks QrCodePresenter for the pay status, and the page closes
        // when onSessionLoaded is called.
        AlertDialogUtils.newBuilder(this)
            .setContent(R.string.dialog_pause_pay_code)
            .setOKBtn(R.string.string_ok)
            .setCancelBtn(R.string.string_cancel)
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_fd6923))
            .setOKCallback { qrCodePresenter.queryQrCodePayStatus() }
            .show()
    }

    override fun showPayCode(payCode: String, sessionId: String) {
        // Stored before drawing so the next renewal and the previews use this session and code.
        this.sessionId = sessionId
        this.payCode = payCode
        try {
            // The QR image is a dp_200 square and replaces the previous one on every new code.
            val qrSize = resources.getDimensionPixelSize(R.dimen.dp_200)
            qrCodeBitmap = BarcodeGenerator.createQrCodeBitmap(payCode, qrSize, qrSize)
            binding.ivQrCode.setImageBitmap(qrCodeBitmap)
            // Only a numeric code can be drawn as a Code 128 bar code.
            if (BarcodeGenerator.isNumeric(payCode)) {
                barCodeBitmap = BarcodeGenerator.createCode128Bitmap(
                    payCode,
                    resources.getDimensionPixelSize(R.dimen.dp_518),
                    resources.getDimensionPixelSize(R.dimen.dp_152)
                )
                binding.ivBarcode.setImageBitmap(barCodeBitmap)
                binding.ivBarcode.visibility = View.VISIBLE
            } else {
                barCodeBitmap = null
                binding.ivBarcode.visibility = View.GONE
            }
        } catch (e: WriterException) {
            // A code the writer rejects leaves the earlier bitmaps in place, but the digits below
            // are still updated.
            e.printStackTrace()
        }
        binding.tvNumber.text = formatPayCode(payCode)
        binding.llPayCode.visibility = View.VISIBLE
        // Open previews of the code redraw it too.
        BusManager.post(PayOption(100001, payCode))
        // polling stays true for the page's lifetime, so later codes do not start a second poll.
        if (!polling) {
            polling = true
            payCodePresenter.pollPayStatus(sessionId)
        }
    }

    /**
     * Groups every four characters with two spaces: 123456789012345678 gives 1234  5678  9012
     * 3456  78.
     */
    private fun formatPayCode(payCode: String): String = payCode.chunked(4).joinToString("  ")

    override fun showUseGuide(useGuide: String) {
        useGuideUrl = useGuide
        // An empty link hides the prompt but is still stored.
        binding.tvUsePrompt.visibility = if (useGuide.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showAssets(assetsBean: GetPayCodeRsp.AssetsBean) {
        // The shown asset becomes the current choice, so timed renewals and the choice popup keep
        // it.
        currentPayType = assetsBean.type
        currentContent = assetsBean.content
        AppImageLoader.instance.loadDefault(binding.ivIcon, assetsBean.icon)
        // A missing name or balance prints as empty text in the format.
        binding.tvMoney.text = getString(R.string.pay_code_asset_format, assetsBean.name ?: "", assetsBean.balance ?: "")
        val rate = assetsBean.pointChargeRate
        // With a rate such as 0.6%, the fee line reads that rate, a space, then the fee string; a
        // null or empty rate hides the line.
        if (rate.isNullOrEmpty()) {
            binding.tvFee.visibility = View.GONE
        } else {
            binding.tvFee.text = "$rate ${getString(R.string.string_fee_format)}"
            binding.tvFee.visibility = View.VISIBLE
        }
    }

    override fun showAllAssets(allAssets: List<GetPayCodeRsp.AssetsBean>) {
        // Kept only for the choice popup; an empty list makes showPayChoice do nothing.
        this.allAssets = allAssets
    }

    override fun showMerchants(merchants: List<GetPayCodeRsp.MerchantsBean>) {
        binding.llMerchants.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.dp_24)
        for (merchant in merchants) {
            val icon = ImageView(this)
            // Each icon is a dp_24 square with a dp_6 end margin, with the merchant name as its
            // content description.
            val params = LinearLayout.LayoutParams(size, size)
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.dp_6)
            icon.layoutParams = params
            icon.contentDescription = merchant.name
            AppImageLoader.instance.loadDefault(icon, merchant.icon)
            binding.llMerchants.addView(icon)
        }
        binding.llMerchants.visibility = if (merchants.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The code is renewed after the server's interval (seconds), with the asset now chosen. */
    override fun showPayCodeInfo(getPayCode: GetPayCodeRsp?) {
        loadingHelper.hideLoading()
        // Disposing first keeps at most one renewal pending.
        refreshTimer?.dispose()
        // A missing reply or an interval of 0 or less stops timed renewal; an interval of 30 gives
        // a renewal after 30000 ms.
        val interval = getPayCode?.interval ?: 0
        if (interval > 0) {
            // Bound to DESTROY and observed on the main thread before the presenter is called.
            refreshTimer = Observable.timer(interval * 1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe { payCodePresenter.requestPayCode(currentPayType, currentContent, sessionId) }
        }
    }

    /** A merchant took the payment: open its result page in place of the code. */
    override fun openUrl(url: String) {
        BusManager.post(PayOption(100002))
        ConfigMessenger.push(context, url)
        finish()
    }

    /** The code can't be used any longer: close the page and its previews. */
    override fun showError() {
        // Clears the loading state first, since this may follow a request made by refreshPayCode.
        loadingHelper.hideLoading()
        BusManager.post(PayOption(100002))
        finish()
    }

    override fun hideLoading2() {
        loadingHelper.hideLoading()
    }

    /** QR-code payment is paused. */
    override fun onSessionLoaded() {
        BusManager.post(PayOption(100002))
        finish()
    }

    override fun showError(errorMsg: String?) {
        if (!errorMsg.isNullOrEmpty()) {
            ToastUtil.show(this, errorMsg)
        }
    }

    override fun getErrorHandler(): ErrorCallback {
        return PayCodeErrorHandler(context)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy; the timer is also bound to DESTROY.
        refreshTimer?.dispose()
        super.onDestroy()
    }
}
