/*
 * Runs the login-method screen. It reads an approach from the intent, then either starts a one-key
 * approach object or shows the fragment for that approach, and later sends login requests through
 * LoginFlow. loginWay follows what is on screen and drives titles, the help menu and tracking
 * names. selectedLoginWay records the approach of the latest login request. Fragments and approach
 * objects call back into this activity to switch approach, start a login, pick an enterprise or
 * cancel.
 */
package com.fenlarex.jalvitro.login.activity

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.jalvitro.config.ConfigUtils
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.entity.EnterpriseEntity
import com.fenlarex.jalvitro.login.fragment.AccountPwdFragment
import com.fenlarex.jalvitro.login.fragment.ChooseEnterpriseDialogFragment
import com.fenlarex.jalvitro.login.fragment.MobileVerificationCodeLoginFragment
import com.fenlarex.jalvitro.login.fragment.MobileVerificationCodeTryLoginFragment
import com.fenlarex.jalvitro.login.fragment.WorkNoPwdFragment
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.mob.secverify.ui.component.CommonProgressDialog

import unnamed.LoginResourceIds
import unnamed.BaseLoginApproach
import unnamed.ChooseLoginMethodCallback
import unnamed.DoLoginCallback
import unnamed.EventPoster
import unnamed.FragmentStackManager
import unnamed.LoginApproachUtils
import unnamed.LoginErrorHandler
import unnamed.LoginErrorView
import unnamed.LoginFlow
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.LoginPageCallback
import unnamed.LoginStateListener
import unnamed.LoginSuccessHandler
import unnamed.LoginWayCallback
import unnamed.OneKeyLoginApproach
import unnamed.PageAnnotation
import unnamed.TrackEventListener
import unnamed.TryAccountOneKeyLoginApproach

