/*
 * Shows a bottom-anchored payment dialog where the user types a six-digit SMS code and confirms.
 * The host sets doPayClickListener: confirming locks the input through paying() and passes the
 * code to doPay, and the host calls payed() to unlock it again. The countdown prompt is driven
 * either by the local timer from startTimer() or by CountDownTickEvent and CountDownStopEvent from
 * BusManager, and both paths go through countDownOnTick and stopOnFinish. When the countdown ends,
 * the prompt text becomes a resend trigger, and the timer is stopped on pause and on dismiss.
 */
package com.fenlarex.jalvitro.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CountDownStopEvent
import unnamed.CountDownTickEvent
import unnamed.NewSmsPayBinding
import unnamed.R

class NewSmsPayFragment : DialogFragment() {
    /**
     * Inflated lazily from the activity's inflater on first access, which is onCreateDialog, so
     * the fragment must already be attached then.
     */
    private val binding:NewSmsPayBinding by lazy{
        NewSmsPayBinding.inflate(LayoutInflater.from(activity))
    }


    /**
     * Countdown length in milliseconds read by startTimer; the host may change it before calling
     * startTimer, and its default equals DEFAULT_INIT_COUNTDOWN_NUM.
     */
    var initCountNum= 60 * 1000;
    /**
     * Non-null only between startTimer and stopTimer.
     */
    private var countDownTimer = null as CountDownTimer?;

    private var mobilePhone: String? = null;

    /**
     * Seconds left, as text; updateTips dereferences it with !!, so it must be set by a tick
     * before updateTips runs.
     */
    private var remainSecond: String? = null;

    /**
     * 支付按钮事件 监听类
     */
    var doPayClickListener: DoPayOnClickListener? = null;

    /**
     * MOBILE and LABEL_TEXT equal the literal argument keys read in onCreateDialog; MSG_TYPE_MSG
     * and MSG_TYPE_VOICE equal the type values documented for sendMsg.
     */
    companion object {
        const val DEFAULT_INIT_COUNTDOWN_NUM = 60000
        const val HAS_VOICE_MSG = "HAS_VOICE_MSG"
        const val LABEL_TEXT = "lable_text"
        const val MOBILE = "mobile"
        const val MSG_TYPE_MSG = 1
        const val MSG_TYPE_VOICE = 2
        private const val PASSWORD_LENGTH = 6
        private const val TAG = "NewSmsPayFragment"
    }

    /**
     * 支付按钮事件 监听
     */
    interface DoPayOnClickListener {
        /**
         * @param pwd 用户输入的短信验证码
         */
        fun doPay(pwd: String)

        /**
         * 重新获取短信验证码
         * 
         * @param type 1为获取短信验证码，2为获取语音验证码 
         */
        fun sendMsg(type: Int)
    }

    private lateinit var rootView: View;
    private lateinit var attachedContext: Context;

    /**
     * Integer division floors the value, so 59999 ms shows "59". The click listener is cleared on
     * every tick so a resend cannot be requested mid-countdown.
     */
    private fun countDownOnTick(millisUntilFinished: Long) {
        remainSecond = "" + (millisUntilFinished / 1000);
        LogUtil.d("NewSmsPayFragment", "startTimer.countDownOnTick.onTick=$remainSecond")
        updateTips();

        //倒计时中不需要点击事件
        binding.msgPromptText.setOnClickListener(null);
    }

    /**
     * Turns the prompt into a resend trigger with type 1. The listener is read at click time, so a
     * listener assigned later is still used.
     */
    private fun stopOnFinish() {
        LogUtil.d("NewSmsPayFragment", "startTimer.onFinish")
        updateFinishTips();
        binding.msgPromptText.setOnClickListener {
            if (doPayClickListener != null) {
                //传1为获取短信验证码
                doPayClickListener!!.sendMsg(1)
            }
        }
    }

