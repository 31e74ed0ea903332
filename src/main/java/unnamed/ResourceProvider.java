/*
 * Lookups by integer id for existence and text, plus resolution from a name to an id.
 */
package unnamed;

public interface ResourceProvider {
    boolean hasResource(int resId);

    String getString(int id);

    /**
     * 解析id
     */
    int resolveId(String idName, boolean fatal);
}
