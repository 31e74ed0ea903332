/*
 * Reads one 4-byte word from the n-th fixed-size table entry of a binary source. The byte order
 * comes from the spec, and the word is stored as the entry's value.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableEntryReader extends BinaryLayout.SectionEntry
{
    public TableEntryReader(final RandomAccessSource source, final BinaryLayout.Spec spec, final int n) throws IOException {
        final ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(spec.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // 4-byte word at offset 28 of the n-th table entry
        this.value = source.readWord(allocate, spec.tableOffset + n * spec.entrySize + 28L);
    }
}
