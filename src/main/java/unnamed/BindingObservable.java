package unnamed;

/**
 * A value whose changes are reported to a BindingCallback (notifyChanged names the changed value
 * and the one receiving the report).
 */
public interface BindingObservable {
}
