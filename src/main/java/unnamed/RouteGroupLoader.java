package unnamed;

/**
 * The name the generated RouterMapping$$ClassLoader classes implement; the role is
 * {@link RouterMappingLoader}'s, over {@link RouteInitializer} groups.
 */
public interface RouteGroupLoader extends RouterMappingLoader<RouteInitializer> {
}
