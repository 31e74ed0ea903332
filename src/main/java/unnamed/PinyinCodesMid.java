package unnamed;

/**
 * Pinyin codes of the characters U+6B58 to U+84AF, as PinyinHelper.decodeEntry reads them.
 */
final class PinyinCodesMid {
    static final byte[] HIGH_BITS = PinyinTables.highBits(1);
    static final byte[] LOW_BYTES = PinyinTables.lowBytes(1);

    private PinyinCodesMid() {
    }
}
