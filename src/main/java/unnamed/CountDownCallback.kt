package unnamed

/**
 * 发送验证码按钮的倒计时回调，交给 CountDownUtils.start
 */
interface CountDownCallback : Listener
