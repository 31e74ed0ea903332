/*
 * Converts dx by wrapping reader.m() in a new dx on read and writing object.e() on write.
 */
package unnamed;

public class WrappedValueCodec implements fd0<dx> {
    @Override
    public Class b() {
        return dx.class;
    }

    @Override
    public dx a(zw reader, zs0 context) {
        return new dx(reader.m());
    }

    @Override
    public void d(qx writer, dx object, rd1 config) {
        writer.a(object.e());
    }
}
