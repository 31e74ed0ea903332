/*
 * Encodes any BsonConvertible by converting it to a BsonDocument with the held registry and
 * writing that document through one shared document encoder; decoding is refused.
 */
package unnamed;

import org.bson.BsonDocument;
import org.bson.codecs.configuration.CodecConfigurationException;

public class BsonWrapperCodec implements Processor<BsonConvertible> {
    public static final Processor documentCodec = new BsonDocumentEncoder();

    public final TypeAdapterRegistry codecRegistry;

    public BsonWrapperCodec(final TypeAdapterRegistry codecRegistry) {
        this.codecRegistry = codecRegistry;
    }

    @Override
    public void encode(final Writer2 writer, final BsonConvertible value, final Config encoderContext) {
        try {
            BsonDocument bsonDocument = value.toBsonDocument(BsonDocument.class, codecRegistry);
            documentCodec.encode(writer, bsonDocument, encoderContext);
        } catch (Exception e) {
            throw new CodecConfigurationException(String.format("Unable to encode a Bson implementation: %s", value), e);
        }
    }

    @Override
    public BsonConvertible decode(final Reader2 reader, final Context3 decoderContext) {
        // Always throws, so this codec fits only encoding paths.
        throw new UnsupportedOperationException("The BsonCodec can only encode to Bson");
    }

    @Override
    public Class<BsonConvertible> getEncoderClass() {
        return BsonConvertible.class;
    }
}
