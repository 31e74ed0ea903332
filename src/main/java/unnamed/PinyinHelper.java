/*
 * Looks up the pinyin for one char. The char's offset from "一" selects one of three code tables in
 * bands of 7000. decodeEntry builds a nine-bit code, which indexes PINYIN_TABLE. A char outside
 * the range, or with code 0, comes back unchanged as a string; "〇" alone maps to "LING".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PinyinHelper {

    private PinyinHelper() {

    }

    // The low eight bits of a code come from one table, the ninth bit from a separate bit array.
    public static short decodeEntry(byte[] major, byte[] minor, int index) {
        // Each byte of the bit array covers eight entries, so entry 19 reads mask 3 of byte 2.
        int majorIndex = index / 8;
        int minorIndex = index % 8;
        short m = (short) (minor[index] & 0xff);
        int bb = major[majorIndex];
        if ((bb & PinyinData.BIT_MASKS[minorIndex]) != 0)
            m |= 0x100;
        return m;
    }

    public static int getIndex(char unicode) {
        int idx = unicode - "一".charAt(0);
        if (idx >= 0 && idx < 7000)
            return decodeEntry(PinyinCodesLow.HIGH_BITS, PinyinCodesLow.LOW_BYTES, idx);
        else if (7000 <= idx && idx < 14000)
            return decodeEntry(PinyinCodesMid.HIGH_BITS, PinyinCodesMid.LOW_BYTES, unicode - 26968);
        else
            return decodeEntry(PinyinCodesHigh.HIGH_BITS, PinyinCodesHigh.LOW_BYTES, unicode - 33968);
    }

    public static boolean isChineseChar(char unicode) {
        return (unicode >= "一".charAt(0) && unicode <= "龥".charAt(0) && getIndex(unicode) > 0)
            || "〇".charAt(0) == unicode;
    }

    public static String toPinyin(char unicode) {
        if (isChineseChar(unicode)) {
            if ("〇".charAt(0) == unicode) {
                return "LING";
            }
            return PinyinData.PINYIN_TABLE[getIndex(unicode)];
        } else {
            return String.valueOf(unicode);
        }
    }

    public static final class PinyinSettings {

        public PinyinFormatter formatter;

        public List sources;

        /**
         * A null list leaves sources null, not empty; any other list is copied, so later changes
         * to the caller's list are not seen.
         */
        private PinyinSettings(List<PinyinSource> sources) {

            if (sources != null)
                this.sources = new ArrayList<>(sources);

            this.formatter = new DefaultPinyinFormatter();
        }
    }

}
