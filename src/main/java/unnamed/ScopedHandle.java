/*
 * Groups a JsonArrayTransform host, a ScopeCallback and a PayItem as final fields of a
 * NamedEntryMap subclass, and adds no behavior of its own.
 */
package unnamed;

class ScopedHandle extends NamedEntryMap {
    public final JsonArrayTransform host;
    public final ScopeCallback callback;
    public final PayItem item;
    public ScopedHandle(JsonArrayTransform host, ScopeCallback callback, PayItem item) {
        this.host = host;
        this.callback = callback;
        this.item = item;
    }
}
