/*
 * Reads a JSON value into a constant of one enum type from an ordinal, a constant name or null.
 * Names are matched by a 64-bit hash: the constructor hashes every name, sorts the hashes into
 * sortedHashes and fills enumsByHash so each index holds the constant whose hash sits at that
 * index. deserialize hashes the incoming name the same way and binary-searches for it.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Arrays;

public class EnumDeserializer implements ObjectReader {
    public final Class enumClass;
    public long[] sortedHashes;
    public final Enum[] enumsByHash;
    public final Enum[] enumConstants;

    public EnumDeserializer(Class<?> enumClass) {
        this.enumClass = enumClass;
        this.enumConstants = (Enum[]) enumClass.getEnumConstants();

        long[] values = new long[this.enumConstants.length];
        sortedHashes = new long[this.enumConstants.length];
        for (int i = 0; i < enumConstants.length; ++i) {
            String name = enumConstants[i].name();
            // The seed and multiplier must match those in deserialize, or no name would ever be
            // found.
            long hash = -3750763034362895579L;
            for (int j = 0; j < name.length(); j++) {
                char ch = name.charAt(j);
                hash ^= ch;
                hash *= 1099511628211L;
            }
            values[i] = hash;
            sortedHashes[i] = hash;
        }

        Arrays.sort(sortedHashes);
        enumsByHash = new Enum[enumConstants.length];
        // Sorting loses the original order, so each sorted hash is matched back to its constant
        // through the unsorted values copy.
        for (int i = 0; i < sortedHashes.length; ++i) {
            for (int j = 0; j < values.length; ++j) {
                if (sortedHashes[i] == values[j]) {
                    enumsByHash[i] = enumConstants[j];
                    break;
                }
            }
        }

    }

    @Override
    public Object deserialize(DefaultParser parser, Type fieldType, Object fieldName) {
        try {
            final JsonLexer lexer = parser.lexer;
            // integer literal: ordinal
            if (lexer.token == 2) {
                int ordinal = lexer.intValue();

                // advance expecting a comma
                lexer.nextToken(16);

                // The token has already been consumed, so a bad ordinal such as 5 for a
                // three-constant enum fails after the lexer has moved on.
                if (ordinal < 0 || ordinal >= this.enumConstants.length) {
                    throw new JSONException("parse enum " + this.enumClass.getName() + " error, value : " + ordinal);
                }

                return this.enumConstants[ordinal];
            }

            // string literal: constant name
            if (lexer.token == 4) {

                String name = lexer.stringVal();
                lexer.nextToken(16);

                if (name.length() == 0) {
                    return null;
                }

                long hash = -3750763034362895579L;
                for (int i = 0; i < name.length(); ++i) {
                    char ch = name.charAt(i);
                    hash ^= ch;
                    hash *= 1099511628211L;
                }

                int pos = Arrays.binarySearch(this.sortedHashes, hash);
                // An unknown name yields null rather than an error, just like the empty string
                // above.
                if (pos < 0) {
                    return null;
                }

                return this.enumsByHash[pos];
            }

            // null literal
            if (lexer.token == 8) {
                lexer.nextToken(16);
                return null;
            }

            // Any other token, such as an object or array, is parsed in full so its value can
            // appear in the error message.
            Object value = parser.parse();
            throw new JSONException("parse enum " + this.enumClass.getName() + " error, value : " + value);
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }
}
