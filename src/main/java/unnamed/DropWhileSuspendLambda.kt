/*
 * Adds a dropWhile operator on ReceiveChannel that produces a new channel in GlobalScope and
 * forwards elements from the first one the predicate rejects onward.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

/**
 * 丢弃满足 predicate 的前导元素，从第一个不满足的元素起全部发送。
 */
@ExperimentalCoroutinesApi
public fun <E> ReceiveChannel<E>.dropWhile(predicate: suspend (E) -> Boolean): ReceiveChannel<E> =
    GlobalScope.produce {
        for (element in this@dropWhile) {
            if (!predicate(element)) {
                send(element)
                break
            }
        }
        // Keeps reading the same source channel after the break and sends the rest without testing
        // them.
        for (element in this@dropWhile) {
            send(element)
        }
    }
