/*
 * Runs the login entry screen. Each entrance button stores a login approach, then either starts a
 * one-key approach inside this page or opens LoginMethodActivity for every other method.
 * selectedLoginType decides that next step, while loginType holds the type last given to
 * LoginFlow. Login requests come back through doLogin, or through onEnterpriseSelected after an
 * enterprise is picked, and both pass this activity to LoginFlow.start for the view and callback
 * parameters.
 */
package com.fenlarex.jalvitro.login.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.jalvitro.config.ConfigUtils
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.entity.EnterpriseEntity
import com.fenlarex.jalvitro.login.fragment.ChooseEnterpriseDialogFragment
import com.fenlarex.jalvitro.login.helper.OneKeyLoginTypeHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.mob.secverify.ui.component.CommonProgressDialog
import unnamed.ActivityLoginBinding
import unnamed.BaseLoginApproach
import unnamed.ChooseLoginMethodCallback
import unnamed.DoLoginCallback
import unnamed.FragmentStackManager
import unnamed.LoginApproachMapper
import unnamed.LoginErrorHandler
import unnamed.LoginFlow
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.LoginStateListener
import unnamed.LoginSuccessHandler
import unnamed.OneKeyLoginApproach
import unnamed.PageAnnotation
import unnamed.R
import unnamed.TryAccountLoginApproach

/**
 * 登录主页面---支持一键登录，手机号登录，账号登录，工号登录，试用账号登录
 */
@LoginLabel("登录_首页")
@PageAnnotation
class LoginActivity : BaseLoginActivity(), ChooseLoginMethodCallback, DoLoginCallback,
    ChooseEnterpriseDialogFragment.ChooseEnterpriseCallback, LoginSuccessHandler.LoginSuccessView,
    LoginErrorHandler.ErrorHandlerView {

    /**
     * Bound lazily from mContentView on first use, which here is the listener setup in initView.
     */
    private val binding by lazy { ActivityLoginBinding.bind(mContentView) }

    /**
     * 触发登录的类型
     */
    private var loginType: LoginApproachType = LoginApproach.NormalLogin.ONE_KEY_AUTH

    /**
     * 记录选中的登录方式
     */
    private var selectedLoginType: LoginApproachType = LoginApproach.NormalLogin.ONE_KEY_AUTH

    private val mobHelper: FragmentStackManager = FragmentStackManager.create()

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {
        OneKeyLoginTypeHelper.fetchAuthType(this)
    }

    override fun initView() {
        super.initView()
        LoginHelper.markLoginFinished()
        hideActionBar()

        // The phone button feeds NormalLogin.ONE_KEY_AUTH rather than a separate phone type, so it
        // shares the one-key branch of startLoginFlow.
        binding.loginEntrance.accountLogin.setOnClickListener { onAccountLoginClick(it) }
        binding.loginEntrance.phoneLogin.setOnClickListener { onOneKeyLoginClick(it) }
        binding.loginEntrance.workNoLogin.setOnClickListener { onWorkNoLoginClick(it) }
        binding.loginEntrance.tryAccountLogin.setOnClickListener { onTryAccountLoginClick(it) }
        binding.loginEntrance.help.setOnClickListener { onHelpClick(it) }
    }

    override fun isSetScaleDisplay(): Boolean = false

    private fun onAccountLoginClick(view: View) {
        onLoginMethodChosen(LoginApproach.NormalLogin.ACCOUNT)
        trackHelper?.onButtonClick("账号登录")
    }

    private fun onOneKeyLoginClick(view: View) {
        onLoginMethodChosen(LoginApproach.NormalLogin.ONE_KEY_AUTH)
        trackHelper?.onButtonClick("手机号码登录")
    }

    private fun onWorkNoLoginClick(view: View) {
        onLoginMethodChosen(LoginApproach.NormalLogin.WORK_NO)
        trackHelper?.onButtonClick("工号登录")
    }

    private fun onTryAccountLoginClick(view: View) {
        // Unlike the account, phone and work-number buttons, the click is tracked before the flow
        // starts, not after.
        trackHelper?.onButtonClick("试用账号登录")
        onLoginMethodChosen(LoginApproach.TryAccountLogin.ONE_KEY_AUTH)
    }

    private fun onHelpClick(view: View) {
        trackHelper?.onButtonClick("帮助")
        val loginHelpUrl = ConfigUtils.getInstance().config.loginHelpUrl
        ConfigMessenger.push(this, loginHelpUrl)
    }

    override fun dismissErrorView() {
    }

    override fun onLoginMethodChosen(loginWay: LoginApproachType) {
        // The button's type goes through LoginApproachMapper.disableMob before it is stored, so
        // startLoginFlow branches on the mapped value, which may differ from what was tapped.
        selectedLoginType = LoginApproachMapper.disableMob(loginWay)
        startLoginFlow()
    }

    override fun onHide() {
    }

    override fun doLogin(
        params: JsonObject,
        type: LoginApproachType,
        preHandler: LoginStateListener?
    ) {
        // Recorded before the flow starts, so loginType already matches the type handed to
        // LoginFlow.
        loginType = type
        LoginFlow.start(
            this,
            params,
            type,
            this,
            this, preHandler
        )
        // Saved after LoginFlow.start is called, with the type passed in, not with selectedLoginType.
        LoginHelper.saveInitialLoginType(this, type)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        fun startWithFlags(context: Context, flags: Int) {
            // addFlags ORs the given flags into the Intent, so callers can combine several flags
            // in one value.
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(flags)
            context.startActivity(intent)
        }

    }

    override fun onEnterpriseSelected(
        e: EnterpriseEntity,
        sessionId: String,
        loginApproachType: LoginApproachType
    ) {
        // Builds the enterprise request from the chosen enterprise's id and username, the session
        // id and the starting approach's toString.
        val p = JsonObject()
        p.addProperty("session_id", sessionId)
        p.addProperty("enterprise_id", e.id)
        p.addProperty("username", e.username)
        p.addProperty("initial_login_type", loginApproachType.toString())
        // Unlike doLogin, this path always runs as ENTERPRISE_ID, passes a null preHandler and
        // does not call saveInitialLoginType; the starting approach survives only as the
        // initial_login_type string.
        loginType = LoginApproach.NormalLogin.ENTERPRISE_ID
        LoginFlow.start(
            this,
            p,
            loginType,
            this,
            this,
            null
        )
    }

    override fun onApproachChosen(loginApproach: LoginApproachType) {
    }

    private fun startLoginFlow() {

        val approach = selectedLoginType

        // Only the two ONE_KEY_AUTH types, try-account and normal, get an approach object here;
        // for example, WORK_NO gives null and falls through to LoginMethodActivity.
        val loginApproach: BaseLoginApproach? =
            if (approach == LoginApproach.TryAccountLogin.ONE_KEY_AUTH)
                TryAccountLoginApproach.create(this, this, this)
            else if (approach == LoginApproach.NormalLogin.ONE_KEY_AUTH)
                OneKeyLoginApproach.create(this, this, this)
            else null

        if (loginApproach != null) {
            // The progress dialog opens before fallbackWithoutSim runs, and the return skips the
            // LoginMethodActivity launch.
            CommonProgressDialog.showProgressDialog(this)
            loginApproach.fallbackWithoutSim()
            return
        }
        // Every other mapped type opens LoginMethodActivity, which receives the selected type and
        // 1000.
        LoginMethodActivity.start(this, selectedLoginType, 1000)
    }
}
