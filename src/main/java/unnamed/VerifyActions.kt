package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.fenlarex.fingerprint.activity.TouchPayTipActivity
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.survey.ui.DelegateFragment

/**
 * The verify and trial-survey actions (ActionMapping$$com_fenlarex_verify_VerifyActions): the end of
 * an identity check for biometric pay, and the steps after a trial account's login (the survey,
 * then on to the app).
 */
@Keep
object VerifyActions {

    /**
     * The identity check for opening biometric pay passed: the biometric settings page
     * (TouchPayTipActivity) submits the session code; the verification page that pushed this closes.
     */
    @JvmStatic
    fun accountSecurityManageBiologicalAuthSucceed(context: Context, sessionCode: String?) {
        TouchPayTipActivity.startTouchPayTip(context, sessionCode ?: "")
        (context as? Activity)?.finish()
    }

    /** The trial account's login is finished (no survey, or the survey is done): go on into the app. */
    @JvmStatic
    fun tryoutSurveySucceed(context: Context) {
        LoginHelper.routeToPage(context, "/app/unlock")
    }

    /** The trial survey page has finished (its last page's url): the login goes on into the app. */
    @JvmStatic
    fun surveyFinished(context: Context, url: String?) {
        LogUtil.d("survey finished: $url")
        tryoutSurveySucceed(context)
    }

    /**
     * A trial account has logged in with mobile: DelegateFragment asks whether that mobile must
     * answer the survey first, then opens the survey or finishes the login.
     */
    @JvmStatic
    fun tryoutSurveyStart(context: Context, mobile: String?) {
        if (context is FragmentActivity) {
            val fragment = DelegateFragment()
            fragment.arguments = Bundle().apply { putString("key_mobile", mobile ?: "") }
            fragment.show(context.supportFragmentManager, "tryout_survey")
        }
    }
}
