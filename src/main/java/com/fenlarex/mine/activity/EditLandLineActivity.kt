/*
 * Edits the signed-in user's landline number and follows the same flow as the email screen. The
 * field is prefilled from the session profile, save is enabled only for non-empty text, and a
 * click validates the text before EditEmailLandLinePresenter.updateLandline is called. The pattern
 * here is fixed in code rather than read from configuration, so every save is checked. On success
 * the field's text is written back to the captured profile and the screen closes.
 */
package com.fenlarex.mine.activity

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.entity.UserProfile
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.ActivityEditLandLineBinding
import com.fenlarex.mine.presenter.EditEmailLandLinePresenter
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ProfileContract
import unnamed.UserSession
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView
import unnamed.PresenterInject

/**
 * 修改座机
 *
 *
 */
@LoginLabel("修改座机")
@PageAnnotation
class EditLandLineActivity : BaseActivity(), ProfileContract.ModifyView {
    private val binding by ViewBindingProperty<BaseActivity, ActivityEditLandLineBinding> { activity ->
        ActivityEditLandLineBinding.bind(requireActivityContentView(activity))
    }
    @PresenterInject
    lateinit var mPresenter: EditEmailLandLinePresenter
    lateinit var userProfile: UserProfile

    override fun clickBlankArea2HideSoftInput() = true

    override fun getHeadTitle() = getString(R.string.string_ext)

    override fun getLayoutResourceId() = R.layout.activity_edit_land_line


    override fun initView() {
        userProfile = UserSession.getInstance().profile
        binding.inputView.setContentText(userProfile.telephone)
        // Uses the length of the number just set, so the cursor lands at its end.
        binding.inputView.content.setSelection(userProfile.telephone.length)
        binding.btnSave.isEnabled = !TextUtils.isEmpty(userProfile.telephone)
        binding.inputView.content.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE)
        SoftKeyboardUtil.openSoftInput(binding.inputView)
        initListener()
    }

    override fun isSetScaleDisplay() = false

    private fun initListener() {
        binding.inputView.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnSave.isEnabled = !TextUtils.isEmpty(binding.inputView.contentText)
            }
        })
        binding.btnSave.setOnClickListener {
            setLandLine()
            trackLandLine()
        }
    }

    private fun setLandLine() {
        val phoneStr = binding.inputView.contentText
        // Accepts only digits with zero, one or two hyphens. "010-12345678" fits the first branch
        // (1–28 digits, a hyphen, 1–28 digits), "12345" fits the second (1–30 digits), and
        // "86-10-1234567" fits the third (groups of 1–10, 1–20 and 1–10 digits). The anchors sit
        // only on the outer branches, but matches() compares the whole string, so one branch must
        // cover all of the text.
        val regex = "^\\d{1,28}-\\d{1,28}|\\d{1,30}|\\d{1,10}-\\d{1,20}-\\d{1,10}$"
        // Empty text fails, because every branch needs at least one digit. Letters, spaces or a
        // third hyphen fail too and show the format error.
        if (!phoneStr.matches(regex.toRegex())) {
            binding.inputView.showError(getString(R.string.toast_land_line_format_error))
            return
        }
        mPresenter.updateLandline(phoneStr)
    }

    private fun trackLandLine() {
    }


    override fun onModifySuccess() {
        // Stores the field's current text on the profile object from initView before the toast and
        // finish.
        userProfile.telephone = binding.inputView.contentText
        ToastUtil.show(this, getString(R.string.toast_modify_success))
        finish()
    }

    override fun onModifyError() {
    }
}
