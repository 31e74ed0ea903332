package unnamed;

/**
 * Formats the pinyin of a converted text; held by PinyinHelper.PinyinSettings.
 */
public interface PinyinFormatter {
}
