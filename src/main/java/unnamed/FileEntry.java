/*
 * Reads one fixed-size row of a column layout into the four inherited fields. All reads share one
 * 8-byte buffer set to the layout's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileEntry extends ColumnFormat.Entry {
    public FileEntry(DataSource2 source, ColumnFormat.ColumnLayout layout, long row)
            throws IOException {
        super();

        ByteBuffer buffer = ByteBuffer.allocate(8);

        if (layout.bigEndian) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }

        // With offset 100 and entrySize 48, row 2 begins at 196, so the fields are read at 196,
        // 204, 212 and 236.
        long offset = layout.offset + row * layout.entrySize;

        this.first = source.readWord(buffer, offset);
        offset += 8;

        this.second = source.readLong(buffer, offset);
        offset += 8;

        this.third = source.readLong(buffer, offset);
        offset += 8;

        // the fourth value sits 40 bytes into the entry
        this.fourth = source.readLong(buffer, offset + 16);
    }
}
