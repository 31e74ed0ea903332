package unnamed;

/**
 * The formatter PinyinHelper.PinyinSettings starts with.
 */
public class DefaultPinyinFormatter implements PinyinFormatter {
}
