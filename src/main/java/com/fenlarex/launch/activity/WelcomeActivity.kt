/*
 * Runs the app's splash sequence from the agreement prompt to the first real page. Agreeing starts
 * SDK and service setup, and the presenter begins loading and reports back through the view
 * callbacks. dismissDialog chooses the first-run guide, the token check and blessing video, or the
 * login screen. The blessing video, image blessing or logo steps then lead to showPolicyOrNext,
 * which shows a changed-policy page when the presenter holds a valid one and otherwise calls
 * navigateNext. Several steps return early while the upgrade page is showing, and most navigation
 * paths end by finishing this activity.
 */
package com.fenlarex.launch.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalvitro.config.ConfigEntity
import com.obtaren.ObtarenAgent
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenExpiredException
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.PackageUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.application.AppInitializer
import com.fenlarex.application.GiveApplication
import com.fenlarex.blessing.ui.BlessingVideoFragment
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.home.entities.HitSceneEntity
import com.fenlarex.launch.fragment.ImageBlessingFragment
import com.fenlarex.launch.fragment.PolicyChangedFragment
import com.fenlarex.launch.presenter.WelcomePresenter
import com.fenlarex.mine.activity.UpgradeActivity
import com.fenlarex.mine.activity.VideoFunctionGuideActivity
import com.fenlarex.mine.fragment.AgreementDialogFragment
import com.fenlarex.performance.AppStartTimeUtils
import com.mob.MobSDK
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import unnamed.EventPoster
import unnamed.FragmentSwitcher
import unnamed.LoadingContract
import unnamed.LoginActivityMessenger
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.LoginSuccessListener
import unnamed.MainScheduler
import unnamed.PageMarker
import unnamed.PendingActionHolder
import unnamed.ProfileManager
import unnamed.ReLoginHelper
import unnamed.SchedulerProvider
import unnamed.SplashSceneHelper
import unnamed.TokenCache
import unnamed.TokenManager
import unnamed.UpgradeManager
import unnamed.UserSession

