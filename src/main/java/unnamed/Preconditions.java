package unnamed;

/**
 * Static convenience methods that catch common programming errors.
 */
public final class Preconditions {

    /**
     * Throws, so even reflective instantiation fails. The class only holds static methods.
     */
    private Preconditions() {
        throw new AssertionError("No instances.");
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static Object requireNonNull(Object reference, String errorMessage) {
        // errorMessage becomes the exception message.
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
