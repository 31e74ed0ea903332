package unnamed;

import java.util.Map;

/**
 * A module's group index (route/routers/RouterMapping$$ClassLoader$$&lt;module&gt;): puts
 * group name -> group class into the map.
 *
 * @param <G> the group type the implementation names
 */
public interface RouterMappingLoader<G extends RouterGroup> {
    void loadClass(Map<String, Class<? extends G>> routeItem);
}
