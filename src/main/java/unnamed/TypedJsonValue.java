/*
 * Pairs a parsed JSON value with its ValueType and converts it to a requested class on demand.
 * convert widens or parses a few source types into Long, Integer, Double or Decimal128. Any other
 * combination falls back to a plain cast. Every failure is rethrown as JsonParseException, naming
 * the value and the target class.
 */
package unnamed;

import org.bson.json.JsonParseException;
import org.bson.types.Decimal128;

class TypedJsonValue {
    public final Object value;
    public final ValueType type;

    public TypedJsonValue(ValueType type, Object value) {
        this.value = value;
        this.type = type;
    }

    public ValueType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Example: Integer 5 asked for as Long gives 5L, and the String "12" gives 12L; a Double asked
     * for as Long matches no branch, reaches the final cast and fails.
     */
    public Object convert(final Class valueClazz) {
        try {
            if (Long.class == valueClazz) {
                if (value instanceof Integer) {
                    return valueClazz.cast(((Integer) value).longValue());
                } else if (value instanceof String) {
                    return valueClazz.cast(Long.valueOf((String) value));
                }
            } else if (Integer.class == valueClazz) {
                if (value instanceof String) {
                    return valueClazz.cast(Integer.valueOf((String) value));
                }
            } else if (Double.class == valueClazz) {
                if (value instanceof String) {
                    return valueClazz.cast(Double.valueOf((String) value));
                }
            } else if (Decimal128.class == valueClazz) {
                if (value instanceof Integer) {
                    return valueClazz.cast(new Decimal128((Integer) value));
                } else if (value instanceof Long) {
                    return valueClazz.cast(new Decimal128((Long) value));
                } else if (value instanceof Double) {
                    // A Double becomes a Decimal128 through DecimalValue; Integer and Long use the
                    // Decimal128 constructors directly.
                    return valueClazz.cast(new DecimalValue((Double) value).toDecimal128());
                } else if (value instanceof String) {
                    return valueClazz.cast(Decimal128.parse((String) value));
                }
            }
            // Also reached when the value already has the target type, or is null; casting null
            // succeeds and returns null.
            return valueClazz.cast(value);
        } catch (Exception e) {
            // Both NumberFormatException from parsing and ClassCastException from the cast end up
            // here, with the cause kept.
            throw new JsonParseException(String.format("Exception converting value '%s' to type %s", value, valueClazz.getName()), e);
        }
    }

}
