/*
 * Supplies a Reader by wrapping whatever ByteBuffer the subclass returns from getByteBuffer, which
 * is called again on every createReader.
 */
package unnamed;

import com.github.penfeizhou.animation.io.Reader;

import java.nio.ByteBuffer;

public abstract class ByteBufferReaderProvider implements Context2 {
    @Override
    public Reader createReader() {
        return new ByteBufferReader(getByteBuffer());
    }

    public abstract ByteBuffer getByteBuffer();
}
