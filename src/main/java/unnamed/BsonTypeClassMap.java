/*
 * Maps each BSON type to the Java class that represents it. Each map starts from a fixed default
 * table, and caller-supplied entries can override it. The constructor fills in the defaults first
 * and then copies the given map over them. Equality and hashing depend only on the resulting map
 * contents.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.BsonType;
import org.bson.Document;
import org.bson.types.Binary;
import org.bson.types.Code;
import org.bson.types.CodeWithScope;
import org.bson.types.Decimal128;
import org.bson.types.MaxKey;
import org.bson.types.MinKey;
import org.bson.types.ObjectId;
import org.bson.types.Symbol;

public class BsonTypeClassMap
{
    public final Map<BsonType, Class<?>> typeToClassMap;
    
    /**
     * Order matters: putAll runs after initDefaults, so an entry in map for a default type
     * replaces it. For example, DOCUMENT mapped to another class displaces Document.class. Types
     * absent from map keep their defaults.
     */
    public BsonTypeClassMap(final Map<BsonType, Class<?>> map) {
        this.typeToClassMap = new HashMap<BsonType, Class<?>>();
        this.initDefaults();
        this.typeToClassMap.putAll(map);
    }
    
    public BsonTypeClassMap() {
        this(Collections.emptyMap());
    }
    
    /**
     * Because put overwrites, calling this again later resets every default type to its default
     * class and discards overrides of those types. Other keys are left in place.
     */
    public final void initDefaults() {
        this.typeToClassMap.put(BsonType.ARRAY, List.class);
        this.typeToClassMap.put(BsonType.BINARY, Binary.class);
        this.typeToClassMap.put(BsonType.BOOLEAN, Boolean.class);
        this.typeToClassMap.put(BsonType.DATE_TIME, Date.class);
        this.typeToClassMap.put(BsonType.DB_POINTER, DbPointerValue.class);
        this.typeToClassMap.put(BsonType.DOCUMENT, Document.class);
        this.typeToClassMap.put(BsonType.DOUBLE, Double.class);
        this.typeToClassMap.put(BsonType.INT32, Integer.class);
        this.typeToClassMap.put(BsonType.INT64, Long.class);
        this.typeToClassMap.put(BsonType.DECIMAL128, Decimal128.class);
        this.typeToClassMap.put(BsonType.MAX_KEY, MaxKey.class);
        this.typeToClassMap.put(BsonType.MIN_KEY, MinKey.class);
        this.typeToClassMap.put(BsonType.JAVASCRIPT, Code.class);
        this.typeToClassMap.put(BsonType.JAVASCRIPT_WITH_SCOPE, CodeWithScope.class);
        this.typeToClassMap.put(BsonType.OBJECT_ID, ObjectId.class);
        this.typeToClassMap.put(BsonType.REGULAR_EXPRESSION, RegexValue.class);
        this.typeToClassMap.put(BsonType.STRING, String.class);
        this.typeToClassMap.put(BsonType.SYMBOL, Symbol.class);
        this.typeToClassMap.put(BsonType.TIMESTAMP, TimestampValue.class);
        this.typeToClassMap.put(BsonType.UNDEFINED, EmptyValue.class);
    }
    
    /**
     * Returns null for a type with no entry in the map.
     */
    public Class<?> getClassForType(final BsonType bsonType) {
        return this.typeToClassMap.get(bsonType);
    }
    
    /**
     * Returns the HashMap's live key set, not a copy, so removing a key through it removes that
     * mapping.
     */
    public Set<BsonType> getBsonTypes() {
        return this.typeToClassMap.keySet();
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass is never equal to this one.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        final BsonTypeClassMap bsonTypeClassMap = (BsonTypeClassMap)obj;
        return this.typeToClassMap.equals(bsonTypeClassMap.typeToClassMap);
    }
    
    @Override
    public int hashCode() {
        return this.typeToClassMap.hashCode();
    }
}
