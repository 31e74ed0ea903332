package unnamed

/**
 * A function type that is both a [CallableBase] and an [ArityFunction].
 */
public interface ChannelPair<out R> : CallableBase<R>, ArityFunction<R>
