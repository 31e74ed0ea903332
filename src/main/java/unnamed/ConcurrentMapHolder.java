/*
 * Holds one public raw map, created empty as a ConcurrentHashMap, which rejects null keys and
 * values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentMapHolder {

    public Map entries;

    public ConcurrentMapHolder()
    {
        super();
        this.entries = new ConcurrentHashMap<>();
    }
}
