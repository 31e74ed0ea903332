/*
 * Exchanges part of a limit balance for points. handleIntent turns the "id" extra into limitId,
 * and initData asks the presenter for that limit's balance. The presenter answers through
 * setMyAllLimit or getAllLimitFailed, which set the balance string, externalCode and whether the
 * all-exchange button works. The typed amount enables the exchange button only when it is
 * positive, and it is checked against the balance. After a confirm dialog, the amount, limitId and
 * externalCode go to the presenter, whose result returns via exchangeLimitSuccess or
 * exchangeLimitFailed.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.ActivityLimitExchangePointBinding
import com.fenlarex.mine.presenter.LimitExchangePointPresenter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import unnamed.Bindable
import unnamed.InjectField
import unnamed.KeyboardHeightHelper
import unnamed.LimitExchangePointContract
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ToastHelper
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("额度转积分")
@PageAnnotation
class LimitExchangePointActivity : BaseActivity(), LimitExchangePointContract.LimitExchangeView {

    private val binding: ActivityLimitExchangePointBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityLimitExchangePointBinding.bind(requireActivityContentView(activity))
    }

    @InjectField
    lateinit var mPresenter: LimitExchangePointPresenter

    @Bindable
    var id = ""
    /**
     * Stays -1 when the extra is missing, empty or not an integer, and loadAllLimit and
     * exchangePoint receive it as it stands.
     */
    var limitId = -1
    /**
     * Two-decimal balance text, "0.00" until setMyAllLimit runs. It serves as the hint, the
     * all-exchange fill value and the upper bound checked on exchange.
     */
    private var formatBalance = "0.00"
    /**
     * Set by setMyAllLimit and handed back unchanged to exchangePoint.
     */
    private var externalCode = ""
    /**
     * Cleared by getAllLimitFailed so the all-exchange button shows an error instead of filling in
     * a balance that was never loaded.
     */
    private var canAllExchange = true

    override fun getLayoutResourceId() = R.layout.activity_limit_exchange_point

    override fun handleIntent(intent: Intent) {
        val id = intent.getStringExtra("id")
        if (id == null || id.isEmpty()) {
            ToastUtil.show(this, getString(R.string.string_exchange_exception))
            return
        }
        try {
            // A value such as "abc" throws here, shows the toast, and leaves limitId unchanged.
            limitId = id.toInt()
        } catch (e: Exception) {
            ToastUtil.show(this, getString(R.string.string_exchange_exception))
        }
    }

    override fun getHeadTitle(): String {
        return getString(R.string.string_limit_exchange_point)
    }

    override fun initData() {
        mPresenter.loadAllLimit(limitId)
    }

    override fun initView() {
        initListener()
    }

    override fun clickBlankArea2HideSoftInput() = true

    private fun initListener() {
        binding.allExchangeButton.setOnClickListener {
            if (canAllExchange) {
                // Setting the text fires the TextWatcher, so a positive balance also enables the
                // exchange button.
                binding.limitInput.setContentText(formatBalance)
            } else {
                ToastUtil.show(this, getString(R.string.string_input_limit_by_error))
            }
        }
        binding.exchangeButton.setOnClickListener {
            val value = binding.limitInput.contentText.toDouble()
            // The comparison is numeric, so input "100.5" against a balance of "100.50" is not
            // greater and goes on to the dialog.
            if (value > formatBalance.toDouble()) {
                binding.limitInput.showError(getString(R.string.string_limit_not_enough))
            } else {
                binding.limitInput.content.clearFocus()
                gotoExchange(value)
            }
        }
        binding.limitInput.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val editValue = binding.limitInput.contentText
                binding.exchangeButton.isEnabled = !TextUtils.isEmpty(editValue) && (editValue.toDoubleOrNull() ?: 0.0) > 0
            }

        })
        val keyboardHeightHelper = KeyboardHeightHelper(this)
        // When the keyboard opens, the input's icon shows only if there is text; when it closes,
        // the icon is always hidden.
        keyboardHeightHelper.addListener(object : KeyboardHeightHelper.Listener {
            override fun onKeyBoardShow(rect: Rect, keyBoardHeight: Int) {
                if (!TextUtils.isEmpty(binding.limitInput.contentText)) {
                    binding.limitInput.setIconVisibility(View.VISIBLE)
                }
            }

            override fun onKeyBoardHide(screenRect: Rect, keyBoardHeightDiff: Int) {
                binding.limitInput.setIconVisibility(View.INVISIBLE)
            }
        })
    }

    override fun exchangeLimitSuccess() {
        ToastHelper.showSuccess(this, getString(R.string.string_exchange_success))
        // The finish is posted on a view so it runs on the main thread two seconds later, after
        // the success toast has appeared.
        binding.limitInput.postDelayed({ finish() }, 2000)
    }

    override fun exchangeLimitFailed() {
        ToastUtil.show(this, resources.getString(R.string.string_exchange_failed))
    }

    override fun setMyAllLimit(balance: Double, externalCode: String) {
        formatBalance = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(balance)
        this.externalCode = externalCode
        binding.limitInput.setContentHint(formatBalance)
    }

    override fun getAllLimitFailed() {
        binding.limitInput.setContentHint(getString(R.string.string_please_input_limit))
        canAllExchange = false
    }

    /**
     * The OK callback reads the input again instead of using inputLimit, then shows loading until
     * the presenter reports the result. Touching outside does not dismiss the dialog.
     */
    private fun gotoExchange(inputLimit: Double) {
        AlertDialogUtils.newBuilder(this)
                .setContent(getString(R.string.string_confirm_limit_to_point, inputLimit))
                .setOKBtn(getString(R.string.dialog_confirm_limit_eachange_point))
                .setCancelBtn(getString(R.string.string_cancel))
                .setCanceledOnTouchOutside(false)
                .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_fc6621))
                .setCancelBtnTextColor(ContextCompat.getColor(context, R.color.color_777777))
                .setOKCallback {
                    val exchangeJin = binding.limitInput.contentText.toDouble()
                    mPresenter.exchangePoint(exchangeJin, limitId, externalCode)
                    loadingHelper.showLoading()
                }.setCancelCallback { }.show()
    }
}
