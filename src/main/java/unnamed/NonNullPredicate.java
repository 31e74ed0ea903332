package unnamed;

/**
 * Predicate that is true for any non-null value and false for null.
 */
class NonNullPredicate<T> implements ObjectPredicate<T> {

    public NonNullPredicate() {}

    @Override
    public boolean test(Object v) {
        return v != null;
    }

}
