package unnamed;

/**
 * A source of pinyin readings for PinyinHelper.PinyinSettings.
 */
public interface PinyinSource {
}
