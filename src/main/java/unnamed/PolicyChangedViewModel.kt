package unnamed

import androidx.lifecycle.ViewModel
import com.fenlarex.jalvitro.utils.LogUtil

/**
 * Backs the changed-policy page: accepting tells the server that the user agreed to the policy
 * now in force, so the change is not offered again.
 */
class PolicyChangedViewModel : ViewModel() {
    private val agreementApi = AgreementApi()

    fun agreePolicy() {
        // The page moves on at once; the request is not tied to the page's life, so leaving the
        // welcome page does not cancel it.
        agreementApi.fetchAgreement()
            .subscribe({ }, { e -> LogUtil.e("agree policy failed: " + e.message) })
    }
}
