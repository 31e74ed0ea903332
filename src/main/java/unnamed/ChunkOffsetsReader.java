/*
 * Reads one fixed-size entry from a data source: two 8-byte longs, key then value, in the byte
 * order the column layout specifies.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkOffsetsReader extends BinaryLayout.Entry {
    public ChunkOffsetsReader(DataSource2 dataSource, BinaryLayout.ColumnLayout headEndian, long initOffset, int idx)
            throws IOException {
        super();
        int len = 8;
        final ByteBuffer sizeBuffer = ByteBuffer.allocate(len);
        sizeBuffer.order(headEndian.bigEndian ? ByteOrder.BIG_ENDIAN
                : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes apart, so idx 3 reads the key at initOffset + 48 and the value at
        // initOffset + 56.
        this.key = dataSource.readLong(
                sizeBuffer, initOffset + idx * len * 2);
        this.value = dataSource.readLong(
                sizeBuffer, initOffset + idx * len * 2 + len);
    }
}
