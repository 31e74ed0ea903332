package unnamed;

/**
 * Fills a fragment's fields the way {@link Injector#inject(Object, Object)} does for activities.
 */
public final class ProviderBinder {

    private ProviderBinder() {
    }

    public static void bind(Object target, Object source) {
        Injector.inject(target, source);
    }
}
