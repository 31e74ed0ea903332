/*
 * Contract for filling a caller-supplied raw Map with configuration entries.
 */
package unnamed;

import java.util.Map;

public interface RegistryLoader {
    public void loadInto( Map configuration );
}
