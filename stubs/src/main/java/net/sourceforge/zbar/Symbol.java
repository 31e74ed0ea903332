// Stand-in for ZBar's Symbol: one decoded code (type and data); the symbol type numbers.
package net.sourceforge.zbar;

import java.nio.charset.StandardCharsets;

public class Symbol {
    public static final int NONE = 0;
    public static final int PARTIAL = 1;
    public static final int EAN8 = 8;
    public static final int UPCE = 9;
    public static final int ISBN10 = 10;
    public static final int UPCA = 12;
    public static final int EAN13 = 13;
    public static final int ISBN13 = 14;
    public static final int I25 = 25;
    public static final int DATABAR = 34;
    public static final int DATABAR_EXP = 35;
    public static final int CODABAR = 38;
    public static final int CODE39 = 39;
    public static final int PDF417 = 57;
    public static final int QRCODE = 64;
    public static final int CODE93 = 93;
    public static final int CODE128 = 128;

    private final int type;
    private final byte[] dataBytes;

    /**
     * This stub builds a symbol from a type number and raw data bytes, whereas ZBar's Symbol wraps
     * a result held by its native decoder.
     */
    Symbol(int type, byte[] dataBytes) {
        this.type = type;
        this.dataBytes = dataBytes;
    }

    public int getType() {
        return type;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public String getData() {
        return new String(dataBytes, StandardCharsets.UTF_8);
    }
}
