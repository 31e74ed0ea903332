package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Adds no members beyond those of Flow.
 */
interface ValueSource<T> : Flow<T> {}
