package unnamed

/**
 * 工号登录页
 */
interface LoginWayView {
    /** 密码框改为明文可见的输入类型 */
    fun applyPasswordInputType()

    /** 保存输入的工号和企业域（不含密码） */
    fun saveLoginInputs()
}
