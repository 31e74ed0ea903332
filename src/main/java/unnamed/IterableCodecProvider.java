package unnamed;

import org.bson.codecs.IterableCodec;

/**
 * A provider of codecs for {@code Iterable} classes.
 */
public class IterableCodecProvider implements CodecProvider {

  /**
   * equals and hashCode call methods on typeClassMap with no null check, so it must never be null.
   * registry may be null.
   */
  public final BsonTypeClassMap typeClassMap;
  public final ValueTransformer registry;

  /**
   * Creates a new instance with a default type class map.
   */
  public IterableCodecProvider() {
    // Delegates with a null registry.
    this(new BsonTypeClassMap());
  }

  /**
   * Creates a new instance with a default type class map and the given registry.
   */
  public IterableCodecProvider(ValueTransformer registry) {
    this(new BsonTypeClassMap(), registry);
  }

  /**
   * Creates a new instance using the given type class map.
   */
  public IterableCodecProvider(final BsonTypeClassMap typeClassMap) {
    this(typeClassMap, null);
  }

  /**
   * Creates a new instance using the given type class map and registry.
   */
  public IterableCodecProvider(final BsonTypeClassMap typeClassMap, final ValueTransformer registry) {
    this.typeClassMap = (BsonTypeClassMap) Checks.notNull("bsonTypeClassMap", typeClassMap);
    this.registry = registry;
  }

  @Override
  public Processor get(final Class clazz, final TypeAdapterRegistry typeRegistry) {
    if (Iterable.class.isAssignableFrom(clazz)) {
      // Each call builds a new codec bound to the given type registry.
      return new IterableCodec(typeRegistry, typeClassMap, registry);
    }

    // Any class that is not an Iterable gets null.
    return null;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final IterableCodecProvider that = (IterableCodecProvider) o;

    if (!typeClassMap.equals(that.typeClassMap)) {
      return false;
    }
    // Two null registries count as equal, matching hashCode's use of 0 for null.
    if (registry != null ? !registry.equals(that.registry) : that.registry != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = typeClassMap.hashCode();
    result = 31 * result + (registry != null ? registry.hashCode() : 0);
    return result;
  }
}
