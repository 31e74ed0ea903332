package unnamed;

/**
 * The pinyin syllables that PinyinHelper's codes number (index 0: no reading), and the bit masks
 * of its 9-bit codes.
 */
final class PinyinData {
    static final byte[] BIT_MASKS = PinyinTables.BIT_MASKS;
    static final String[] PINYIN_TABLE = PinyinTables.PINYIN_TABLE;

    private PinyinData() {
    }
}
