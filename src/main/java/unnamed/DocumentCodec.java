/*
 * Converts BSON Documents to and from a reader or writer, recursing through nested maps, iterables
 * and arrays. Decoding reads each field name in order and hands the value to readValue. readValue
 * picks a decoder by BSON type from bsonTypeCodecs, switches 16-byte binaries to the registry's
 * UUID codec depending on uuidRepresentation, and passes the decoded value through transformer.
 * Encoding writes _id first when the context encodes ids, then every other entry through
 * writeValue. writeValue handles null, Iterable and Map values itself and hands everything else to
 * the registry codec for the value's class. All fields are final, and withUuidRepresentation
 * returns a new instance instead of changing this one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bson.BsonType;
import org.bson.Document;
import org.bson.UuidRepresentation;
import org.bson.codecs.BsonCodecProvider;
import org.bson.codecs.BsonTypeCodecMap;
import org.bson.codecs.Codec;
import org.bson.codecs.Encoder;
import org.bson.codecs.ObjectIdGenerator;
import org.bson.codecs.ValueCodecProvider;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * A Codec for Documents.
 */
public class DocumentCodec implements ResultListener2<Document>, Codec<Document> {
    /**
     * Registry built from a CodecRegistry, the value codec provider and the BSON codec provider;
     * the no-argument constructor falls back to it.
     */
    public static final TypeAdapterRegistry DEFAULT_REGISTRY = Registries.fromRegistryList(Arrays.asList(new CodecSource[]{
            new CodecRegistry(), new ValueCodecProvider(), new BsonCodecProvider()}));
    public static final BsonTypeClassMap DEFAULT_BSON_TYPE_CLASS_MAP = new BsonTypeClassMap();

    public final TypeAdapterRegistry registry;
    public final BsonTypeCodecMap bsonTypeCodecs;
    public final IdGenerator idGenerator;
    public final Transformer transformer;
    public final UuidRepresentation uuidRepresentation;

    /**
     * Construct a new instance with a default {@code CodecRegistry}.
     */
    public DocumentCodec() {
        this(DEFAULT_REGISTRY);
    }

    /**
     * Construct a new instance with the given {@code CodecRegistry}.
     *
     * @param registry the registry
     */
    public DocumentCodec(final TypeAdapterRegistry registry) {
        this(registry, DEFAULT_BSON_TYPE_CLASS_MAP);
    }

    /**
     * Construct a new instance with the given registry and BSON type class map.
     *
     * @param registry         the registry
     * @param bsonTypeClassMap the BSON type class map
     */
    public DocumentCodec(final TypeAdapterRegistry registry, final BsonTypeClassMap bsonTypeClassMap) {
        this(registry, bsonTypeClassMap, null);
    }

    /**
     * Construct a new instance with the given registry and BSON type class map. The transformer is applied as a last step when decoding
     * values, which allows users of this codec to control the decoding process.
     *
     * @param registry         the registry
     * @param bsonTypeClassMap the BSON type class map
     * @param valueTransformer the value transformer to use as a final step when decoding the value of any field in the document
     */
    public DocumentCodec(final TypeAdapterRegistry registry, final BsonTypeClassMap bsonTypeClassMap, final Transformer valueTransformer) {
        // bsonTypeClassMap is null-checked before the type-to-codec map is built from it; the id
        // generator defaults to ObjectIdGenerator and the UUID representation to JAVA_LEGACY.
        this(registry, new BsonTypeCodecMap(Checks.notNull("bsonTypeClassMap", bsonTypeClassMap), registry),
                new ObjectIdGenerator(), valueTransformer, UuidRepresentation.JAVA_LEGACY);
    }

    private DocumentCodec(final TypeAdapterRegistry registry, final BsonTypeCodecMap bsonTypeCodecMap, final IdGenerator idGenerator,
                  final Transformer valueTransformer, final UuidRepresentation uuidRepresentation) {
        this.registry = Checks.notNull("registry", registry);
        this.bsonTypeCodecs = bsonTypeCodecMap;
        this.idGenerator = idGenerator;
        // A null transformer is replaced by an identity transformer, so readValue can call
        // transform without a null check.
        this.transformer = valueTransformer != null ? valueTransformer : new Transformer() {
            @Override
            public Object transform(final Object value) {
                return value;
            }
        };
        this.uuidRepresentation = uuidRepresentation;
    }

    @Override
    public Document decode(final Reader2 reader, final Context3 decoderContext) {
        Document document = new Document();

        reader.readStartDocument();
        // Each pass reads the next BSON type, which readValue later reads back as the current
        // type; END_OF_DOCUMENT stops the loop, so an empty document decodes to an empty Document,
        // and a repeated field name keeps only its last value in the map.
        while (reader.readBsonType() != BsonType.END_OF_DOCUMENT) {
            String fieldName = reader.readName();

            document.put(fieldName, readValue(reader, decoderContext));
        }
        reader.readEndDocument();

        return document;
    }

    @Override
    public void encode(final Writer2 writer, final Document document, final Config encoderContext) {
        writeMap(writer, document, encoderContext);
    }

    @Override
    public Class getEncoderClass() {
        return Document.class;
    }

