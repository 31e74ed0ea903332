/*
 * Base for codecs of date-time values. Its readDateTime returns the reader's current value as a
 * long, but only when that value is a BSON DATE_TIME.
 */
package unnamed;

import org.bson.BsonType;
import org.bson.codecs.configuration.CodecConfigurationException;

abstract class AbstractDateTimeCodec<T> implements Processor<T> {
    public AbstractDateTimeCodec() {}

    public long readDateTime(final Reader2 reader) {
        final BsonType bsonType = reader.getCurrentBsonType();
        // Any other current type throws CodecConfigurationException before anything is read. The
        // message names getEncoderClass's simple name and both types.
        if (!bsonType.equals(BsonType.DATE_TIME)) {
            throw new CodecConfigurationException(
                    String.format("Could not decode into %s, expected '%s' BsonType but got '%s'.",
                            getEncoderClass().getSimpleName(), BsonType.DATE_TIME, bsonType));
        }
        return reader.readDateTime();
    }
}
