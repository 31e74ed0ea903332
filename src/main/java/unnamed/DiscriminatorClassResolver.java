/*
 * Resolves discriminator strings to classes. The cache is seeded from each codec that has a
 * discriminator and grows through addCodec. resolveClass checks the cache first, then tries the
 * name as a fully qualified class, then tries it under each configured package in iteration order.
 * A found class is cached, and a miss throws CodecConfigurationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.codecs.configuration.CodecConfigurationException;

final class DiscriminatorClassResolver {
    /**
     * A concurrent map, so lookups and inserts from several threads need no outer lock.
     */
    public final Map classCache = new ConcurrentHashMap();

    public final Set packageNames;

    public DiscriminatorClassResolver(Map<Class<?>, DiscriminatedCodec<?>> classCodecMap, Set<String> packageNames) {
        for (DiscriminatedCodec<?> codec : classCodecMap.values()) {
            if (codec.getDiscriminator() != null) {
                this.classCache.put(codec.getDiscriminator(), codec.getType());
            }
        }

        this.packageNames = packageNames;
    }

    public void addCodec(DiscriminatedCodec codec) {
        if (codec.getDiscriminator() != null) {
            classCache.put(codec.getDiscriminator(), codec.getType());
        }
    }

    /**
     * Returns null instead of throwing, so resolveClass can fall through to the package search.
     */
    public final Class tryLoadClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
        }

        return clazz;
    }

    public Class resolveClass(String className) {
        if (classCache.containsKey(className)) {
            return (Class) classCache.get(className);
        }

        Class clazz = tryLoadClass(className);
        if (clazz == null) {
            clazz = findInPackages(className);
        }

        if (clazz == null) {
            throw new CodecConfigurationException(String.format("A class could not be found for the discriminator: '%s'.", className));
        }
        // Later calls for the same name are answered from the cache without reflection.
        classCache.put(className, clazz);
        return clazz;
    }

    public final Class findInPackages(String className) {
        Class clazz = null;
        for (Object packageName : packageNames) {
            // With packages {"a.b", "c"} and name "User", this tries "a.b.User" and then "c.User",
            // and the first one that loads wins.
            clazz = tryLoadClass((String) packageName + '.' + className);
            if (clazz != null) {
                return clazz;
            }
        }
        return clazz;
    }
}
