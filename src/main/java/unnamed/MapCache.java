/*
 * Exposes one thread-safe map directly; null keys or values throw NullPointerException.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class MapCache {

    public ConcurrentHashMap mData = new ConcurrentHashMap();
}