    /**
     * This context is the one onCreateDialog passes to the Dialog constructor.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context;
    }

    private fun hideSoft() {
        SoftKeyboardUtil.hideSoftInput(activity)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        hideSoft();
    }

    /**
     * Registered here and unregistered in onDestroy, so bus events reach the subscriber methods
     * for the fragment's whole life, not only while the dialog is showing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusManager.
        register(this);

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogUtil.d("NewSmsPayFragment", "onCreateDialog")
        rootView = binding.root
        // Defaults to an empty string and is later inserted into the countdown text by updateTips.
        mobilePhone = arguments?.getString("mobile", "");
        val dialog = Dialog(attachedContext, R.style.down_dialog_style);
        dialog.setContentView(rootView);
        binding.confirmButton.setText(getString(R.string.string_confirm_pay));
        binding.numberPinView.requestFocus();

        // The keyboard is requested here after a 100 ms delay and again in the show listener.
        SoftKeyboardUtil.openSoftInput(binding.numberPinView, 100)

        // Starts disabled; typing 5 digits keeps it off, the 6th enables it, and deleting one
        // disables it again.
        binding.confirmButton.isEnabled = false;
        binding.numberPinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.confirmButton.isEnabled = charSequence.length == 6;//验证码为6位的时候激活按钮可以点击
            }

            override fun afterTextChanged(s: Editable) {}
        })
        //close
        binding.closeIcon.setOnClickListener { dismiss() }
        //confirm
        binding.confirmButton.setOnClickListener {
            //按下支付时 传payPwd
            val payPwd = binding.numberPinView.text!!.toString().trim { it <= ' ' }
            // Runs before the listener check, so the UI locks even when no listener is set, until
            // payed() is called.
            paying();
            if (doPayClickListener != null) {
                doPayClickListener!!.doPay(payPwd)
            }
        }
        // The label is shown only when the argument is non-empty; a missing or empty one hides the
        // view.
        val labelText = arguments?.getString("lable_text", "")
        binding.localPromptText.text = labelText
        //文字提示空时不显示，不空时展示
        binding.localPromptText.visibility = if (!labelText.isNullOrEmpty()) View.VISIBLE else View.GONE

        dialog.setOnShowListener {
            LogUtil.d("NewSmsPayFragment", "onshowVerifyCode")
            SoftKeyboardUtil.openSoftInput(binding.numberPinView)
        }

        // Stopping the timer here keeps local ticks from updating a closed dialog.
        dialog.setOnDismissListener {
            //取消定时器
            stopTimer()
            SoftKeyboardUtil.hideSoftInput(activity)
        }
        //初始化dialog
        val window = dialog.window
        // Pins the window to the bottom, full width and content height, with no decor padding.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.attributes = attributes;
        }
        return dialog
    }

    private fun updateFinishTips() {
        val activity = activity?:return;
        //设置红字效果
        val retryMessage = activity.getString(R.string.string_retry_receive_sms_code);
        val finishIndexTipsStr = activity.getString(R.string.string_receive_sms_or_receive_voice_code)
        // The highlighted range is where the retry phrase sits inside the longer finish message.
        val start = finishIndexTipsStr.indexOf(retryMessage);
        setSpanText(binding.msgPromptText, finishIndexTipsStr, activity, start, start + retryMessage.length)
    }

    private fun updateTips() {
        //未完成时，更新时间文字
        val activity = activity?:return;
        val newRemainSecond = remainSecond!!;
        val formatStr = activity.getString(R.string.string_sms_pay_tips_format, mobilePhone,newRemainSecond);
        // lastIndexOf takes the last match, so if the seconds come after the phone number in the
        // text, a matching digit run in the number is not the one colored.
        val indexStart = formatStr.lastIndexOf(newRemainSecond)
        setSpanText(binding.msgPromptText, formatStr,  activity, indexStart, indexStart + newRemainSecond.length)
    }

    /**
     * Cleared only by payed().
     */
    private fun paying() {
        //支付中，按钮置灰，不让操作，输入框也不让动
        binding.confirmButton.setText(getString(R.string.string_paying));
        binding.confirmButton.startLoading();
        binding.numberPinView.setEnabled(false);
    }

    /**
     * 设置红字效果
     */
    private fun setSpanText(txtSpan: TextView, tips: String?, activity: FragmentActivity,start: Int, end: Int) {
        // The span covers start inclusive to end exclusive, and text typed at either edge does not
        // inherit it.
        val builder = SpannableStringBuilder(tips);
        //这个是字体的颜色
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff6600)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtSpan.text = builder;
    }

    /**
     * Delivered on the main thread because both handlers update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountDownStop(event: CountDownStopEvent) {
        stopOnFinish()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountDownTick(event: CountDownTickEvent) {
        countDownOnTick(event.millisUntilFinished)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.
        unregister(this);
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideSoft();
    }

    /**
     * The countdown is not resumed afterwards; the host must call startTimer again.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
        hideSoft()
    }

    /**
     * 验证码回来了，删除动画效果
     */
    fun payed() {
        binding.confirmButton.stopLoading();
        binding.numberPinView.setEnabled(true);
        binding.confirmButton.setText(getString(R.string.string_confirm_pay));
    }

    /**
     * 验证码回来了，重新获取验证码开始计时，计时通知会重置tips文案
     */
    fun startTimer() {
        // Cancelling first ensures only one timer runs; every call restarts the full initCountNum,
        // ticking about once a second, so 60000 gives counts from 60 down.
        stopTimer();
        LogUtil.d("NewSmsPayFragment", "startTimer.initCountNum=$initCountNum");
        countDownTimer = object : CountDownTimer(initCountNum.toLong(), 1000) {

            override fun onFinish() {
                stopOnFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                countDownOnTick(millisUntilFinished)
            }
        }
        countDownTimer!!.start();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Cancels and clears the timer; further calls do nothing until startTimer runs again.
     */
    fun stopTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel();
            countDownTimer = null;
        }
    }
}
