/*
 * Adds little-endian integer reads and a four-character-code check on top of BaseReader. Each read
 * fills a per-thread 4-byte scratch array from the underlying reader and assembles the value low
 * byte first.
 */
package unnamed;

import android.text.TextUtils;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;

/**
 * 从指定的Reader当中读取数据
 */
public class ReaderWithBytes extends BaseReader {
    /**
     * One array per thread, so readers on different threads never share it; each method assembles
     * its value before the next read on that thread overwrites the bytes.
     */
    public static ThreadLocal scratchBuffer = new ThreadLocal<byte[]>();

    public static byte[] ensureBytes() {
        byte[] buf = (byte[]) scratchBuffer.get();
        if (buf == null) {
            buf = new byte[4];
            ReaderWithBytes.scratchBuffer.set(buf);
        }
        return buf;
    }

    public ReaderWithBytes(Reader reader) {
        super(reader);
    }


    /**
     * Example: bytes 0x02 0x00 0x00 read as 2, so 3 is returned.
     */
    public int readUInt24PlusOne() throws IOException {
        return this.readInt24LE() + 1;
    }

    public int readInt32LE() throws IOException {
        byte[] buffer = ensureBytes();
        this.read(buffer, 0, 4);
        // The 255 masks keep bytes from sign-extending, but a top byte of 0x80 or more still gives
        // a negative int; FF FF FF FF gives -1.
        return buffer[0] & 255 | (buffer[1] & 255) << 8 | (buffer[2] & 255) << 16 | (buffer[3] & 255) << 24;
    }

    public int readShortLE() throws IOException {
        byte[] buffer = ensureBytes();
        this.read(buffer, 0, 2);
        return buffer[0] & 255 | (buffer[1] & 255) << 8;
    }

    public int readInt24LE() throws IOException {
        byte[] buffer = ensureBytes();
        this.read(buffer, 0, 3);
        return buffer[0] & 255 | (buffer[1] & 255) << 8 | (buffer[2] & 255) << 16;
    }

    /**
     * Same byte order and same result as readInt32LE.
     */
    public int readInt32() throws IOException {
        byte[] buffer = ensureBytes();
        this.read(buffer, 0, 4);
        return buffer[0] & 255 | (buffer[1] & 255) << 8 | (buffer[2] & 255) << 16 | (buffer[3] & 255) << 24;
    }

    public boolean matchesFourCC(String fourCC) throws IOException {
        if (!TextUtils.isEmpty(fourCC) && fourCC.length() == 4) {
            // Byte i of the value is compared with character i, so "abcd" matches the bytes 0x61
            // 0x62 0x63 0x64 in that order; four bytes are consumed even on a mismatch, while a
            // null, empty or non-four-character string returns false without reading.
            int el = this.readInt32LE();

            for (int i = 0; i < 4; ++i) {
                if (((el >> i * 8) & 255) != fourCC.charAt(i)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
