/*
 * Shows the confirmation step of password-free payment and reports taps through the cancelPay and
 * onConfirmPay lambdas. initData chooses which prompts to show from mPayVerifyEntity and takes the
 * title and button text from it. initView wires both buttons and shows the prompt area only when
 * mVerifyType is 1. The first confirm tap sets isPaying, and nothing here clears it, so from then
 * on both buttons do nothing.
 */
package com.fenlarex.jalvitro.pay.verify.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pay.verify.R
import com.fenlarex.jalvitro.pay.verify.databinding.LayoutPayPwdFreeBinding
import com.fenlarex.jalvitro.pay.verify.entity.NativePayEntity
import com.fenlarex.jalvitro.pay.verify.entity.NativePayVerifyEntity
import com.fenlarex.jalvitro.pay.verify.entity.VerifyResultEntity
import unnamed.FragmentViewBindingProperty
import unnamed.requireFragmentContentView

/**
 * 免密支付页面
 */


class PwdFreeFragment(
    private val mVerifyType: Int,
    private val mPayEntity : NativePayEntity?,
    private val mPayVerifyEntity : NativePayVerifyEntity?,
    private val mEntity : VerifyResultEntity?,
    private val cancelPay : () -> Unit,
    private val onConfirmPay : (String) -> Unit
) :
    BaseFragment() {

    /**
     * For the framework, which recreates the fragment without arguments; PayVerifyActivity loads the
     * verify result again and puts a new one in its place.
     */
    constructor() : this(0, null, null, null, {}, {})

    val binding: LayoutPayPwdFreeBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        LayoutPayPwdFreeBinding.bind(requireFragmentContentView(fragment))
    }

    private var isPaying = false



    fun onCancelClicked(view: View) {
        if (isPaying) {
            return
        }
        cancelPay?.invoke()
    }

    fun onConfirmClicked(view: View) {
        if (isPaying) {
            return
        }
        // The flag is set before the callback runs, so a repeated tap during onConfirmPay is
        // already ignored.
        isPaying = true
        onConfirmPay?.invoke("")
    }
    private fun showIfNotEmpty(dataStr: String?, textView: TextView){
        if (!TextUtils.isEmpty(dataStr)){
            textView.visibility = View.VISIBLE
            textView.setText(dataStr)
        }
    }



    override fun getLayoutResourceId(): Int {
        return R.layout.layout_pay_pwd_free
    }

    override fun initData() {
        super.initData()
        val title : CharSequence? = mPayVerifyEntity?.getTitle(context)
        // A null mEntity counts as not password-free when the button text is chosen.
        val btnTxt : CharSequence? = mPayVerifyEntity?.getBtnTxt(context,mEntity?.passwordFree?:false)
        // Type 2 shows only content as the service prompt. Any other type, including a null
        // entity, shows balance and fee instead.
        if (mPayVerifyEntity?.type == 2){
            showIfNotEmpty(mPayVerifyEntity?.content,binding.tvServicePrompt)
        }else{
            showIfNotEmpty(mPayVerifyEntity?.balanceBySum,binding.tvBalance)
            // getFee needs a non-null context, so without one the fee view keeps the visibility
            // the layout gives it.
            showIfNotEmpty(context?.let { mPayVerifyEntity?.getFee(it) },binding.tvFee)
        }
        binding.title.setText(title)
        btnTxt?.let { binding.btnOk.setText(it) }
    }

    override fun initView() {
        super.initView()
        binding.btnCancel.setOnClickListener{view -> onCancelClicked(view) }
        binding.btnOk.setOnClickListener{ view ->onConfirmClicked(view)}

        binding.layoutPrompt.visibility = if (mVerifyType == 1) View.VISIBLE else View.GONE
    }


}
