// Stand-in for libavif's AvifDecoder (org.aomedia.avif.android): isAvifImage checks the ISO-BMFF 'ftyp' box for an AVIF brand; no decoding (the native library is absent).
package org.aomedia.avif.android;

import java.nio.charset.StandardCharsets;

public class AvifDecoder {

    private AvifDecoder() {
    }

    public static boolean isAvifImage(byte[] data) {
        if (data == null || data.length < 16) {
            return false;
        }
        if (data[4] != 'f' || data[5] != 't' || data[6] != 'y' || data[7] != 'p') {
            return false;
        }
        long boxSize = ((data[0] & 0xffL) << 24) | ((data[1] & 0xffL) << 16) | ((data[2] & 0xffL) << 8) | (data[3] & 0xffL);
        int end = (int) Math.min(boxSize, data.length);
        // The major brand at 8..12, then the compatible brands from 16 on (12..16 is the minor version).
        if (isAvifBrand(data, 8)) {
            return true;
        }
        for (int i = 16; i + 4 <= end; i += 4) {
            if (isAvifBrand(data, i)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAvifBrand(byte[] data, int offset) {
        String brand = new String(data, offset, 4, StandardCharsets.US_ASCII);
        return "avif".equals(brand) || "avis".equals(brand);
    }
}
