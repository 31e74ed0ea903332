/*
 * Money input filter that lets only digits and one decimal point through, with at most two digits
 * after the point, and no value above maxValue.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 金额输入过滤器
 */
class DecimalInputFilter
/**
 * 构造方法
 */
@JvmOverloads
constructor(
    /**
     * 最大值
     */
    maxValue: Double = 9.99999999999E9
) : InputFilter {
    
    companion object
    // Matches the whole inserted text only if every character is a digit or a dot.
    private val pattern: Pattern = Pattern.compile("([0-9]|\\.)*")
    private val maxValue: Double
    /**
     * @params source    新输入的字符串
     * @params start     新输入的字符串起始下标
     * @params end       新输入的字符串终点下标
     * @params dest      输入之前文本框内容
     * @params dstart    原内容起始坐标
     * @params dend      原内容终点坐标
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val sourceText = source.toString()
        //原本输入的文本
        val destText = dest.toString()
        
        //验证删除等按键
        if (sourceText == "") {
            // Empty source means a deletion, so returning empty lets the removal go ahead.
            return ""
        }
        val matcher = pattern.matcher(source)
        // 已经输入小数点的情况下，只能输入数字
       
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return ""
            }
            if ("." == source.toString()) {
                return ""
            }
            //验证小数位精度到2位
            val index = destText.lastIndexOf(".")
            // Distance from the existing point to the edit end, e.g. dest "12.34" with dend 5 and
            // index 2 gives 3, which blocks the keystroke; "12.3" gives 2, which allows it.
            val mlength = dend - index
            if (mlength > 2) {
                return dest.subSequence(dstart, dend)
            }
        } else {
            if (!matcher.matches()) {
                return ""
            } else {
                if ("." == source.toString() && destText.isEmpty()) {
                    // A leading dot becomes "0.", so the text never starts with a bare point.
                    return "0."
                }
            }
        }
        // The new text is appended to the old text rather than placed at the cursor before
        // parsing, and text that fails to parse is rejected. Under the default limit, "9999999999"
        // plus "9" exceeds it and is refused.
        return if ((destText + sourceText).toDoubleOrNull()?.let { it > maxValue } ?: true) {
            dest.subSequence(dstart, dend)
        } else dest.subSequence(dstart, dend).toString() + sourceText
    }
    
    /**
     * 构造方法
     *
     * @param maxValue 最大值
     */
    init {
        this.maxValue = maxValue
    }
}
