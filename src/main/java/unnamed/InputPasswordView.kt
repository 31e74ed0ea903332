package unnamed

/**
 * 设置新密码页
 */
interface InputPasswordView {
    /** 密码框改为明文可见的输入类型 */
    fun applyInputType()
}
