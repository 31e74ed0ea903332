/*
 * Implements DocumentWriter so that every method throws UnsupportedOperationException, including
 * flush and the getters. Any write, flush or state query therefore fails at the call. A subclass
 * can override only the operations it needs and leave the rest failing.
 */
package unnamed;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

public class UnsupportedBsonWriter implements DocumentWriter {
    /**
     * The exception is thrown before any argument is read, so null or invalid arguments get the
     * same result.
     */
    @Override
    public void writeDbPointer(final String name, final String namespace, final ObjectId pointer) {
        // The message is identical in every method, so only the stack trace shows which operation
        // was called.
        throw new UnsupportedOperationException("Operation is not supported");
    }

    /**
     * Flush also throws, so a caller that flushes after writing fails here even if it never wrote.
     */
    @Override
    public void flush() {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    /**
     * Starting a document fails, so no nested structure can begin, and the matching array and end
     * calls fail the same way.
     */
    @Override
    public void writeStartDocument(final String name) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeStartArray(final String name) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeEndArray(final String name) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeJavaScript(final String name, final String code) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeUndefined(final String name) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    /**
     * Nothing is produced, and the exception takes the place of a written result.
     */
    @Override
    public Object get() {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeString(final String name, final String value) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeDouble(final String name, final double value) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    /**
     * The byte array is never touched, so its contents and length do not matter.
     */
    @Override
    public void writeBinaryData(final String name, final byte type, final byte[] data) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeRegularExpression(final String name, final String pattern, final String options) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeBoolean(final String name, final boolean value) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeTimestamp(final String name, final long value, final long increment) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeSequence(final String name, final int value, final int to) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeNull(final String name) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    /**
     * No child writer is ever created, so code that asks for one to write a nested value stops
     * here.
     */
    @Override
    public DocumentWriter getChildWriter() {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeMaxKey(final String name) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeDateTime(final String name, final long value) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeJavaScriptWithScope(final String name, final String code, final Object scope) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeObjectId(final String name, final ObjectId objectId) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeInt32(final String name, final int value) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    /**
     * State queries throw as well, so a caller cannot inspect this writer's state before deciding
     * what to write.
     */
    @Override
    public Object getCurrentState() {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    /**
     * Context lookups fail like the other getters, and no writer context is ever returned.
     */
    @Override
    public Object getWriterContext() {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeDecimal128(final String name, final Decimal128 decimal) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeSymbol(final String name, final String value) {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void writeInt64(final String name, final long value) {
        throw new UnsupportedOperationException("Operation is not supported");
    }
}
