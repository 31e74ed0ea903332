package unnamed;

/**
 * Pinyin codes of the characters U+84B0 on, up to 龥 (U+9FA5), as PinyinHelper.decodeEntry reads them.
 */
final class PinyinCodesHigh {
    static final byte[] HIGH_BITS = PinyinTables.highBits(2);
    static final byte[] LOW_BYTES = PinyinTables.lowBytes(2);

    private PinyinCodesHigh() {
    }
}
