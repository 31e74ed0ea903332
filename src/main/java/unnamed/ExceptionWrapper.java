package unnamed;

/**
 * Lets a checked exception leave a Runnable: errors and runtime exceptions as they are, anything
 * else wrapped in a RuntimeException.
 */
public final class ExceptionWrapper {

    private ExceptionWrapper() {
    }

    public static RuntimeException wrapException(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
