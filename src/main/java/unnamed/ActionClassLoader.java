package unnamed;

/**
 * The name the generated ActionMapping$$ClassLoader classes implement; the role is
 * {@link ActionMappingLoader}'s, over {@link ActionMapping} classes.
 */
public interface ActionClassLoader extends ActionMappingLoader<ActionMapping> {
}
