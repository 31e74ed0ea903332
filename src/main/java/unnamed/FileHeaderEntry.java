/*
 * Builds one table entry by reading four words at fixed offsets from a data source, taking byte
 * order, base offset and entry stride from the table's layout.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the entry at the given index of a table from the source.
 */
public class FileHeaderEntry extends ColumnFormat.Entry {
    public FileHeaderEntry(DataSource2 src, ColumnFormat.ColumnLayout tableLayout, long index)
            throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(tableLayout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry starts at base plus index times entrySize; for example offset 12, entrySize 16
        // and index 2 give byte 44, and the four words then sit at 44, 48, 52 and 64.
        long offset = tableLayout.offset + tableLayout.entrySize * index;
        this.tag = src.readWord(buffer, offset);
        this.checksum = src.readWord(buffer, offset + 4);
        this.offset = src.readWord(buffer, offset + 8);
        this.length = src.readWord(buffer, offset + 20);
    }
}
