/*
 * Defines the one-tap login option on top of BaseLoginApproach. It hands the base a fixed tracking
 * label and reports a button-click event when shown. It maps itself to the ONE_KEY_AUTH login type
 * and sends the choose-another-method path to MOBILE.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType

@PageTitle("一键登录")
class OneKeyLoginApproach(
    mActivity: FragmentActivity,
    mDoLoginCallback: DoLoginCallback? = null,
    mChooseLoginMethodCallback: ChooseLoginMethodCallback? = null
) :
    BaseLoginApproach(
        mActivity,
        mDoLoginCallback,
        mChooseLoginMethodCallback,
        "给到_秒验"
    ) {

    override fun onShow() {
        getTrackListener().onButtonClick("本机号码一键登录")
    }

    override fun getLoginApproachType(): LoginApproachType = LoginApproach.NormalLogin.ONE_KEY_AUTH

    override fun getChooseMethodApproachType(): LoginApproachType = LoginApproach.NormalLogin.MOBILE


    companion object Factory {
        /**
         * Unlike the constructor, this requires both callbacks to be passed explicitly, though
         * either may be null.
         */
        fun create(
            mActivity: FragmentActivity,
            mDoLoginCallback: DoLoginCallback?,
            mChooseLoginMethodCallback: ChooseLoginMethodCallback?
        ): OneKeyLoginApproach {
            return OneKeyLoginApproach(
                mActivity,
                mDoLoginCallback,
                mChooseLoginMethodCallback
            )
        }
    }
}
