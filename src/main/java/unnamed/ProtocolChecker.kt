/*
 * Builds the login page's agreement line and blocks login while its checkbox is unticked. bindView
 * looks up the checkbox and text view in the given root, then assembles a spannable sentence whose
 * two bracketed policy names are clickable and open the configured user-agreement and
 * privacy-policy URLs through ConfigMessenger. checkAgreed reads the checkbox that bindView
 * stored, so bindView must run first; until then the box counts as unticked.
 */
package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil
import com.jalvitro.config.ConfigUtils

/**
 * 登录页底部的协议勾选（layout_login_protocol）：“我已阅读并同意《用户协议》和《隐私政策》”，
 * 两个协议名可点开对应页面；未勾选时登录被拦下并提示。
 */
open class ProtocolChecker {

    /**
     * Null before bindView runs, or when the root has no login_protocol_check view; isChecked then
     * reports false.
     */
    private var checkBox: CheckBox? = null

    fun bindView(activity: Activity, root: View) {
        checkBox = root.findViewById(R.id.login_protocol_check)
        // A missing text view ends binding here, after the checkbox lookup, so the check still
        // works without the links.
        val textView = root.findViewById<TextView>(R.id.login_protocol_text) ?: return
        val config = ConfigUtils.getInstance().config
        val linkColor = ContextCompat.getColor(activity, R.color.login_agreement_text_color)
        val text = SpannableStringBuilder(activity.getString(R.string.login_sec_verify_agreement_text_start))
        appendLink(text, "《" + activity.getString(R.string.string_user_policy) + "》", linkColor) {
            ConfigMessenger.push(activity, config?.appUserAgreementUrl)
        }
        text.append(activity.getString(R.string.login_sec_verify_customize_agreement_and_1))
        appendLink(text, "《" + activity.getString(R.string.string_privacy_policy) + "》", linkColor) {
            ConfigMessenger.push(activity, config?.appPrivacyPolicyUrl)
        }
        textView.text = text
        // Without LinkMovementMethod the spans are drawn but taps never reach their onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun appendLink(text: SpannableStringBuilder, label: String, color: Int, onClick: () -> Unit) {
        // The span runs from the old length to the new one, so it covers just the label: with 10
        // characters already in the text and a 6-character label, it spans 10 to 16.
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun isChecked(): Boolean = checkBox?.isChecked ?: false

    /** 已勾选返回 true；否则提示先同意协议并返回 false */
    fun checkAgreed(activity: Activity): Boolean {
        if (isChecked()) {
            return true
        }
        ToastUtil.show(activity, activity.getString(R.string.login_protocol_not_agreed))
        return false
    }
}
