package unnamed

// Accepts every exception.
private suspend fun retryPredicate(e: Throwable): Boolean = true
