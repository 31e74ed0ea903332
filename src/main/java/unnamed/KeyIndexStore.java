package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The location cache's store: location keys (packed latitude and longitude) and timestamps, each
 * mapped to the value stored for it. A lookup of a key never stored gives -1.
 */
public final class KeyIndexStore {

    private static final KeyIndexStore INSTANCE = new KeyIndexStore();

    private final Map<Long, Integer> locations = new HashMap<>();
    private final Map<Long, Integer> times = new HashMap<>();

    private KeyIndexStore() {
    }

    public static KeyIndexStore getInstance() {
        return INSTANCE;
    }

    public synchronized short lookupLocation(long key) {
        Integer value = locations.get(key);
        return value == null ? -1 : value.shortValue();
    }

    /** Keeps each entry's value under its key; a key stored again takes the newer value. */
    public synchronized void storeLocations(List<? extends KeyedValue> entries) {
        for (KeyedValue entry : entries) {
            locations.put(entry.getKey(), entry.getValue());
        }
    }

    public synchronized short lookupTime(long timestamp) {
        Integer value = times.get(timestamp);
        return value == null ? -1 : value.shortValue();
    }

    public synchronized void storeTimes(List<? extends KeyedValue> entries) {
        for (KeyedValue entry : entries) {
            times.put(entry.getKey(), entry.getValue());
        }
    }
}
