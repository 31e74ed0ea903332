package unnamed;

import java.util.Map;

/**
 * A module's action mapping index (route/actions/ActionMapping$$ClassLoader$$&lt;module&gt;):
 * puts key -> action mapping class into the map.
 *
 * @param <G> the mapping type the implementation names
 */
public interface ActionMappingLoader<G extends ActionGroup> {
    void loadActionClass(Map<String, Class<? extends G>> actionMapping);
}
