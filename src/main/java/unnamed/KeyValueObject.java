/*
 * Declares a minimal map-like contract to get, put, list and test named fields.
 */
package unnamed;

import java.util.Set;

public interface KeyValueObject {
    Object get(String fieldName);

    Object put(String fieldName, Object obj);

    Set keySet();

    boolean containsField(String fieldName);
}
