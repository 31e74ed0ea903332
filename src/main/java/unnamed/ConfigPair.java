/*
 * Holds a ListenerHolder and a PayItem in final fields, typed as an OptionsA callback.
 */
package unnamed;

class ConfigPair implements OptionsA.Callback {
    public final ListenerHolder first;
    public final PayItem second;

    public ConfigPair(ListenerHolder f, PayItem s) {
        this.first = f;
        this.second = s;
    }
}
