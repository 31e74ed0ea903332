package unnamed

/**
 * 生物识别（指纹）验证的结果
 */
interface BiometricAuthCallback {
    fun onAuthenticationSucceeded()

    /** 验证出错或未通过；errorCode 为 BiometricPrompt 的错误码，-1 不支持，-2 未匹配 */
    fun onAuthenticationError(errorCode: Int, errString: CharSequence)

    /** 点了弹窗的取消（负向）按钮 */
    fun onNegativeButtonCallBack()

    /** 用户取消了验证 */
    fun onCancel()
}
