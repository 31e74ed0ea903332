/*
 * Immutable BSON timestamp held in one 64-bit value, with seconds in the high 32 bits and the
 * increment in the low 32 bits. getSeconds and getInc unpack the two halves, ordering is delegated
 * to UnsignedLongMath.compareUnsigned, and equality and hashing use only the raw value.
 */
package unnamed;

import org.bson.BsonType;
import org.bson.BsonValue;

public final class BsonTimestamp extends BsonValue implements Comparable<BsonTimestamp> {
    public final long value;

    public BsonTimestamp() {
        this.value = 0L;
    }

    public BsonTimestamp(long value) {
        this.value = value;
    }

    public BsonTimestamp(int seconds, int inc) {
        // Masking inc with 0xFFFFFFFFL stops sign extension: seconds 1 and inc -1 give
        // 0x00000001FFFFFFFF, so getSeconds returns 1 and getInc returns -1.
        value = (((long) seconds) << 32) | (inc & 0xFFFFFFFFL);
    }

    @Override
    public int compareTo(BsonTimestamp o) {
        return UnsignedLongMath.compareUnsigned(value, o.value);
    }

    public int getInc() {
        return (int) value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BsonTimestamp timestamp = (BsonTimestamp) o;

        return value == timestamp.value;

    }

    public int getSeconds() {
        return ((int) (value >> 32));
    }

    public long getValue() {
        return value;
    }

    @Override
    public BsonType getBsonType() {
        return BsonType.TIMESTAMP;
    }

    @Override
    public int hashCode() {
        // XOR folds the high half into the low half, so value 0x0000000100000002 hashes to 3.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return "Timestamp{" + "value=" + getValue() + ", seconds=" + getSeconds() + ", inc=" + getInc() + '}';
    }
}
