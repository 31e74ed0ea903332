/*
 * Converts text to uppercase pinyin strings and picks an index letter, calling PinyinHelper once
 * per character.
 */
package unnamed

import java.util.Locale

@BinaryTypeMarker
object PinyinUtils {

    // 获取首字母（仅字母，否则 '#'）
    @JvmStatic
    fun getFirstLetter(pinyinShort: String?): Char {
        if (pinyinShort.isNullOrEmpty()) return '#'
        val first = pinyinShort.first().uppercaseChar()
        // isLetter is Unicode-aware, so a non-Latin letter also passes; "wang" gives 'W', while
        // "1abc" gives '#'.
        return if (first.isLetter()) first else '#'
    }

    // 获取大写的完整拼音和首字母简拼，跳过空格
    fun toPinyinPair(text: String): Pair<String, String> {
        val fullPinyin = StringBuilder()
        val shortPinyin = StringBuilder()
        for (char in text) {
            if (char == ' ') continue
            val py = PinyinHelper.toPinyin(char)
            fullPinyin.append(py.uppercase(Locale.ROOT))
            // first() throws NoSuchElementException if toPinyin returns an empty string for a
            // character.
            shortPinyin.append(py.first().toString().uppercase(Locale.ROOT))
        }
        return Pair(fullPinyin.toString(), shortPinyin.toString())
    }
}
