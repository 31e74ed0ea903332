package unnamed;

import androidx.annotation.Nullable;

/**
 * Abstraction over an ordered collection with the ability to poll.
 */
public interface PollableQueue<T> extends BaseQueue<T> {
    @Override
    @Nullable
    T poll();
}
