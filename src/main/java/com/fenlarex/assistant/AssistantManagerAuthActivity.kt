package com.fenlarex.assistant

import com.fenlarex.R
import com.fenlarex.assistant.presenter.AssistantManagerAuthPresenter
import com.fenlarex.assistant.ui.AssistantManagerAuthFragment
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.ToastUtil

import unnamed.AssistantManagerAuthContract
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation

/**
 * 伴你暖心小助手管理员授权页面 (/manager/verification): hosts the authorisation dialog for the
 * manager named by the "assistant_id" extra. The dialog finishes this page once the agreement
 * is accepted.
 */
@LoginLabel("伴你暖心小助手管理员授权")
@PageAnnotation
class AssistantManagerAuthActivity : BaseActivity(), AssistantManagerAuthContract.LifecycleListener {

    /**
     * 管理员工号, null when the extra is absent
     */
    @JvmField
    var managerId: String? = null

    @NullableField
    lateinit var mPresenter: AssistantManagerAuthPresenter

    /**
     * The page has no content of its own; the dialog holds it.
     */
    override fun getLayoutResourceId(): Int {
        return 0
    }

    override fun getHeadTitle(): String {
        return getString(R.string.string_assistant_manager_auth_title)
    }

    /**
     * Runs on every creation: saved fragments are not restored, so the dialog is shown again.
     */
    override fun initView() {
        super.initView()
        AssistantManagerAuthFragment.newInstance(managerId)
                .show(supportFragmentManager, "assistant_manager_auth")
    }

    override fun onComplete() {
        ToastUtil.show(this, "授权成功")
        finish()
    }

    override fun onError(e: Throwable) {
        ToastUtil.show(this, "授权失败")
    }
}