@LoginLabel(value = "欢迎页面")
@PageMarker
class WelcomeActivity : BaseActivity(), LoadingContract.WelcomeView,
    AgreementDialogFragment.OnAgreementConfirmListener, BlessingVideoFragment.Listener,
    ImageBlessingFragment.BlessingListener,
    PolicyChangedFragment.PolicyListener {

    private var logoView: ImageView? = null
    /**
     * Created together with the activity and given this activity as its view, so presenter
     * callbacks arrive on the methods below.
     */
    private val presenter = WelcomePresenter(this)
    /**
     * Target page passed by startWithNextPage. When it is non-empty, navigateNext opens
     * MainActivity with it instead of the account-based routing.
     */
    @JvmField
    var nextPage: String? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_welcome
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The "from" extra is stored only when present, so a launch without it leaves any earlier
        // pending action in place.
        val from = intent.getStringExtra("from")
        if (from != null) {
            PendingActionHolder.setPendingAction(from)
        }
        LoginActivityMessenger.handleLaunch(this)
        nextPage = intent.getStringExtra("next_page")
    }

    override fun immersive() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
    }

    override fun initView() {
        hideActionBar()
        // The login-finished state is cleared again here, after onCreate, so every run of this
        // screen starts as not logged in.
        LoginHelper.clearLoginFinished()
        LoginHelper.setLoginListener(LoginSuccessListener())
        logoView = findViewById(R.id.iv_enterprise_logo)
        val url = "https://cdn.app.example/s2/agreement/install_agreement.html?t=" + System.currentTimeMillis()
        // The dialog is shown only until the agreement flag is stored. Later launches go straight
        // to onConfirmed, which repeats the agreement side effects each time.
        if (!isUserAgreed(this)) {
            AgreementDialogFragment.newInstance(url)
                .show(supportFragmentManager, "policy_dialog_fragment")
        } else {
            onConfirmed()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * 开始登录
     */
    fun buildLoginObservable() = TokenManager.getInstance()
        .getValidToken(this)
        .subscribeOn(SchedulerProvider.io())
        .unsubscribeOn(SchedulerProvider.io())
        .observeOn(MainScheduler.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))

    /**
     * Runs the token request on the io scheduler, delivers results on the main thread and stops at
     * DESTROY, so no callback reaches a destroyed activity.
     */
    override fun showConfig(configEntity: ConfigEntity) {
    }

    override fun dismissDialog() {
        // While the upgrade page is up, nothing moves on from here.
        if (isUpgradeShowing()) {
            return
        }
        // The first-start key includes the version name, so each new version name counts as a
        // first start again. For example, version "2.1.0" reads "app_if_first_start2.1.0", which
        // defaults to true.
        if (isFirstStart()) {
            VideoFunctionGuideActivity.start(this, 1)
            finish()
        } else {
            if (LoginHelper.isLoggedIn(this)) {
                val hasToken = TokenManager.getInstance().hasValidToken(context)
                if (hasToken) {
                    TokenCache.save(TokenManager.getInstance().getToken(this))
                    showBlessingVideo()
                } else {
                    // With a login but no valid token, the token is fetched first. doFinally still
                    // shows the blessing video on failure, and the failure is only logged.
                    buildLoginObservable()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doFinally { showBlessingVideo() } // 不管登陆成功还是失败都进页面
                        .subscribe({ }, { t -> LogUtil.d("getValidToken failed: " + t.message) })
                }
            } else {
                // The first-start flag is cleared only on this path, when the user goes to the
                // login screen.
                LoginHelper.launchLogin(this)
                SpUtilsForGive.putBoolean(
                    this,
                    "app_if_first_start" + PackageUtil.getVersionName(this),
                    false
                )
                finish()
            }
        }
    }

    override fun setEnabled(isOpen: Boolean) {
        // Turning collection on also initializes that SDK, while turning it off also disables
        // EventPoster.
        if (isOpen) {
            ObtarenAgent.setDataCollectEnable(true)
            AppInitializer.initObtaren(GiveApplication.getInstance())
        } else {
            ObtarenAgent.setDataCollectEnable(false)
            EventPoster.setEnabled(false)
        }
    }

    override fun onFinished() {
        val scene: HitSceneEntity? = SplashSceneHelper.instance.getHitScene(this)
        // A hit scene that is null or has an empty image link falls back to the profile logo,
        // followed by a one-second delayed policy check. Otherwise the image blessing fragment
        // takes the container.
        if (scene?.imageLinkUrl.isNullOrEmpty()) {
            val logoUrl = ProfileManager.getInstance().getLogoUrl(context)
            if (!TextUtils.isEmpty(logoUrl)) {
                loadLogo(logoUrl!!)
            }
            showPolicyOrNext(true)
        } else {
            FragmentSwitcher.replace(this, R.id.flContainer, ImageBlessingFragment.newInstance())
        }
    }

    override fun onError(t: Throwable) {
        // An ApiException is unwrapped to its cause, so a wrapped RefreshTokenExpiredException
        // still leads to re-login. Every other error continues as though loading had finished.
        val error = if (t is ApiException) t.cause else t
        if (error is RefreshTokenExpiredException) {
            ReLoginHelper.reLogin(this)
        } else {
            onFinished() // 失败了也展示图片昂
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The timestamps bracket super.onCreate so the startup log can separate framework time
        // from this screen's own work.
        AppStartTimeUtils.getStartTime().welcomeOnCreateStart = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        // 清理数据，先置为未登录
        LoginHelper.clearLoginFinished()
        AppStartTimeUtils.getStartTime().welcomeOnCreateEnd = System.currentTimeMillis()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        AppStartTimeUtils.getStartTime().onPostCreateTime = System.currentTimeMillis()
        AppStartTimeUtils.logStartTime()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("origin onResume: SplashActivity " + intent.dataString)
    }

    override fun onStart() {
        super.onStart()
        LogUtil.d("origin onStart: SplashActivity " + intent.dataString)
    }

    override fun onAccepted() {
        navigateNext()
    }

    override fun onCanceled() {
        // 用户不同意直接退出app
        SpUtilsForGive.putBoolean(this, "is_user_agree_agreementcom.fenlarex", false)
        ObtarenAgent.setDataCollectEnable(false)
        submitPolicyGrant(false)
        finish()
        Process.killProcess(Process.myPid()) //获取进程id
        moveTaskToBack(true)
        exitProcess(-1) //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
    }

    override fun onConfirmed() {
        // The order matters here: the consent flag and data collection are set and the grant is
        // submitted before any service or SDK is initialized. The presenter starts loading before
        // SDK setup, and its results come back through the callbacks above.
        SpUtilsForGive.putBoolean(this, "is_user_agree_agreementcom.fenlarex", true)
        ObtarenAgent.setDataCollectEnable(true)

        // 用户点击同意就提交
        submitPolicyGrant(true)

        val application = GiveApplication.getInstance()

        AppInitializer.initBaseServices(application)
        presenter.startLoading()

        checkWifi()

        AppInitializer.initSdks(application)
    }

    fun submitPolicyGrant(agree: Boolean) {
        MobSDK.submitPolicyGrantResult(agree)
    }

    /**
     * The upgrade check runs only when the device is not on Wi-Fi.
     */
    fun checkWifi() {
        if (!NetworkUtils.isWifiConnected(this)) {
            UpgradeManager.checkUpgrade(this, 1003)
        }
    }

    private fun showBlessingVideo() {
        // The presenter starts watching for policy changes before the video appears, so
        // presenter.policyEntity may be set by the time showPolicyOrNext reads it.
        presenter.subscribePolicyChanges()
        FragmentSwitcher.replace(this, R.id.flContainer, BlessingVideoFragment.newInstance())
    }

    override fun onDismiss() {
        showPolicyOrNext()
    }

    /**
     * userTriggerLogin defaults to false, so experience accounts get the login-finished action
     * unless a caller passes true.
     */
    fun navigateNext(userTriggerLogin: Boolean = false) {
        // This returns without finishing, so the welcome page stays under the upgrade page.
        if (isUpgradeShowing()) {
            return
        }
        if (!nextPage.isNullOrEmpty()) {
            MainActivity.start(this, nextPage)
        } else {
            val userSession = UserSession.getInstance()
            val profile = userSession.profile
            if (profile.isExperienceAccount()) {
                // 如果是体验用户登录成功，则发送登录完成的action
                if (!userTriggerLogin) {
                    val loginFinished = "gatgive://action.gat/login_finished"
                    AiRouteHub.getInstance().executeAction(this, loginFinished)
                }
            } else {
                // Accounts that are not experience accounts are routed to the unlock page.
                LoginHelper.routeToPage(this, "/app/unlock")
            }
        }
        finish()
    }

    fun isFirstStart(): Boolean {
        return SpUtilsForGive.getBoolean(
            this,
            "app_if_first_start" + PackageUtil.getVersionName(context),
            true
        )
    }

    fun isUpgradeShowing(): Boolean {
        return UpgradeActivity.isShowing
    }

    /**
     * Only a non-null policy entity that reports itself valid opens the policy page. With delay
     * set, navigation waits one second and is dropped if the activity is destroyed first.
     */
    fun showPolicyOrNext(delay: Boolean = false) {
        val entity = presenter.policyEntity
        if (entity?.isValid() == true) {
            FragmentSwitcher.replace(
                this,
                R.id.flContainer,
                PolicyChangedFragment.newInstance(entity)
            )
        } else {
            if (delay) {
                Observable.timer(1, TimeUnit.SECONDS)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnNext { navigateNext() }
                    .subscribe()
            } else {
                navigateNext()
            }
        }
    }

    /**
     * The logo spans the screen width minus the margin on both sides, and its height is that width
     * divided by 3.91. For example, a 1080 px screen with a 140 px margin gives 800 px by 204 px.
     */
    fun loadLogo(imageUrl: String) {
        val screenWidth = ScreenUtils.getInstance().getScreenWidth(this)
        val logoMargin = resources.getDimensionPixelOffset(R.dimen.dp_70)
        val logoWidth = screenWidth - logoMargin * 2
        // logoView comes from initView and its parent must be a RelativeLayout, or this cast
        // fails.
        val layoutParams = logoView!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = logoWidth
        layoutParams.height = (logoWidth / 3.91).toInt()
        logoView!!.layoutParams = layoutParams
        val config = ImageLoadConfig.Builder()
            .repeatCount(LOGO_REPEAT_COUNT)
            .crossFade(true)
            .diskCache(ImageLoadConfig.DiskCache.ALL)
            .priority(ImageLoadConfig.LoadPriority.HIGH).build()
        AppImageLoader.loadWithConfig(logoView, imageUrl, config)
    }

    companion object {
        /**
         * 重新启动欢迎页并关闭当前页面
         */
        @JvmStatic
        fun restartActivity(restoreActivity: Activity) {
            // NEW_TASK with CLEAR_TASK removes the existing task, so the new welcome screen
            // becomes its root before the caller is finished.
            val intent = Intent(restoreActivity, WelcomeActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            restoreActivity.startActivity(intent)
            restoreActivity.finish()
        }

        // 启动并指定下一页面
        @JvmStatic
        fun startWithNextPage(context: Context, nextPage: String?) {
            val intent = Intent(context, WelcomeActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            // handleIntent reads this extra into nextPage; null means the normal routing applies.
            intent.putExtra("next_page", nextPage)
            context.startActivity(intent)
        }

        /**
         * 是否同意隐私
         */
        fun isUserAgreed(context: Context?): Boolean {
            // Defaults to false, so a fresh install or cleared storage shows the agreement dialog
            // again.
            return SpUtilsForGive.getBoolean(
                context,
                "is_user_agree_agreementcom.fenlarex",
                false
            )
        }

        /**
         * Passed as the repeat count when the logo is loaded.
         */
        private const val LOGO_REPEAT_COUNT = 1
    }
}
