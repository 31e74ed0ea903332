/*
 * Trial-account one-key login: a BaseLoginApproach with its own tracking label. It names one-key
 * auth as its own type and the mobile login as the method to switch to.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType

/**
 * 试用账号的一键登录；一键登录不可用时改用试用账号的验证码登录。
 */
@PageTitle("试用账号_一键登录")
class TryAccountOneKeyLoginApproach(
    mActivity: FragmentActivity,
    mDoLoginCallback: DoLoginCallback? = null,
    mChooseLoginMethodCallback: ChooseLoginMethodCallback? = null
) :
    BaseLoginApproach(
        mActivity,
        mDoLoginCallback,
        mChooseLoginMethodCallback,
        "试用账号_给到_秒验"
    ) {

    /**
     * Each time this approach is shown, tracking records it as a button click.
     */
    override fun onShow() {
        getTrackListener().onButtonClick("试用账号本机号码一键登录")
    }

    override fun getLoginApproachType(): LoginApproachType = LoginApproach.TryAccountLogin.ONE_KEY_AUTH

    override fun getChooseMethodApproachType(): LoginApproachType = LoginApproach.TryAccountLogin.MOBILE

    companion object Factory {
        /**
         * Same as the constructor but with no defaults, so both callbacks are passed explicitly,
         * null allowed.
         */
        fun create(
            mActivity: FragmentActivity,
            mDoLoginCallback: DoLoginCallback?,
            mChooseLoginMethodCallback: ChooseLoginMethodCallback?
        ): TryAccountOneKeyLoginApproach {
            return TryAccountOneKeyLoginApproach(
                mActivity,
                mDoLoginCallback,
                mChooseLoginMethodCallback
            )
        }
    }
}
