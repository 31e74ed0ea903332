/*
 * Lists the enterprise accounts a user can switch to and performs the switch through a presenter,
 * which calls back into this activity through the EnterpriseSwitchContract.View methods. The
 * optional session code from the launching intent picks the first request: without a code the
 * presenter loads, and with one a session action runs. A code supplied later through
 * setSessionCode starts that session action too. The view methods receive the list adapters, error
 * dialogs and the login result, and a successful switch clears the activity stack and opens the
 * home route.
 */
package com.fenlarex.mine.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.ActivitySwitchAccountBinding
import com.fenlarex.mine.entities.EnterprisesEntity
import com.fenlarex.mine.presenter.SwitchAccountPresenter
import java.util.ArrayList
import unnamed.AccountSwitchHelper
import unnamed.ActivityStack
import unnamed.Bindable
import unnamed.EnterpriseSwitchContract
import unnamed.ErrorCallback
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.SwitchAccountErrorCallback
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

/**
 * 切换账号
 */
@PageAnnotation
@LoginLabel("切换账号")
class SwitchAccountActivity : BaseActivity(), EnterpriseSwitchContract.View {

    companion object {
        const val ADAPTER_VIEW_TYPE_TITLE = 1000
        const val ADAPTER_VIEW_TYPE_ACCOUNT_LIST = 1001

        /**
         * sessionCode的key
         */
        const val KEY_OF_SESSION_CODE = "session_code"

        /**
         * Puts the extra only when a code is given, so handleIntent reads back null and initData
         * takes the load path.
         */
        fun start(context: Context, sessionCode: String? = null) {
            val intent = Intent(context, SwitchAccountActivity::class.java)
            if (sessionCode != null) {
                intent.putExtra(KEY_OF_SESSION_CODE, sessionCode)
            }
            context.startActivity(intent)
        }
    }

    private val binding by ViewBindingProperty { activity -> ActivitySwitchAccountBinding.bind(requireActivityContentView(activity)) }

    /**
     * session_code
     */
    @Bindable
    var mSessionCode: String? = null


    // 默认动作
    private var mAction = 12

    /**
     * Built on first use with this activity as its view, so the first call from initData or the
     * retry listener creates it.
     */
    private val mPresenter: EnterpriseSwitchContract.Presenter by lazy {
        SwitchAccountPresenter(this)
    }

    /**
     * RecyclerView管理布局
     */
    private val layoutManager by lazy { VirtualLayoutManager(context) }
    /**
     * RecyclerView适配器
     */
    private val delegateAdapter by lazy { DelegateAdapter(layoutManager) }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_switch_account
    }

    override fun handleIntent(intent: Intent?) {
        mAction = 12
        mSessionCode = intent?.getStringExtra(KEY_OF_SESSION_CODE)
    }

    override fun initView() {
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(delegateAdapter)

        setHeadBackgroundResource(R.color.color_f9f9f9)
        mRootView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f9f9f9))

        // Retry repeats whichever request applies now: onLoad while no session code is known,
        // otherwise the session action with the current mAction.
        pageHelper.setOnRetryClickListener {
            if (mSessionCode == null) {
                mPresenter.onLoad()
            } else {
                mPresenter.onSessionAction(mSessionCode, mAction)
            }
        }
    }

    override fun initData() {
        if (mSessionCode == null) {
            // 没有 session_code 时的动作
            mAction = 13
            mPresenter.onLoad()
        } else {
            mPresenter.onSessionAction(mSessionCode, mAction)
        }
    }

    /**
     * Stores the code so that retry and clickItem can reuse it.
     */
    override fun setSessionCode(sessionCode: String) {
        mSessionCode = sessionCode
        mPresenter.onSessionAction(mSessionCode, mAction)
    }

    override fun showListAdapter(adapters: ArrayList<DelegateAdapter.Adapter<*>>) {
        delegateAdapter.setAdapters(adapters)
    }

    override fun getCustomizeErrorHandler(): ErrorCallback {
        return SwitchAccountErrorCallback(this, this)
    }

    /**
     * With isNeedReLogin, the OK button logs out through the presenter and a cancel button is
     * added. Otherwise only an acknowledge button is shown, and it closes the page just for the
     * two listed error codes, leaving the page open for any other code.
     */
    override fun showSwitchErrorDialog(errorCode: Int, errorMsg: String, isNeedReLogin: Boolean) {
        val builder = AlertDialogUtils.newBuilder(this)
                .setContent(errorMsg)
        if (isNeedReLogin) {//需要重新登录
            builder.setOKBtn(getString(R.string.string_exit_re_login))
                    .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_ff8453))
                    .setOKCallback { mPresenter.doLoginOut() }
                    .setCancelBtn(getString(R.string.string_cancel))
                    .setCancelBtnTextColor(ContextCompat.getColor(this, R.color.color_777777))

        } else {
            builder.setOKBtn(getString(R.string.dialog_i_know))
                    .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_ff8453))
                    .setOKCallback {
                        //特定错误码时，点击"我知道了"直接关闭该页面
                        if (errorCode == 1008510051 || errorCode == 1008510104) {
                            finish()
                        }
                    }
        }

        builder.show()
    }

    /**
     * The presenter receives the login result before this page and every stacked activity are
     * finished, and the home route is opened last.
     */
    override fun switchSuccess(loginResultEntity: LoginResultEntity) {
        ToastUtil.show(context, R.string.toast_switch_success)

        AccountSwitchHelper.onSwitchSuccess(context)
        mPresenter.onLoginSuccess(loginResultEntity)
        finish()
        ActivityStack.getInstance().finishAll()
        AiRouteHub.getInstance().getRoute("/home/main_page").navigate(context)
    }

    override fun doLoginOut() {
        finish()
        LoginHelper.notifyLoginEnd(this)
    }

    override fun clickItem(enterprise: EnterprisesEntity.EnterpriseEntity) {
        // Copied to a local so the null check holds for the call. Without a session code a tap
        // does nothing, and a missing personId is sent as an empty string.
        val sessionCode = mSessionCode
        if (sessionCode != null) {
            mPresenter.selectEnterprise(enterprise.personId ?: "", sessionCode)
        }
    }
}
