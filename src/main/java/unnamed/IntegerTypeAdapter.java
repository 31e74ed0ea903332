/*
 * Type adapter for Integer: reading delegates to DoubleReader.readInteger, and writing passes the
 * value to writeInteger.
 */
package unnamed;

public class IntegerTypeAdapter implements TypeAdapter2<Integer>
{
    @Override
    public Class<Integer> valueClass() {
        return Integer.class;
    }
    
    @Override
    public Integer read(final Reader2 reader, final DeserializeContext deserializeContext) {
        return DoubleReader.readInteger(reader);
    }
    
    @Override
    public void write(final Writer2 writer, final Integer n, final SerializeContext serializeContext) {
        writer.writeInteger(n);
    }
}
