/*
 * Shows the SMS code entry step of payment verification and reports the user's taps to an
 * OnMsgVerifyViewClickListener. The constructor stores its arguments in fields. initData fills in
 * missing titles and button texts and shows only the optional prompts that have text. initView
 * wires the buttons and enables confirm only when six characters are entered. After that, the host
 * drives the screen through updateCountdown, showUnreceivedTips, paying, payed and clearInput, and
 * while isPaying is set, cancel, resend and confirm taps do nothing.
 */
package com.fenlarex.jalvitro.pay.verify.fragment

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pay.verify.R
import com.fenlarex.jalvitro.pay.verify.databinding.LayoutPayVerifyMsgBinding
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import unnamed.FragmentViewBindingProperty
import unnamed.requireFragmentContentView
import unnamed.TextViewObservables

/**
 * 短信验证页面
 */

@SuppressLint("ValidFragment")
internal class MsgVerifyFragment :BaseFragment {

    private lateinit var fragmentTitle : String
    private var fragmentBtnText: String?=null
    private var fragmentLoadingText: String?=null
    val binding: LayoutPayVerifyMsgBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        LayoutPayVerifyMsgBinding.bind(requireFragmentContentView(fragment))
    }

    /**
     * JvmOverloads lets Java callers leave out trailing defaulted arguments. Every field below is
     * assigned only here, and the no-argument constructor delegates to this one.
     */
    @JvmOverloads
    constructor(
        verifyType : Int,
        secretMobile : String,
        localPrompt :String? =null,
        servicePrompt : String? =null,
        balance: String? =null,
        fee :String?=null,
        fragmentTitle:String?=null,
        fragmentBtnText:String?=null,
        fragmentLoadingText:String?=null,
        onMsgVerifyViewClickListener : OnMsgVerifyViewClickListener?=null){
        this.mVerifyType = verifyType
        this.mSecretMobile  = secretMobile
        this.mLocalPrompt = localPrompt
        this.mServicePrompt = servicePrompt
        this.mBanlance = balance
        this.mFee = fee
        this.fragmentTitle = fragmentTitle?:""
        this.fragmentBtnText =fragmentBtnText
        this.fragmentLoadingText = fragmentLoadingText
        this.mListener= onMsgVerifyViewClickListener
    }

    /**
     * For the framework, which recreates the fragment without arguments; PayVerifyActivity loads the
     * verify result again and puts a new one in its place.
     */
    constructor() : this(0, "")

    private val mSecretMobile : String
    private val mLocalPrompt : String?
    private val mServicePrompt : String?
    private val mBanlance : String?
    private val mFee : String?
    private val mVerifyType : Int
    /**
     * Null, as from the no-argument constructor, makes cancel, resend and confirm taps do nothing.
     */
    private val mListener : OnMsgVerifyViewClickListener?
    private var isPaying = false


    override fun getLayoutResourceId(): Int {
        return R.layout.layout_pay_verify_msg
    }

    override fun initData() {
        super.initData()
        // Defaults are resolved here rather than in the constructor because getString needs the
        // fragment attached to a context. An empty string passed in counts as missing, just like
        // null.
        if (TextUtils.isEmpty(fragmentTitle)){
            fragmentTitle =  getString(R.string.string_pay_verify_view_title)
        }
        if (TextUtils.isEmpty(fragmentBtnText)){
            fragmentBtnText = getString(R.string.string_confirm_pay)
        }
        if (TextUtils.isEmpty(fragmentLoadingText)){
            fragmentLoadingText = getString(R.string.string_paying)
        }
        binding.title.setText(fragmentTitle)
        fragmentBtnText?.let { binding.btnOk.setText(it) }
        showIfNotEmpty(mLocalPrompt,binding.tvLocalPrompt)
        showIfNotEmpty(mServicePrompt,binding.tvServicePrompt)
        showIfNotEmpty(mBanlance,binding.tvBalance)
        showIfNotEmpty(mFee,binding.tvFee)
        SoftKeyboardUtil.openSoftInput(binding.gnpMsg,100)
    }

    /**
     * Null or empty text leaves the view's visibility as the layout declares it, so this only ever
     * shows a view and never hides one.
     */
    fun showIfNotEmpty(dataStr: String?, textView: TextView){
        if (!TextUtils.isEmpty(dataStr)){
            textView.visibility = View.VISIBLE
            textView.setText(dataStr)
        }
    }

    /**
     * Colours the characters of tips from start (inclusive) to end (exclusive) with color_ff6600,
     * so both must lie within tips.
     */
    fun highlightRange(labTxt: TextView, tips: String, activity: FragmentActivity, start: Int, end: Int) {
        val builder = SpannableStringBuilder(tips)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff6600)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        labTxt.setText(builder)
    }

    fun showUnreceivedTips() {
        val activity = activity ?: return
        with(binding) {
            // Replaces the countdown prompt with the not-received tip, passing an empty string as
            // the format argument, and shows the view that triggers onResend.
            tvMsgPrompt.text = String.format(activity.getString(R.string.string_unreceiver_sms_code_tips_format), "")
            tvCannotReceivePhoneMsg.visibility = View.VISIBLE
        }
    }

    fun updateCountdown(remainSecond: String) {
        val activity = activity ?: return
        val tips = activity.getString(R.string.string_sms_pay_tips_format, mSecretMobile, remainSecond)
        // highlight the remaining seconds inside the prompt
        val start = tips.lastIndexOf(remainSecond)
        val end = start + remainSecond.length
        with(binding) {
            highlightRange(tvMsgPrompt, tips, activity, start, end)
            // Hides the resend view again while a countdown is shown.
            tvCannotReceivePhoneMsg.visibility = View.GONE
        }
    }


    override fun initView() {
        super.initView()
        binding.btnOk.isEnabled = false
        binding.btnCancel.setOnClickListener { view -> onCancelClicked(view) }
        binding.tvCannotReceivePhoneMsg.setOnClickListener { view -> onResendClicked(view) }
        binding.btnOk.setOnClickListener { view -> onConfirmClicked(view) }
        TextViewObservables.textChanges(binding.gnpMsg).subscribe {
            // Exactly six characters are required, so five or seven both keep confirm disabled.
            binding.btnOk.isEnabled = (binding.gnpMsg.text.toString().length == 6)
        }
        // Only mVerifyType 1 shows the prompt area; any other value, including the 0 of the
        // no-argument constructor, hides it.
        binding.layoutPrompt.visibility =
            if (mVerifyType == 1) View.VISIBLE else View.GONE
    }

    private fun onCancelClicked(view: View) {
        if (isPaying) {
            return
        }
        mListener?.onCancel(view)
    }

    private fun onResendClicked(view: View) {
        if (isPaying) {
            return
        }
        mListener?.onResend(view,1)
    }

    private fun onConfirmClicked(view: View) {
        // isPaying is set only by paying(), not by this tap, so confirm stays clickable until the
        // host calls paying().
        if (isPaying) {
            return
        }
        mListener?.onConfirm(view,binding.gnpMsg.text.toString())
    }

    /**
     * Ends the state started by paying(): it stops the loading, re-enables the code input, clears
     * isPaying and restores the confirm text.
     */
    fun payed(){
        binding.btnOk.stopLoading()
        binding.gnpMsg.isEnabled = true
        isPaying = false
        fragmentBtnText?.let { binding.btnOk.setText(it) }
    }

    /**
     * isPaying is set first, so taps are ignored until payed() runs. Then the loading text is
     * shown and the code input is locked.
     */
    fun paying(){
        isPaying = true
        fragmentLoadingText?.let { binding.btnOk.text = it }
        binding.btnOk.startLoading()
        binding.gnpMsg.isEnabled = false
    }

    fun clearInput(){
        binding.gnpMsg.setText("");
        SoftKeyboardUtil.openSoftInput(binding.gnpMsg,100)


    }


    /**
     * This fragment never calls any of these while isPaying is set, and it always passes msgType 1
     * to onResend.
     */
    interface OnMsgVerifyViewClickListener{
        fun onCancel(view: View)

        fun onConfirm(view: View,msgStr : String)

        fun onResend(view: View,msgType : Int)
    }
}
