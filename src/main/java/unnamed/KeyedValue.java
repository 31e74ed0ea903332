package unnamed;

/**
 * One entry of the location cache: a long key and the int value kept for it.
 */
public interface KeyedValue {
    long getKey();

    int getValue();
}
