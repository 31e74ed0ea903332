/*
 * Reads a GIF graphic control extension from a reader and decodes the disposal method and
 * transparency flag from its packed byte.
 */
package unnamed;

import com.github.penfeizhou.animation.gif.io.GifReader;

import java.io.IOException;

public class GifGraphicControlBlock extends GifBlock {
    public int blockSize;

    public byte packedFields;

    public int delayTime;

    public int transparentIndex;

    @Override
    public void read(GifReader reader) throws IOException {
        blockSize = reader.peek() & 0xff;
        packedFields = reader.peek();
        delayTime = reader.readUInt16();
        transparentIndex = (reader.peek() & 0xff);
        // The block must end with a zero terminator byte; any other value aborts with
        // InvalidGifException.
        if (reader.peek() != 0) {
            throw new GifErrors.InvalidGifException();
        }
    }

    public int getDisposalMethod() {
        // Bits 2 to 4 of the packed byte: packed 0x09 (binary 1001) gives disposal 2, and its low
        // bit also marks a transparent colour.
        return (packedFields >> 2) & 0x07;
    }

    public boolean hasTransparentColor() {
        return (packedFields & 0x01) == 0x01;
    }
}
