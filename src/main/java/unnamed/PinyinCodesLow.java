package unnamed;

/**
 * Pinyin codes of the characters 一 (U+4E00) to U+6B57, as PinyinHelper.decodeEntry reads them.
 */
final class PinyinCodesLow {
    static final byte[] HIGH_BITS = PinyinTables.highBits(0);
    static final byte[] LOW_BYTES = PinyinTables.lowBytes(0);

    private PinyinCodesLow() {
    }
}
