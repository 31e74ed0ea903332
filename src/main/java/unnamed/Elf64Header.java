/*
 * Reads the fixed fields of a 64-bit ELF header from a data source and hands out readers for chunk
 * offsets, entries and columns. The constructor must run first because it fills the inherited
 * layout fields, and each reader receives this header. Each factory method wraps reader
 * construction so that a checked exception passes through without being declared.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends ElfFormat.ColumnLayout {

    public final DataSource2 dataSource;

    public Elf64Header(boolean bigEndian, DataSource2 dataSource) throws IOException {
        this.bigEndian = bigEndian;
        this.dataSource = dataSource;

        // The byte order is set on the shared 8-byte scratch buffer before any read, so every
        // field decodes with the file's endianness, from 2-byte halves to 8-byte longs.
        ByteBuffer ss = ByteBuffer.allocate(8);
        if (bigEndian) {
            ss.order(ByteOrder.BIG_ENDIAN);
        } else {
            ss.order(ByteOrder.LITTLE_ENDIAN);
        }

        // The offsets follow the ELF64 header layout: type at 16, program and section header
        // offsets at 32 and 40, then the four 2-byte size and count fields from 54 to 60 and the
        // name string index at 62.
        this.type = dataSource.readHalf(ss, 16L);
        this.programHeaderOffset = dataSource.readLong(ss, 32L);
        this.sectionHeaderOffset = dataSource.readLong(ss, 40L);
        this.programHeaderEntrySize = dataSource.readHalf(ss, 54L);
        this.programHeaderCount = dataSource.readHalf(ss, 56L);
        this.sectionHeaderEntrySize = dataSource.readHalf(ss, 58L);
        this.sectionHeaderCount = dataSource.readHalf(ss, 60L);
        this.sectionNameStringIndex = dataSource.readHalf(ss, 62L);
    }

    @Override
    public ElfFormat.ChunkOffsets getChunkOffsets(long sectionBase, int sectionSize) {
        try {
            return new ChunkOffsetsReader(dataSource, this, sectionBase, sectionSize);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ElfFormat.Entry getEntry(long offset) {
        try {
            return new FileEntry(dataSource, this, offset);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ElfFormat.ColumnReader getColumn(int size) {
        try {
            return new LongColumn(dataSource, this, size);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the readers without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so callers need no throws clause,
        // while the erased cast rethrows the original exception unchanged.
        throw (T) thrown;
    }
}
