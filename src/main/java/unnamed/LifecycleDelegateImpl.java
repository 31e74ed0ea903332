package unnamed;

/**
 * The lifecycle delegate of fragments: the same as {@link DefaultLifecycleDelegate}.
 */
public class LifecycleDelegateImpl extends DefaultLifecycleDelegate {
}
