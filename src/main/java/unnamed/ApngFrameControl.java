/*
 * Holds the fields of an APNG fcTL chunk, which readBody fills from a FourCcReader in order: five
 * big-endian ints for sequence, size and offset, then two big-endian shorts for the delay, then
 * the dispose and blend bytes.
 */
package unnamed;

import java.io.IOException;

/**
 * Describes an APNG fcTL chunk.
 */
class ApngFrameControl extends Chunk2 {
    public static final int TYPE_FCTL = fourCcToInt("fcTL");

    public int sequenceNumber;
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    /**
     * The two parts of the frame delay fraction, kept as the raw signed shorts that were read.
     */
    public short delayNum;
    public short delayDen;

    public byte disposeOp;
    public byte blendOp;

    public ApngFrameControl() {
    }

    @Override
    public void readBody(FourCcReader data) throws IOException {
        sequenceNumber = data.readIntBe();
        width = data.readIntBe();
        height = data.readIntBe();
        xOffset = data.readIntBe();
        yOffset = data.readIntBe();
        delayNum = data.readShortBe();
        delayDen = data.readShortBe();
        disposeOp = data.peek();
        blendOp = data.peek();
    }
}
