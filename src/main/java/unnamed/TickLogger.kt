/*
 * Prints a task tick number and the current thread's name to standard output.
 */
package unnamed

class TickLogger {

    fun printTick(tick: Long) {
        println("执行任务 #$tick | 当前线程: ${Thread.currentThread().name}")
    }
}
