/*
 * Type adapter for ScalarValue: read wraps the reader's scalar in a new ScalarValue, and write
 * unwraps it with getValue before writing it.
 */
package unnamed;

public class ScalarValueTypeAdapter implements TypeAdapter2<ScalarValue>
{
    @Override
    public Class<ScalarValue> valueClass() {
        return ScalarValue.class;
    }
    
    @Override
    public ScalarValue read(final Reader2 reader, final DeserializeContext deserializeContext) {
        return new ScalarValue(reader.readScalar());
    }
    
    @Override
    public void write(final Writer2 writer, final ScalarValue value, final SerializeContext serializeContext) {
        writer.writeScalar(value.getValue());
    }
}
