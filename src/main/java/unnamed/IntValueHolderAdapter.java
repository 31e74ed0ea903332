/*
 * TypeAdapter2 that writes an IntValueHolder as one int and reads one int back into a new holder;
 * both contexts are ignored.
 */
package unnamed;

public class IntValueHolderAdapter implements TypeAdapter2<IntValueHolder> {
    @Override
    public Class getType() {
        return IntValueHolder.class;
    }

    @Override
    public IntValueHolder read(Reader2 reader, DeserializeContext context) {
        return new IntValueHolder(reader.readInt());
    }

    @Override
    public void write(Writer2 writer1, IntValueHolder s, SerializeContext context) {
        writer1.writeInt(s.getValue());
    }
}
