/*
 * Indexes keyed factories by the class each reports from getType, and returns them by exact class
 * lookup.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FactoryRegistry implements AdapterFactory {
    public final Map<Class<?>, KeyedFactory<?>> factories;

    public FactoryRegistry(List<? extends KeyedFactory<?>> factories) {
        Map<Class<?>, KeyedFactory<?>> m = new HashMap<>();
        for (KeyedFactory<?> factory : factories) {
            // A later factory reporting the same type replaces an earlier one.
            m.put(factory.getType(), factory);
        }
        this.factories = m;
    }

    @Override
    public KeyedFactory getCodec(Class type, AdapterContext context) {
        // An unregistered class yields null.
        return factories.get(type);
    }
}