@LoginLabel("登录方式")
@PageAnnotation
class LoginMethodActivity : BaseLoginActivity(), ChooseLoginMethodCallback, LoginWayCallback, DoLoginCallback,
    LoginSuccessHandler.LoginSuccessView, LoginErrorHandler.ErrorHandlerView, ChooseEnterpriseDialogFragment.EnterpriseSelectListener,
    LoginPageCallback {
    /**
     * Overwritten on each onLoginWayChanged with the approach shown just before the change.
     */
    private var previousLoginWay: LoginApproachType? = null

    /**
     * Set only when a fragment shown through showLoginApproach implements LoginErrorView; while it
     * is null, dismissErrorView does nothing.
     */
    private var presenter: LoginErrorView? = null

    /**
     * 当前的登录方式
     */
    @JvmField
    var loginWay: LoginApproachType = LoginApproach.NormalLogin.ONE_KEY_AUTH

    /**
     * Starts equal to loginWay and is reset with it in handleIntent. It then diverges when doLogin
     * or onEnterpriseSelected records the approach actually used.
     */
    private var selectedLoginWay: LoginApproachType = loginWay

    private val fragmentSwitcher = FragmentStackManager.create()

    /**
     * Every path attaches registerPageProperties before posting, so each event carries the $url
     * and $title current when it fires.
     */
    private val trackHelper:TrackEventListener = object : TrackEventListener {
            override fun onTrackEvent(event: TrackEvent<*>) {
                event.wrapEvent(registerPageProperties())
                EventPoster.post(this@LoginMethodActivity, event)
            }

            override fun onButtonClick(btnName: String) {
                // The second property is left as an empty string.
                val event: TrackEvent<BtnClickEvent.Properties> = BtnClickEvent(BtnClickEvent.Properties(btnName, ""))
                event.wrapEvent(registerPageProperties())
                EventPoster.post(this@LoginMethodActivity, event)
            }

            override fun onBtnClickEvent(event: BtnClickEvent) {
                event.wrapEvent(registerPageProperties())
                EventPoster.post(this@LoginMethodActivity, event)
            }
        }

    override fun getTrackHelper(): TrackEventListener = trackHelper

    companion object Navigator {
        fun start(context:Activity, loginWay: LoginApproachType, requestCode:Int){
            val intent = Intent(context, LoginMethodActivity::class.java)
            intent.putExtra("login_way",loginWay)
            context.startActivityForResult(intent,requestCode)
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        //设置登录方式
        val type = intent.getSerializableExtra("login_way") as? LoginApproachType ?: LoginApproach.NormalLogin.ONE_KEY_AUTH
        loginWay = type
        selectedLoginWay = type
    }

    override fun getLayoutResourceId(): Int = LoginResourceIds.layout.activity_login_method

    override fun initView() {
        super.initView()
        // Uses the loginWay that handleIntent stored; if none was stored, the default one-key
        // approach is shown.
        applyLoginWay(loginWay)
    }

    fun createFragment(loginWay: LoginApproachType): Fragment? {
        // Only these four approaches have fragments, and any other value gives null. applyLoginWay
        // routes TryAccountLogin.MOBILE elsewhere, so that branch is reached only by direct calls.
        return when (loginWay) {
            LoginApproach.NormalLogin.MOBILE -> {
                MobileVerificationCodeLoginFragment.newInstance()
            }
            LoginApproach.NormalLogin.ACCOUNT -> {
                AccountPwdFragment.newInstance()
            }
            LoginApproach.NormalLogin.WORK_NO -> {
                WorkNoPwdFragment.create()
            }
            LoginApproach.TryAccountLogin.MOBILE -> {
                MobileVerificationCodeTryLoginFragment.newInstance()
            }
            else -> {
                null
            }
        }
    }

    override fun isSetScaleDisplay(): Boolean {
        return false
    }

    override fun dismissErrorView() {
        presenter?.dismissErrorView()
    }

    override fun onLoginWayChanged(loginWay: LoginApproachType) {
        previousLoginWay = this.loginWay
        // The requested approach passes through LoginApproachUtils.disableMob before it is stored
        // and applied, so loginWay may differ from the argument.
        this.loginWay = LoginApproachUtils.disableMob(loginWay)
        applyLoginWay(this.loginWay)
    }

    override fun onCancel() {
        LogUtil.d("onChangeLoginWay")
        finish()
    }

    override fun onForgetPasswordClicked() {
        ForgetLoginPasswordActivity.launch(this)
    }

    override fun getTrackPageTitle(): String {
        return ""
    }

    override fun registerPageProperties(): MutableMap<String,Any> {
        // The superclass map is asserted non-null and then extended in place.
        val result = super.registerPageProperties()!!
        // If fragmentSwitcher has no current fragment, for example while a one-key approach runs,
        // the activity's own class name is reported as $url.
        val current = fragmentSwitcher.currentFragment?.javaClass?:LoginMethodActivity::class.java
        result["\$url"] =current .name
        result["\$title"] = getLoginApproachName()
        return result
    }

    /**
     * selectedLoginWay is updated before the login starts. The approach is recorded once
     * LoginFlow.start has been called.
     */
    override fun doLogin(
        params: JsonObject,
        type: LoginApproachType,preHandler: LoginStateListener?
    ) {
        selectedLoginWay = type
        LoginFlow.start(
            this,
            params,
            type,this,this,preHandler
        )
        // Called right after LoginFlow.start returns, in the same call, not from a success
        // callback.
        LoginHelper.saveInitialLoginType(this,type)
    }

    override fun onEnterpriseSelected(
        e: EnterpriseEntity, sessionId: String,
        loginApproachType: LoginApproachType
    ) {
        // The enterprise login sends the session id and the chosen entity's id and username; the
        // approach the user started with travels as text in initial_login_type.
        val params = JsonObject()
        params.addProperty("session_id", sessionId)
        params.addProperty("enterprise_id", e.id)
        params.addProperty("username", e.username)
        params.addProperty("initial_login_type", loginApproachType.toString())

        // Replaces whatever approach led here, so selectedLoginWay reads ENTERPRISE_ID during this
        // login; saveInitialLoginType is not called on this path.
        selectedLoginWay = LoginApproach.NormalLogin.ENTERPRISE_ID

        LoginFlow.start(
            this,
            params,
            selectedLoginWay,
            this,this,null
        )
    }

    override fun onApproachChosen(loginApproach: LoginApproachType) {
    }

    fun getNavTitle(loginWay: LoginApproachType): String {
        // One-key and mobile-code login share a title, and both trial-account approaches share
        // another. Unlisted approaches fall back to the one-key title.
        return when (loginWay) {
            LoginApproach.NormalLogin.ACCOUNT -> {
                resources.getString(LoginResourceIds.string.login_method_of_account)
            }
            LoginApproach.NormalLogin.ONE_KEY_AUTH,
            LoginApproach.NormalLogin.MOBILE -> {
                resources.getString(LoginResourceIds.string.login_sec_verify_nav_title)
            }
            LoginApproach.NormalLogin.WORK_NO -> {
                resources.getString(LoginResourceIds.string.login_method_of_work_no)
            }
            LoginApproach.TryAccountLogin.MOBILE -> {
                resources.getString(LoginResourceIds.string.login_try_sec_verify_nav_title)
            }
            LoginApproach.TryAccountLogin.ONE_KEY_AUTH -> {
                resources.getString(LoginResourceIds.string.login_try_sec_verify_nav_title)
            }
            else -> {
                resources.getString(LoginResourceIds.string.login_sec_verify_nav_title)
            }
        }
    }

    fun getFragmentTag(loginWay: LoginApproachType): String {
        // Gives the switcher a different tag for each approach. For example, NormalLogin.ACCOUNT
        // yields the class name, then _login_approach_, then that value's toString text.
        return "${LoginMethodActivity::class.java.name}_login_approach_$loginWay"
    }

    fun getLoginApproachName():String{
        // Trial-account approaches get the prefix 试用账号_ before tryAccountNameOf's result, and all
        // others use nameOf. A null name makes the !! below throw.
        val name = when (loginWay) {
            LoginApproach.TryAccountLogin.ONE_KEY_AUTH,
            LoginApproach.TryAccountLogin.MOBILE -> "试用账号_" + LoginApproach.tryAccountNameOf(loginWay)
            else -> LoginApproach.nameOf(loginWay)
        }
        return name!!
    }

    fun showLoginApproach(loginWay: LoginApproachType) {
        // 快捷登录处理(特殊处理)


        // 获取快捷登录的Approach
        val quickLoginApproach: BaseLoginApproach? = when (loginWay) {
            LoginApproach.TryAccountLogin.ONE_KEY_AUTH -> {
                TryAccountOneKeyLoginApproach.create(this, this, this)
            }

            LoginApproach.NormalLogin.ONE_KEY_AUTH -> {
                OneKeyLoginApproach.create(this, this, this)
            }

            else -> {
                null
            }
        }

        if (quickLoginApproach != null) {
            // 快捷登录需要显示进度条
            CommonProgressDialog.showProgressDialog(this)
            quickLoginApproach.fallbackWithoutSim()
            return
        }


        // 常规登录
        val fragment = createFragment(loginWay)
        // A null fragment leaves the title and the container untouched.
        fragment?.let {
            setHeadTitle(getNavTitle(loginWay))
            fragmentSwitcher.showOrAddFragment(supportFragmentManager,
                LoginResourceIds.id.login_method_fragment,
                getFragmentTag(loginWay),
                {
                // The fragment is already built above; the lambda only records it as the error
                // presenter and hands it to the switcher.
                if (fragment is LoginErrorView) {
                    presenter = fragment
                }
                fragment
            })
        }
    }

    override fun onBackPressed() {
        // The switcher's stack is tried first, and default back handling runs only when
        // popBackStack returns false.
        if (!fragmentSwitcher.popBackStack(supportFragmentManager)) {
            super.onBackPressed()
        }
    }


    fun applyLoginWay(loginWay: LoginApproachType) {
        when (loginWay) {
            LoginApproach.TryAccountLogin.MOBILE -> {
                setHeadTitle(getNavTitle(loginWay))
                // The trial-account mobile approach comes from a routed config path rather than
                // createFragment. If the push yields null or something that is not a Fragment,
                // only the title changes.
                ConfigMessenger.push(
                    this,
                    "account.login.tryout_manual"
                )?.run {
                    if (this is Fragment) {
                        // Uses a plain replace tagged with the fragment's class name, bypassing
                        // fragmentSwitcher. The switcher therefore does not hold this fragment for
                        // back handling or tracking, and presenter is not set from it.
                        supportFragmentManager.beginTransaction()
                            .replace(
                                LoginResourceIds.id.login_method_fragment,
                                this,
                                this.javaClass.name
                            )
                            .commit()
                    }
                }
            }
            else -> {
                showLoginApproach(loginWay)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Checked against loginWay when the menu is created; trial-account approaches get no help
        // menu.
        if(loginWay != LoginApproach.TryAccountLogin.ONE_KEY_AUTH && loginWay != LoginApproach.TryAccountLogin.MOBILE){
            menuInflater.inflate(LoginResourceIds.menu.menu_login_help, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (LoginResourceIds.id.action_login_help == item.itemId) {
            getTrackHelper().onButtonClick("帮助")
            // The help URL comes from the global config and is opened through ConfigMessenger.push
            // like a routed path.
            val loginHelpUrl = ConfigUtils.getInstance().config.loginHelpUrl
            ConfigMessenger.push(
                this,
                loginHelpUrl)
        }
        // Returns true for every item, so no selection reaches the superclass handler.
        return true
    }

    override fun onResume() {
        super.onResume()
    }


}
