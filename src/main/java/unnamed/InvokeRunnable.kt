package unnamed

/**
 * Adapts a lambda to Runnable; each run() invokes action once and lets exceptions propagate.
 */
internal class InvokeRunnable2 constructor(private val action: () -> Unit) : Runnable {
    public override fun run() {
        action.invoke()
    }
}
