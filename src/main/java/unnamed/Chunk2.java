package unnamed;

import android.text.TextUtils;

import java.io.IOException;

class Chunk2 {
    /**
     * The byte size of the chunk data.
     */
    public int chunkSize;

    public int chunkCount;

    public int chunkOffset;

    public int chunkFlags;

    public Chunk2() {
    }

    /**
     * Converts a four-character code to a little-endian integer, taking the low byte of each
     * character.
     *
     * @return the converted value, or -1159790593 if the input is not exactly four characters
     * @param fourcc  the FourCC characters to be converted
     */
    public static int fourCcToInt(String fourcc) {
        // TextUtils.isEmpty also covers null, so null gets the same return value as a wrong
        // length.
        if (TextUtils.isEmpty(fourcc) || fourcc.length() != 4) {
            return -1159790593;
        }

        // Each char keeps only its low byte, and the first char is the lowest byte; e.g. "ABCD"
        // gives 0x44434241.
        int value = (fourcc.charAt(0) & 0xFF) | (fourcc.charAt(1) & 0xFF) << 8 | (fourcc.charAt(2) & 0xFF) << 16 | (fourcc.charAt(3) & 0xFF) << 24;
        return value;
    }

    /**
     * Reads the chunk body; does nothing by default.
     *
     * @throws IOException if an I/O error occurred
     * @param reader  the reader to read from
     */
    public void readBody(FourCcReader reader) throws IOException {
    }

    /**
     * Reads the chunk body and skips whatever of the chunk's {@link #chunkSize} bytes was left
     * unread.
     *
     * @throws IOException if the body read past the chunk or an I/O error occurred
     * @param reader  the reader to read from
     * @see #readBody(FourCcReader)
     */
    public void readChunk(FourCcReader reader) throws IOException {
        // Bytes consumed are measured from available() before and after readBody, so subclasses
        // need not count them.
        int oldRemains = reader.available();

        readBody(reader);

        int readBytes = oldRemains - reader.available();

        // Reading past chunkSize is an error; reading less skips the rest, e.g. chunkSize 12 with
        // 8 read skips 4.
        if (readBytes > chunkSize) {
            throw new IOException("Out of chunk area");
        } else if (readBytes < chunkSize) {
            reader.skip(chunkSize - readBytes);
        }
    }

}
