/*
 * Declares one method through which an implementer reports whether its cache is stable.
 */
package unnamed;

public interface StableCache {
    boolean isStableCache();
}
