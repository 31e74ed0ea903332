/*
 * Adds fixed-width little-endian integer writers and a four-character writer on top of the base
 * class's single-byte and blank writes.
 */
package unnamed;

import android.text.TextUtils;

public class ByteStreamWriter extends ByteOutputBase {
	/**
	 * 写入 value - 1 的 24 bit 表示
	 */
	public void writeMediumIntMinusOne(int value) {
		writeMediumInt(value-1);
	}
	/**
	 * 32 bit 固定长度的字符串
	 */
	public void writeFourCc(String opcode) {
		// Anything but exactly four chars goes to writeBlank(4); otherwise each char keeps only
		// its low 8 bits.
		if((TextUtils.isEmpty(opcode) || opcode.length() != 4))
			writeBlank(4);
		else {
			writeByte((byte)(255 & opcode.charAt(0)));
			writeByte((byte)(255 & opcode.charAt(1)));
			writeByte((byte)(255 & opcode.charAt(2)));
			writeByte((byte)(255 & opcode.charAt(3)));
		}
	}

	 /**
     * 高位在后，24 bit有符号整数
     */
    public void writeMediumInt(int v) {
		// Writes the low byte first and keeps only 24 bits: 0x123456 writes 56 34 12, and -1
		// writes FF FF FF.
		writeByte((byte)(v & 0xFF));
		writeByte((byte)((v >> 8) & 0xFF));
		writeByte((byte)((v >> 16) & 0xFF));
    }

	/**
	 * 32 bit有符号整数
	 */
	public void writeInt(int cTmp) {
		// Uses the same low-byte-first order over 32 bits, so 1 writes 01 00 00 00.
		writeByte((byte)(cTmp    & 0xFF ));
		writeByte((byte)((cTmp >> 8 ) & 0xFF));
		writeByte((byte)((cTmp >> 16) & 0xFF));
		writeByte((byte)((cTmp >> 24) & 0xFF));
	}
}
