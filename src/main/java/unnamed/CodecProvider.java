package unnamed;

/**
 * Supplies a Processor for a given class, with a TypeRegistry2 passed in.
 */
public interface CodecProvider {

  Processor getCodec(Class clazz, TypeRegistry2 registry);
}
