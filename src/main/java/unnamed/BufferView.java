/*
 * Describes a byte buffer view: order, put and skip return a BufferView for chaining, while the
 * getters read primitive values; getShort returns int.
 */
package unnamed;

import java.nio.ByteOrder;

public interface BufferView {

	public void release();

	public BufferView order(ByteOrder order);

	public BufferView put(byte[] bytes);

	public byte get();

	public int limit();

	public int position();

	public byte[] toByteArray();

	public int getShort();

	public long getLong();

	public int getInt();

	public double getDouble();

	public BufferView skip(int n);

}
