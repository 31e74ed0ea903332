/*
 * Adapts a ByteBuffer to the animation library's Reader interface, so reads, skips and position
 * all move the buffer's own cursor. reset rewinds that cursor to zero, and the constructor does
 * the same on entry.
 */
package unnamed;

import com.github.penfeizhou.animation.io.Reader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferReader implements Reader {
  public final ByteBuffer buffer;

  public ByteBufferReader(ByteBuffer buffer) {
    this.buffer = buffer;
    ((Buffer) buffer).position(0);
  }

  @Override
  public int available() {
    return buffer.limit() - buffer.position();
  }

  @Override
  public void close() {

  }

  @Override
  public byte peek() {
    return buffer.get();
  }

  @Override
  public int position() {
    return buffer.position();
  }

  @Override
  public int read(byte[] buf, int offset, final int count) {
    // ByteBuffer.get throws BufferUnderflowException when fewer than count bytes remain, so a
    // returned count means the full count was copied.
    buffer.get(buf, offset, count);
    return count;
  }

  @Override
  public void reset() {
    ((Buffer) buffer).position(0);
  }

  @Override
  public long skip(long size) {
    ((Buffer) buffer).position((int) (buffer.position() + size));
    return size;
  }

  @Override
  public InputStream toInputStream() {
    return new ByteArrayInputStream(buffer.array());
  }
}
