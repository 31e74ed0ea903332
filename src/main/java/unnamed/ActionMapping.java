package unnamed;

/**
 * The name the generated ActionMapping$$&lt;class&gt; classes implement; the role is
 * {@link ActionGroup}'s.
 */
public interface ActionMapping extends ActionGroup {
}
