/*
 * A Runnable that, when run, passes hn6.a(timeMillis, this) to J and appends timeMillis to w0's
 * text.
 */
package unnamed

private class DelayedResume<in U, T : U>(
    private val timeMillis: Long,
    uCont: Continuation2<U>
) : qs5<T>(uCont.context, uCont), Runnable {
    override fun run() {
        J(hn6.a(timeMillis, this))
    }

    override fun w0(): String = super.w0() + "(timeMillis=$timeMillis)"


}
