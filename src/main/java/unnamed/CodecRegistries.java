package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bson.codecs.configuration.CodecConfigurationException;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * Utility methods for creating registry instances.
 */
public final class CodecRegistries {
    private CodecRegistries() {
    }

    /**
     * Creates a registry based on the provided list of codecs.
     *
     * @param codecs the codecs for the registry
     * @return the registry
     */
    public static TypeAdapterRegistry fromProviders(final List codecs) {
        // The codecs are wrapped as a single provider, then turned into a registry holding only
        // that provider.
        return fromRegistryArray(new FactoryRegistry(codecs));
    }

    /**
     * Creates a registry based on the provided codecs.
     *
     * @param codecs the codecs for the registry
     * @return the registry
     */
    public static TypeAdapterRegistry fromProviders(final Processor... codecs) {
        // Arrays.asList gives a fixed-size view backed by the given array.
        return fromProviders(Arrays.asList(codecs));
    }

    /**
     * Creates a registry from a list of CodecProvider instances.
     *
     * @param providers the CodecProvider instances.
     * @return the registry
     */
    public static TypeAdapterRegistry fromRegistryList(final List providers) {
        return new CodecRegistry(providers);
    }

    /**
     * Creates a registry from CodecProvider instances.
     *
     * @param providers the CodecProvider instances.
     * @return the registry
     */
    public static TypeAdapterRegistry fromRegistryArray(final CodecProvider... providers) {
        return fromRegistryList(Arrays.asList(providers));
    }

    /**
     * Creates a registry from a list of registries, each used as a CodecProvider.
     *
     * @param registries the registry instances.
     * @return the registry
     */
    public static TypeAdapterRegistry fromProviderList(final List<? extends TypeAdapterRegistry> registries) {
        List<CodecProvider> codecProviderList = new ArrayList<CodecProvider>();
        // Registries are converted in list order, so the provider order follows the argument
        // order.
        for (TypeAdapterRegistry codecRegistry : registries) {
            codecProviderList.add(toRegistry(codecRegistry));
        }
        return fromRegistryList(codecProviderList);
    }


    /**
     * Creates a registry from registries, each used as a CodecProvider.
     *
     * @param registries the registry instances.
     * @return the registry
     */
    public static TypeAdapterRegistry fromProviderArray(final TypeAdapterRegistry... registries) {
        return fromProviderList(Arrays.asList(registries));
    }


    /**
     * A registry that already is a CodecProvider is used as is. Otherwise it is adapted, and
     * lookups go to the wrapped registry, not to the registry argument.
     */
    public static CodecProvider toRegistry(TypeAdapterRegistry codecRegistry) {
        if (codecRegistry instanceof CodecProvider) {
            return (CodecProvider) codecRegistry;
        } else {
            return new CodecProvider() {
                @Override
                public <T> Processor<T> getCodec(Class<T> clazz, TypeAdapterRegistry registry) {
                    try {
                        // A CodecConfigurationException becomes null, meaning "no codec here".
                        // Other exceptions still propagate.
                        return codecRegistry.get(clazz);
                    } catch (CodecConfigurationException e) {
                        //ignore
                    }
                    return null;
                }
            };
        }
    }
}
