/*
 * Reads the payload of an animation frame chunk: a fixed header of offsets, frame size, duration
 * and flags, then nested chunks that are parsed and kept by type. The two flag methods each test
 * one bit of the stored flags byte.
 */
package unnamed;

import java.io.IOException;

/**
 * Animation frame chunk, tagged "ANMF".
 */
public class AnimationFrameChunk extends WebpChunk {
    public static final int ANMF_TAG = WebpChunk.fourCCToInt("ANMF");

    public int width, height;
    public int xOffset, yOffset;
    public int duration;
    public byte flags;

    public AlphaChunk animation;
    public LosslessChunk alpha;
    public LossyChunk image;

    @Override
    public void readPayload(ReaderWithBytes r) throws IOException {
        // end is the byte count left before the header is read; the loop stops once available()
        // falls to end - payloadSize, e.g. 100 at start with payloadSize 40 stops at 60.
        long end = r.available();
        this.xOffset = r.readInt24LE();
        this.yOffset = r.readInt24LE();
        this.width = r.readUInt24PlusOne();
        this.height = r.readUInt24PlusOne();
        this.duration = r.readInt24LE();
        this.flags = r.peek();

        // nested chunks fill the rest of this chunk's payload
        while (r.available() > end - payloadSize) {
            // Chunks of any other type are parsed and dropped, and a repeat of one type replaces
            // the earlier one.
            WebpChunk payload = ChunkParser.parseChunk(r);

            if (payload instanceof AlphaChunk) {
                this.animation = (AlphaChunk) payload;
            } else if (payload instanceof LosslessChunk) {
                this.alpha = (LosslessChunk) payload;
            } else if (payload instanceof LossyChunk) {
                this.image = (LossyChunk) payload;
            }
        }
    }

    /**
     * Bit 1 of the frame flags.
     */
    public boolean isBlendingDisabled() {
        // flags 0x03 gives true here, 0x01 gives false.
        return (flags & 0x02) == 2;
    }

    /**
     * Bit 0 of the frame flags.
     */
    public boolean isDisposeToBackground() {
        return (flags & 0x01) == 1;
    }
}
