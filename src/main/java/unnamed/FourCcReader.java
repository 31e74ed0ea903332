/*
 * Reads little- and big-endian integers and shorts from an animation Reader via BaseReader.read,
 * and tests whether the next four bytes spell a given four-character code; every read goes through
 * one 4-byte scratch buffer per thread.
 */
package unnamed;

import android.text.TextUtils;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;

public class FourCcReader extends BaseReader {
    public static ThreadLocal<byte[]> buffers = new ThreadLocal<>();

    /**
     * Creates the calling thread's buffer on first use and reuses it afterwards.
     */
    public static byte[] ensureBytes() {
        byte[] data = buffers.get();
        if (data == null) {
            data = new byte[4];
            buffers.set(data);
        }
        return data;
    }

    public FourCcReader(Reader reader) {
        super(reader);
    }

    public boolean matchFourCc(String fourcc) throws IOException {
        // An invalid code returns false without reading; otherwise four bytes are consumed even
        // when the match fails.
        if (TextUtils.isEmpty(fourcc) || fourcc.length() != 4) {
            return false;
        }
        int value = readIntLe();
        for (int i = 0; i < 4; i++) {
            // Byte i sits at bits 8i, so bytes 0x41,0x42,0x43,0x44 read as 0x44434241 and are
            // compared in order against characters 0 to 3.
            if ((char) ((value >> (i * 8)) & 0xff) != fourcc.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public int readIntLe() throws IOException {
        byte[] buffer = ensureBytes();
        this.read(buffer, 0, 4);
        int value = buffer[0] & 0xff;
        value |= (buffer[1] & 0xff) << 8;
        value |= (buffer[2] & 0xff) << 16;
        value |= (buffer[3] & 0xff) << 24;
        return value;
    }

    public int readIntBe() throws IOException {
        byte[] buffer = ensureBytes();
        this.read(buffer, 0, 4);
        int value = buffer[3] & 0xff;
        value |= (buffer[2] & 0xff) << 8;
        value |= (buffer[1] & 0xff) << 16;
        value |= (buffer[0] & 0xff) << 24;
        return value;
    }

    public short readShortBe() throws IOException {
        byte[] buffer = ensureBytes();
        this.read(buffer, 0, 2);
        short b1 = (short) (buffer[1] & 0xff);
        short b2 = (short) ((buffer[0] & 0xff) << 8);
        return (short) (b1 | b2);
    }
}
