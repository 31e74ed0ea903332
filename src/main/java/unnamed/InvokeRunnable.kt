/*
 * Adapts a Kotlin function to Runnable, calling the stored action on every run.
 */
package unnamed

internal class InvokeRunnable constructor(private val action: () -> Unit) : Runnable {
    public override fun run() {
        action.invoke()
    }
}
