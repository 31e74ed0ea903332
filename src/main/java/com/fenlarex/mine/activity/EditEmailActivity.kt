/*
 * Edits the signed-in user's email. The field is prefilled from the session profile, and the save
 * button is enabled only while the field is non-empty. A click checks the text against a pattern
 * from ConfigCenter before passing it to EditEmailLandLinePresenter.updateEmail. The presenter
 * answers through onModifySuccess, which writes the new value onto the profile captured in
 * initView and closes the screen, so initView must run before a save can complete.
 */
package com.fenlarex.mine.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.entity.UserProfile
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.ActivityEditEmailBinding
import com.fenlarex.mine.presenter.EditEmailLandLinePresenter
import unnamed.ConfigCenter
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ProfileContract
import unnamed.UserSession
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView
import unnamed.PresenterInject

/**
 * 修改邮箱
 *
 *
 */
@LoginLabel("修改邮箱")
@PageAnnotation
class EditEmailActivity : BaseActivity(), ProfileContract.ModifyView {
    private val binding by ViewBindingProperty<BaseActivity, ActivityEditEmailBinding> { activity ->
        ActivityEditEmailBinding.bind(requireActivityContentView(activity))
    }
    @PresenterInject
    lateinit var mPresenter: EditEmailLandLinePresenter
    lateinit var userProfile: UserProfile

    override fun clickBlankArea2HideSoftInput() = true

    override fun getHeadTitle() = getString(R.string.string_email)

    override fun getLayoutResourceId() = R.layout.activity_edit_email

    override fun initView() {
        userProfile = UserSession.getInstance().profile
        val email = userProfile.email
        binding.inputView.setContentText(email)
        // This sets only the starting state; the watcher added in initListener keeps the button in
        // step with later edits.
        binding.btnSave.isEnabled = !TextUtils.isEmpty(email)
        // Puts the cursor after the prefilled email, so typing appends to it instead of inserting
        // at the start.
        binding.inputView.content.setSelection(binding.inputView.contentText.length)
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
            setEmail()
            trackEmail()
        }
    }

    private fun setEmail() {
        val emailStr = binding.inputView.contentText
        val regexConfig = ConfigCenter.getRegexConfig()
        // With no regex config the method returns before calling the presenter, so the click saves
        // nothing and shows no error.
        if (regexConfig == null) {
            return
        }
        val regex = regexConfig.email
        // The check runs only when both the text and the configured pattern are non-empty, so an
        // empty pattern lets any text through. matches() needs the whole text to fit the pattern,
        // not just part of it.
        if (!TextUtils.isEmpty(emailStr) && !TextUtils.isEmpty(regex)) {
            if (!emailStr.matches(regex!!.toRegex())) {
                binding.inputView.showError(getString(R.string.toast_email_format_error))
                return
            }
        }
        mPresenter.updateEmail(emailStr)
    }

    private fun trackEmail() {
    }

    override fun onModifySuccess() {
        // Reads the field again instead of keeping the submitted string, and stores it on the
        // profile object taken in initView.
        userProfile.email = binding.inputView.contentText
        ToastUtil.show(this, getString(R.string.toast_modify_success))
        finish()
    }

    override fun onModifyError() {
    }
}
