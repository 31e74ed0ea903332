package unnamed

import com.fenlarex.mine.entities.SettingEntity

/**
 * 密码设置契约类: the password setting page shows whether a pay password is set.
 */
interface PasswordSettingContract {

    interface View : BaseView {
        /** The loaded setting; null leaves the page as it is. */
        fun resetSetting(settingEntity: SettingEntity?)

        fun showEmptyLayout()
    }

    /** The name the password setting page implements. */
    interface IView : View

    interface Presenter {
        fun loadSetting()
    }
}
