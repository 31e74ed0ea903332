/*
 * Declares sequential reads of BSON-style values, such as integers, doubles, strings, ObjectIds
 * and raw bytes, from a closeable positioned input.
 */
package unnamed;

import java.io.Closeable;

import org.bson.types.ObjectId;

public interface BinaryInput extends Closeable
{
	void readEndDocument();
	int getPosition();
	int readInt32();
	ObjectId readObjectId();
	fw readBinaryData(int length);
	String readString();
	long readInt64();
	byte readByte();
	double readDouble();
	void skip(int bytes);
	String readCString();
	void readBytes(byte[] dst);
}
