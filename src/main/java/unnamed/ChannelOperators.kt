/*
 * Top-level channel operators that each take the source channel, any extra arguments and the
 * caller's continuation, and return whatever the delegate returns. Every function here is a single
 * call with arguments passed through unchanged and no checks of its own. Most delegate to
 * ChannelOperatorsImpl; only cancelConsumed and toList go to ChannelConsumers instead. Behaviour
 * on empty or closed channels, out-of-range indexes or a failing destination is therefore decided
 * entirely by the delegate. Changing a signature here means changing the matching delegate too.
 */
package unnamed

// Channel operator entry points; each one forwards to its implementation.

fun any(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.any(channel, continuation)

/**
 * Unlike its neighbours this takes no continuation and returns nothing; a null cause is passed on
 * as null.
 */
fun cancelConsumed(channel: ReceivingChannel<*>, cause: Throwable?) {
    ChannelConsumers.cancelConsumed(channel, cause)
}

/**
 * The continuation is passed through untouched, so the delegate decides whether the result is
 * ready now.
 */
fun count(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.count(channel, continuation)

/**
 * The index goes to the delegate as given; no range check happens here, so negatives reach the
 * implementation.
 */
fun elementAt(channel: ReceivingChannel<*>, index: Int, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.elementAt(channel, index, continuation)

/**
 * Same call shape as elementAt, but routed to the delegate's OrNull variant.
 */
fun elementAtOrNull(channel: ReceivingChannel<*>, index: Int, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.elementAtOrNull(channel, index, continuation)

/**
 * Reads from the source channel and forwards to another channel; the destination is passed by
 * reference.
 */
fun filterNotNullToChannel(
    channel: ReceivingChannel<*>,
    destination: SendingChannel<*>,
    continuation: SuspendContinuation<*>
): Any? = ChannelOperatorsImpl.filterNotNullToChannel(channel, destination, continuation)

/**
 * The destination collection is handed over as is and is not copied first.
 */
fun filterNotNullToCollection(
    channel: ReceivingChannel<*>,
    destination: MutableCollection<Any?>,
    continuation: SuspendContinuation<*>
): Any? = ChannelOperatorsImpl.filterNotNullToCollection(channel, destination, continuation)

/**
 * Routed to first; firstOrNull is the separate variant below.
 */
fun first(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.first(channel, continuation)

fun firstOrNull(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.firstOrNull(channel, continuation)

/**
 * The element is passed as Any? so a null element can also be searched for.
 */
fun indexOf(channel: ReceivingChannel<*>, element: Any?, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.indexOf(channel, element, continuation)

fun last(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.last(channel, continuation)

/**
 * Mirrors indexOf but goes to the delegate's lastIndexOf.
 */
fun lastIndexOf(channel: ReceivingChannel<*>, element: Any?, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.lastIndexOf(channel, element, continuation)

fun lastOrNull(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.lastOrNull(channel, continuation)

/**
 * The comparator is typed over Any?, so it must accept every element type the channel can hold,
 * including null.
 */
fun maxWith(channel: ReceivingChannel<*>, comparator: Comparator<Any?>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.maxWith(channel, comparator, continuation)

/**
 * Same comparator rule as maxWith.
 */
fun minWith(channel: ReceivingChannel<*>, comparator: Comparator<Any?>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.minWith(channel, comparator, continuation)

fun none(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.none(channel, continuation)

/**
 * Routed to single; singleOrNull below is the separate variant.
 */
fun single(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.single(channel, continuation)

fun singleOrNull(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelOperatorsImpl.singleOrNull(channel, continuation)

/**
 * Source and destination channel are both forwarded unchanged.
 */
fun toChannel(
    channel: ReceivingChannel<*>,
    destination: SendingChannel<*>,
    continuation: SuspendContinuation<*>
): Any? = ChannelOperatorsImpl.toChannel(channel, destination, continuation)

/**
 * The destination collection is forwarded unchanged.
 */
fun toCollection(
    channel: ReceivingChannel<*>,
    destination: MutableCollection<Any?>,
    continuation: SuspendContinuation<*>
): Any? = ChannelOperatorsImpl.toCollection(channel, destination, continuation)

/**
 * Goes to ChannelConsumers, not ChannelOperatorsImpl, unlike most operators here.
 */
fun toList(channel: ReceivingChannel<*>, continuation: SuspendContinuation<*>): Any? =
    ChannelConsumers.toList(channel, continuation)

/**
 * The destination map is forwarded unchanged and is not copied first.
 */
fun toMap(
    channel: ReceivingChannel<*>,
    destination: MutableMap<Any?, Any?>,
    continuation: SuspendContinuation<*>
): Any? = ChannelOperatorsImpl.toMap(channel, destination, continuation)