    @Override
    public Processor withUuidRepresentation(final UuidRepresentation uuidRepresentation) {
        // The new codec shares the registry, codec map, id generator and transformer, and differs
        // only in the UUID representation.
        return new DocumentCodec(registry, bsonTypeCodecs, idGenerator, transformer, uuidRepresentation);
    }

    /**
     * Reads a BSON array into a list, recursing through readValue so nested arrays become nested
     * lists; the loop stops at END_OF_DOCUMENT, and an empty array yields an empty list.
     */
    public final List readList(final Reader2 reader, final Context3 decoderContext) {
        reader.readStartArray();

        List<Object> list = new ArrayList<Object>();
        while (reader.readBsonType() != BsonType.END_OF_DOCUMENT) {
            list.add(readValue(reader, decoderContext));
        }

        reader.readEndArray();

        return list;
    }

    /**
     * Decodes the value at the reader's current BSON type; a null becomes Java null without going
     * through the transformer, and an array becomes a list whose elements are transformed one by
     * one while the list itself is not.
     */
    public final Object readValue(final Reader2 reader, final Context3 decoderContext) {
        BsonType bsonType = reader.getCurrentBsonType();
        if (bsonType == BsonType.NULL) {
            reader.readNull();
            return null;
        } else if (bsonType == BsonType.ARRAY) {
            return readList(reader, decoderContext);
        } else {
            ValueDecoder<?> valueTypeDecoder = bsonTypeCodecs.getCodec(bsonType);
            // Only binaries of exactly 16 bytes are candidates for UUID decoding; any other size
            // keeps the codec chosen by BSON type.
            if (bsonType == BsonType.BINARY && reader.getBinarySize() == 16) {
                byte binarySubType = reader.readBinarySubType();
                // Subtype 3 (legacy UUID) is decoded as a UUID only under JAVA_LEGACY,
                // C_SHARP_LEGACY or PYTHON_LEGACY, and subtype 4 (standard UUID) only under
                // JAVA_LEGACY or STANDARD; for example, under STANDARD a 16-byte subtype-3 value
                // stays with the binary codec.
                if (binarySubType == 3 &&
                        (uuidRepresentation == UuidRepresentation.JAVA_LEGACY
                        || uuidRepresentation == UuidRepresentation.C_SHARP_LEGACY
                        || uuidRepresentation == UuidRepresentation.PYTHON_LEGACY)) {
                    valueTypeDecoder = registry.get(UUID.class);
                } else if (binarySubType == 4 &&
                        (uuidRepresentation == UuidRepresentation.JAVA_LEGACY
                        || uuidRepresentation == UuidRepresentation.STANDARD)) {
                    valueTypeDecoder = registry.get(UUID.class);
                }
            }
            // The transformer runs last, on the value already produced by the chosen decoder.
            return transformer.transform(valueTypeDecoder.decode(reader, decoderContext));
        }
    }

    /**
     * Writes a map as an embedded document; its keys must be Strings, because each one is written
     * as a field name.
     */
    public final void writeMap(final Writer2 writer, final Map map, final Config encoderContext) {
        writer.writeStartDocument();

        // _id goes before every other field when the context encodes ids, and the loop below skips
        // it so it is not written twice.
        encodeId(writer, encoderContext, map);



        for (final Map.Entry<String, Object> entry : ((Map<String, Object>)map).entrySet()) {
            if (isIdField(encoderContext, entry.getKey())) {
                continue;
            }

            writer.writeName(entry.getKey());
            writeValue(writer, encoderContext, entry.getValue());
        }

        writer.writeEndDocument();
    }

    /**
     * Writes _id only if the context encodes ids and the key is present; a present key mapped to
     * null is written as BSON null. When ids are not encoded, _id is written in its normal map
     * position by the loop in writeMap.
     */
    public final void encodeId(final Writer2 writer,
                          final Config encoderContext,
                          final Map map) {
        if (encoderContext.encodesIds() && map.containsKey("_id")) {
            writer.writeName("_id");
            writeValue(writer, encoderContext, map.get("_id"));
        }
    }

    public final boolean isIdField(final Config encoderContext,
                              final String fieldName) {
        return encoderContext.encodesIds() && fieldName.equals("_id");
    }

    /**
     * Writes the elements in iteration order as array entries; an empty iterable produces an empty
     * array.
     */
    public final void writeIterable(final Writer2 writer, final Iterable iterable, final Config encoderContext) {
        writer.writeStartArray();

        for (final Object value : iterable) {
            writeValue(writer, encoderContext, value);
        }

        writer.writeEndArray();
    }

    @SuppressWarnings("unchecked")
    public final void writeValue(final Writer2 writer, final Config encoderContext, final Object value) {
        if (value == null) {
            writer.writeNull();
        } else if (value instanceof Iterable) {
            writeIterable(writer, (Iterable) value, encoderContext.createChild());
        } else if (value instanceof Map) {
            writeMap(writer, (Map) value, encoderContext.createChild());
        } else {
            // A leaf value is encoded with the registry codec for its runtime class, through the
            // context's encodeValue.
            Encoder codec = registry.get(value.getClass());
            encoderContext.encodeValue(codec, writer, value);
        }
    }

}
