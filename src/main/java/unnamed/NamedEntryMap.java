/*
 * PayItem registry where containsKey is true only for a non-null mapping.
 */
package unnamed;

public class NamedEntryMap extends KeyedRegistry<PayItem> {

    public boolean containsKey(String key) {
        return map.get(key) != null;
    }
}
