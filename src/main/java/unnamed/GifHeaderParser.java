/*
 * Parses a GIF block by reading past its fixed header fields, then collecting the data sub-blocks
 * that follow until a terminator sub-block appears.
 */
package unnamed;

import com.github.penfeizhou.animation.gif.io.GifReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GifHeaderParser extends GifBlock {
    public List<GifSubBlock> blocks = new ArrayList<GifSubBlock>();

    @Override
    public void readBlocks(GifReader reader) throws IOException {
        // Skip the fixed-size fields; only the data sub-blocks are kept.
        reader.peek();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        reader.peek();
        reader.peek();
        reader.peek();
        reader.peek();
        // Sub-blocks are kept in read order and the terminator itself is not stored. Repeated
        // calls append to the same list.
        while (true) {
            GifSubBlock block = GifSubBlock.read(reader);
            if (block.isTerminator()) {
                break;
            }
            blocks.add(block);
        }
    }
}
