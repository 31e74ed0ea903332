/*
 * Formats a value as Timestamp(x, y) from its f() and e() results and passes the text to writer.i.
 */
package unnamed;

class TimestampWriter implements TypeWriter<hx> {

    public TimestampWriter() {
        super();
    }

    @Override
    public void write(final hx value, final mc6 writer) {
        writer.i(String.format("Timestamp(%d, %d)", value.f(), value.e()));
    }
}
