package unnamed;

import org.bson.UuidRepresentation;

public class UuidCodecProvider implements CodecRegistry2 {

    public final UuidRepresentation uuidRepresentation;
    public final CodecProvider wrapped;
    public final CodecCache cache = new CodecCache();

    public UuidCodecProvider(final CodecProvider wrapped, final UuidRepresentation uuidRepresentation) {
        // Both arguments are checked for null before anything else.
        this.uuidRepresentation = (UuidRepresentation) Checks.notNull("uuidRepresentation", uuidRepresentation);
        this.wrapped = (CodecProvider) Checks.notNull("wrapped", wrapped);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Processor lookupCodec(final ChildRegistry registry) {
        // Each class is looked up from wrapped once, then served from the cache.
        if (!cache.contains(registry.getCodecClass())) {
            Processor uuidCodec = wrapped.getCodec(registry.getCodecClass(), registry);
            // Only codecs implementing UuidAwareCodec get the representation applied. Others are
            // cached as returned.
            if (uuidCodec instanceof UuidAwareCodec) {
                uuidCodec = ((UuidAwareCodec) uuidCodec).withUuidRepresentation(uuidRepresentation);
            }
            cache.put(registry.getCodecClass(), uuidCodec);
        }
        return cache.get(registry.getCodecClass());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UuidCodecProvider other = (UuidCodecProvider) o;
        if (!wrapped.equals(other.wrapped)) {
            return false;
        }
        // Enum constants compare by identity.
        if (uuidRepresentation != other.uuidRepresentation) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. The cache takes no part in equality.
        return 31 * wrapped.hashCode() + uuidRepresentation.hashCode();
    }

    @Override
    public Processor get(final Class clazz) {
        return lookupCodec(new ChildRegistry<>(this, clazz));
    }
}
