/*
 * Answers only two classes. CodeWithScope gets an ed0 wrapping the registry's Document codec.
 * Document gets an f51 built from the registry, the type class map and the optional property codec
 * provider. Any other class gets null. The shorter constructors chain to the two-argument one,
 * using a new jx when no map is given and a null provider when none is given.
 */
package unnamed;

import org.bson.Document;
import org.bson.types.CodeWithScope;

public class DocumentCodecSource implements hd0 {

    public final jx bsonTypeClassMap;
    public final lq6 propertyCodecProvider;

    public DocumentCodecSource() {
        this(new jx());
    }

    public DocumentCodecSource(final lq6 propertyCodecProvider) {
        this(new jx(), propertyCodecProvider);
    }

    public DocumentCodecSource(final jx bsonTypeClassMap) {
        this(bsonTypeClassMap, null);
    }

    public DocumentCodecSource(final jx bsonTypeClassMap, final lq6 propertyCodecProvider) {
        this.bsonTypeClassMap = (jx) pk.d("bsonTypeClassMap", bsonTypeClassMap);
        this.propertyCodecProvider = propertyCodecProvider;
    }

    @Override
    public fd0 b(final Class clazz, final jd0 registry) {
        // CodeWithScope is tested first, and its Document codec is fetched from the registry each
        // time this branch runs.
        if (clazz == CodeWithScope.class) {
            return new ed0(registry.get(Document.class));
        }
        if (clazz == Document.class) {
            return new f51(registry, bsonTypeClassMap, propertyCodecProvider);
        }
        return null;
    }

    /**
     * Equal when the type class maps are equal and the property providers are either both null or
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DocumentCodecSource that = (DocumentCodecSource) o;

        if (!bsonTypeClassMap.equals(that.bsonTypeClassMap)) {
            return false;
        }

        if (propertyCodecProvider != null ? !propertyCodecProvider.equals(that.propertyCodecProvider)
                : that.propertyCodecProvider != null) {
            return false;
        }

        return true;
    }

    /**
     * Computed as 31 times the map hash plus the provider hash, with 0 for a null provider, so
     * equal instances hash alike.
     */
    @Override
    public int hashCode() {
        int result = bsonTypeClassMap.hashCode();
        result = 31 * result + (propertyCodecProvider != null ? propertyCodecProvider.hashCode() : 0);
        return result;
    }
}
