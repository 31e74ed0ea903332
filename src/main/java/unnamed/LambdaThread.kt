/*
 * Thread whose run invokes the given block, on the new thread once started.
 */
package unnamed

class LambdaThread(val block: () -> Unit) : Thread() {
    override fun run() {
        block.invoke()
    }
}
