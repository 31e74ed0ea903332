package unnamed;

/**
 * The name the generated RouterMapping$$Group classes implement; the role is {@link RouterGroup}'s.
 */
public interface RouteInitializer extends RouterGroup {
}
