package unnamed;

/**
 * Three separate checks on one Disposable; what each tests is left to implementers.
 */
public interface DisposablePredicate {
    boolean testFirst(Disposable disposable);

    boolean testSecond(Disposable disposable);

    boolean testThird(Disposable disposable);
}
