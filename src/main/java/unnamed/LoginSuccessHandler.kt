/*
 * Completes a successful login. A frozen account only gets a notice. Otherwise the session id,
 * uid, refresh token and trial flag are stored, and finishing is then either done at once or
 * handed off. handleLoginResult drives this order, and chooseEnterprise decides whether
 * finishLogin runs. finishLogin notifies, ends the login flow and records tracking. The optional
 * LoginSuccessView receives the chosen approach and supplies the tracker.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.entity.EnterpriseEntity
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.login.fragment.ChooseEnterpriseDialogFragment
import com.fenlarex.jalvitro.network.token.RefreshToken
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ActivityUtils

class LoginSuccessHandler constructor(
    private val handleSuccessView: LoginSuccessView? = null,
    private val loginApproach: LoginApproachType,
    private val tryAccount: Boolean = false,
    private val trySuccessConfigKey: String = "",
    private val initialLoginProcess: LoginResultHandler = DefaultLoginResultHandler()
) {

    private var sessionId: String? = ""
    /**
     * Set by saveUid to whether the new uid equals the previously cached one; stays true if no
     * non-empty uid arrives.
     */
    private var sameUser = true


    fun showFrozen(context: Context) {
        FrozenAccountHelper.showFrozenNotice(context)
    }

    fun handleLoginResult(context: Context, loginResultEntity: LoginResultEntity) {
        // Frozen accounts stop here, before anything is stored.
        if (loginResultEntity.isFrozen()) {
            showFrozen(context)
            return
        }
        loginResultEntity.sessionId?.let {
            setSessionId(it)
        }
        loginResultEntity.uid?.let {
            if (it.isNotEmpty()) {
                saveUid(context, it)
            }
        }
        loginResultEntity.getLoginToken()?.let {
            saveRefreshToken(context, it)
        }
        setExperienceAccount(context, tryAccount)
        // Trial accounts skip enterprise selection; otherwise finishLogin runs only when
        // chooseEnterprise returns false, e.g. one enterprise and a result handler returning
        // false.
        if (tryAccount || !chooseEnterprise(context, loginResultEntity)) {
            finishLogin(context, loginResultEntity)
        }
    }

    fun finishLogin(context: Context, loginResultEntity: LoginResultEntity) {
        LoginHelper.notifyLoginResult(context, loginResultEntity)
        LoginHelper.finishLoginFlow(context)
        trackLoginSuccess(context, loginResultEntity)
    }

    fun trackLoginSuccess(context: Context, loginResultEntity: LoginResultEntity) {
        handleSuccessView?.onApproachChosen(loginApproach)
        // Trial logins send trial_account_login and push the mobile (empty if null) under
        // trySuccessConfigKey without routing; regular logins send login_in with the uid and then
        // route.
        if (tryAccount) {
            val approach = LoginApproach.trialLoginMethod(loginApproach)
            val properties = MapUtils.hashMapOf(
                Pair("is_success", true),
                Pair("login_method", approach)
            )
            val event = TrackEvent<Any>("trial_account_login", null)
            event.properties = MapUtils.toMap(properties)
            handleSuccessView?.getTrackHelper()?.onTrackEvent(event)
            ConfigMessenger.push(
                context,
                trySuccessConfigKey,
                MapUtils.hashMapOf(Pair("mobile", loginResultEntity.mobile ?: ""))
            )
        } else {
            val approach = LoginApproach.loginMethod(loginApproach)
            val properties = MapUtils.hashMapOf(
                Pair("is_success", true),
                Pair("login_method", approach),
                Pair("user_id", loginResultEntity.uid ?: "")
            )
            val event = TrackEvent<Any>("login_in", null)
            event.properties = MapUtils.toMap(properties)
            handleSuccessView?.getTrackHelper()?.onTrackEvent(event)
            LoginHelper.routeAfterLogin(context)
        }
        // Called in both branches, after routing for regular logins.
        LoginStateNotifier.onLoginSuccess()
    }

    fun chooseEnterprise(
        context: Context,
        loginResultEntity: LoginResultEntity
    ): Boolean {
        val enterpriseEntities = loginResultEntity.enterprises
        // With two or more enterprises, the picker is shown only for a FragmentActivity, but true
        // is returned either way, so handleLoginResult skips finishLogin.
        if (!enterpriseEntities.isNullOrEmpty() && enterpriseEntities.size > 1) {
            if (context is FragmentActivity) {
                showEnterpriseDialog(
                    context,
                    enterpriseEntities,
                    loginResultEntity.sessionId,
                    loginResultEntity.userName,
                    loginApproach
                )
            }
            return true
        }
        // For zero or one enterprise the injected handler decides; returning true also suppresses
        // finishLogin.
        return initialLoginProcess.onLoginResult(context, loginResultEntity)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun saveRefreshToken(context: Context, refreshToken: RefreshToken) {
        TokenManager.getInstance().saveRefreshToken(context, refreshToken)
    }

    fun setExperienceAccount(context: Context, userType: Boolean) {
        UserSession.getInstance().saveUserType(context, userType)
    }

    fun saveUid(context: Context, uid: String?) {
        // The cached uid must be read before saveUid below replaces it.
        sameUser = uid == UserSession.getInstance().getCachedUid(context)
        UserSession.getInstance().saveUid(context, uid)
    }

    fun showEnterpriseDialog(
        context: FragmentActivity,
        enterprises: List<EnterpriseEntity>,
        sessionId: String?,
        userName: String?,
        loginApproach: LoginApproachType
    ) {
        // A destroyed activity gets no dialog, while chooseEnterprise has still returned true.
        if (ActivityUtils.isDestroyed(context)) {
            return
        }
        val datas: ArrayList<EnterpriseEntity> = ArrayList()
        datas.addAll(enterprises)
        val fragment = ChooseEnterpriseDialogFragment.newInstance(
            datas,
            sessionId,
            userName,
            loginApproach
        )
        // The tag carries the activity class name, giving each activity type its own dialog tag.
        fragment.show(
            context.supportFragmentManager,
            "ChooseEnterpriseDialog_" + context.javaClass.name
        )
    }

    /**
     * onApproachChosen is called before any event is sent; a null track helper means neither login
     * event is sent.
     */
    interface LoginSuccessView {

        fun getTrackHelper(): TrackEventListener?

        fun onApproachChosen(approach: LoginApproachType)
    }
}
