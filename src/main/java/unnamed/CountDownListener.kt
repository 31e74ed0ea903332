package unnamed

/**
 * 页面上的倒计时回调，交给 CountDownUtils.start
 */
interface CountDownListener : Listener
