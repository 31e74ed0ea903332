package unnamed;

/**
 * Supplies a Processor for a given class, with a TypeAdapterRegistry passed in.
 */
public interface CodecProvider {

  Processor getCodec(Class clazz, TypeAdapterRegistry registry);
}
