/*
 * Shows a scan failure page whose content is chosen by an error code passed in the intent. Code
 * 1000000001 shows the passed message with no action button. Code 1003200291 shows the timeout tip
 * with a button that closes the page.
 */
package com.fenlarex.jalvitro.scanpay.activity

import android.content.Context
import android.content.Intent
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.scanpay.R
import com.fenlarex.jalvitro.scanpay.databinding.ActivityScanFailedBinding
import unnamed.LoginLabel

@LoginLabel("扫码失败")
class ScanFailedActivity : BaseActivity() {
    private val binding by viewBinding(ActivityScanFailedBinding::bind)

    override fun getLayoutResourceId(): Int = R.layout.activity_scan_failed

    override fun initData() {
        super.initData()
        setHeadTitle(getString(R.string.string_scan_failed))
        // With no extra, the code defaults to 1003200291, so a bare intent shows the timeout
        // layout.
        val errorCode = intent.getIntExtra(ERROR_CODE_KEY, 1003200291)
        // Any other code falls through without a branch, leaving the layout as inflated apart from
        // the title.
        when (errorCode) {
            1000000001 -> showErrorMessage(intent.getStringExtra(ERROR_MSG_OF_OPEN_WEB) ?: "")
            1003200291 -> {
                showTimeoutState()
                initClickListeners()
            }
        }

    }

    private fun initClickListeners() {
        // Wired only in the timeout branch. In the message branch the button is hidden anyway.
        binding.actionButton.setOnClickListener { finish() }
    }


    private fun showTimeoutState() {
        binding.tipText.setText(R.string.string_code_time_out)
        binding.messageText.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE
    }

    private fun showErrorMessage(msg: String) {
        binding.tipText.setText(R.string.string_copy_to_web)
        binding.messageText.visibility = View.VISIBLE
        binding.messageText.text = msg
        binding.actionButton.visibility = View.GONE
    }

    companion object {
        private const val ERROR_CODE_KEY = "error_code_key"
        private const val ERROR_MSG_OF_OPEN_WEB = "error_msg_of_open_web"
        /**
         * Both extras are always written, even though the timeout branch ignores the message.
         */
        fun createIntent(context: Context, msg: String, errorCode: Int): Intent {
            val intent = Intent(context, ScanFailedActivity::class.java)
            intent.putExtra(ERROR_CODE_KEY, errorCode)
            intent.putExtra(ERROR_MSG_OF_OPEN_WEB, msg)
            return intent
        }
    }
}
