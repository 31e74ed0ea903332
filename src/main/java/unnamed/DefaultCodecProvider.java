/*
 * Looks codecs up in a map keyed by the class each codec reports through b(), filled by the
 * constructor in a fixed order. Lookup is a plain map get that ignores the registry argument and
 * returns null for a class that was not registered.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DefaultCodecProvider implements hd0 {
    public final Map<Class<?>, fd0> codecs = new HashMap<Class<?>, fd0>();

    public DefaultCodecProvider() {
        registerDefaults();
    }

    /**
     * A later codec with the same key replaces an earlier one, so registration order decides which
     * codec wins.
     */
    private void register(final fd0 codec) {
        codecs.put(codec.b(), codec);
    }

    private void registerDefaults() {
        register(new pr());
        register(new xt());
        register(new qr0());
        register(new l51());
        register(new jw2());
        register(new gn3());
        register(new ha4());
        register(new pz3());
        register(new bd0());
        register(new ws0());
        register(new mr());
        register(new jk4());
        register(new k70());
        register(new pc6());
        register(new ig6());
        register(new ut4());
        register(new b10());
        register(new pw4());
        register(new d26());
        register(new s00());
        register(new ml1());
        register(new um());
        register(new wm());
        register(new ym());
    }

    @Override
    public fd0 b(final Class clazz, jd0 registry) {
        return (fd0) codecs.get(clazz);
    }

    /**
     * Any two instances of this exact class are equal, which matches the constant hash code of 0.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
