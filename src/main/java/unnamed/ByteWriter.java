/*
 * Adds two helpers that write a 32-bit int as four single bytes, least significant byte first or
 * most significant first, and sets the inherited buffer to big-endian order on init.
 */
package unnamed;

import java.nio.ByteOrder;

public class ByteWriter extends ByteBufferWriter {

    @Override
    public void init(int initialSize) {
        super.init(initialSize);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Example: 0x12345678 is written as 78 56 34 12, while writeIntBe writes 12 34 56 78.
     */
    public void writeIntLe(int value) {
        writeByte((byte) (value & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 24) & 0xFF));
    }

    public void writeIntBe(int value) {
        writeByte((byte) ((value >> 24) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) (value & 0xFF));
    }
}
