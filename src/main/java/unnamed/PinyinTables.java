package unnamed;

import android.icu.text.Transliterator;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the pinyin code tables that PinyinHelper reads, from the platform's Han-to-Latin
 * transliteration (ICU, Android 10 and up): the first reading of each CJK character from 一
 * (U+4E00) on, as an upper-case syllable without tone (ü written V), numbered in PINYIN_TABLE.
 * Code 0 means no reading. Each code takes 9 bits: the low 8 in a LOW_BYTES table, the ninth bit
 * in a HIGH_BITS table, in three sections of 7000 characters.
 */
final class PinyinTables {
    static final int FIRST = 0x4E00;
    static final int SECTION = 7000;
    static final byte[] BIT_MASKS = {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte) 0x80};

    static final String[] PINYIN_TABLE;
    private static final short[] CODES = new short[SECTION * 3];

    static {
        List<String> table = new ArrayList<>();
        Map<String, Integer> index = new HashMap<>();
        table.add("");
        Transliterator hanLatin = Transliterator.getInstance("Han-Latin");
        for (int start = 0; start < CODES.length; start += SECTION) {
            StringBuilder chars = new StringBuilder();
            for (int i = start; i < start + SECTION; i++) {
                chars.append((char) (FIRST + i)).append('\n');
            }
            String[] readings = hanLatin.transliterate(chars.toString()).split("\n", -1);
            for (int i = 0; i < SECTION && i < readings.length; i++) {
                String syllable = toSyllable(readings[i]);
                if (syllable.isEmpty()) continue;
                Integer code = index.get(syllable);
                if (code == null) {
                    code = table.size();
                    table.add(syllable);
                    index.put(syllable, code);
                }
                CODES[start + i] = code.shortValue();
            }
        }
        PINYIN_TABLE = table.toArray(new String[0]);
    }

    private PinyinTables() {
    }

    /** "lǜ" -> "LV", "zhāng" -> "ZHANG"; anything that is not plain Latin letters has no reading. */
    private static String toSyllable(String latin) {
        String s = Normalizer.normalize(latin.trim(), Normalizer.Form.NFD)
                .replace("u\u0308", "v")
                .replaceAll("\\p{M}", "")
                .toUpperCase(java.util.Locale.ROOT);
        return s.matches("[A-Z]+") ? s : "";
    }

    /** The low 8 bits of each code of a section. */
    static byte[] lowBytes(int section) {
        byte[] bytes = new byte[SECTION];
        for (int i = 0; i < SECTION; i++) {
            bytes[i] = (byte) (CODES[section * SECTION + i] & 0xff);
        }
        return bytes;
    }

    /** The ninth bit of each code of a section, eight codes to a byte. */
    static byte[] highBits(int section) {
        byte[] bits = new byte[(SECTION + 7) / 8];
        for (int i = 0; i < SECTION; i++) {
            if ((CODES[section * SECTION + i] & 0x100) != 0) {
                bits[i / 8] |= BIT_MASKS[i % 8];
            }
        }
        return bits;
    }
}
