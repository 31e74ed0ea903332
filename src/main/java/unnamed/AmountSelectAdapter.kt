/*
 * Lists amount strings as tappable items. The item equal to selectAmount is styled as selected,
 * and a tap reports the constructor's isOpen and that amount to listener. Every bind rebuilds
 * selectedMap from the whole list before styling, so the selected state always follows
 * selectAmount.
 */
package unnamed

import android.content.Context

import androidx.core.content.ContextCompat

import com.fenlarex.R

internal class AmountSelectAdapter(context: Context, selectAmount: String? = "", isOpen: Boolean, valueList: MutableList<String>) : CommonAdapter<String?>(context, valueList) {
    /**
     * Must be assigned before any item is tapped, because tapping with an unset listener throws.
     */
    lateinit var listener: AmountSelectListener
     private var selectAmount: String? = selectAmount
    private var isOpen: Boolean = isOpen

    /**
     * Keyed by amount text, so duplicate amounts share one selected state.
     */
    private val selectedMap = HashMap<String?, Boolean>()

    interface AmountSelectListener {
        fun onAmountSelected(isOpen: Boolean, selectAmount: String?)
    }

    /**
     * 设置item的样式及数据
     *
     * @param holder      HomeViewHolder
     * @param t           T
     * @param viewType    viewType
     * @param position    position
     */
    override fun convert(holder: HomeViewHolder?, t: String?, viewType: Int, position: Int) {
        //根据存储的内容来判断当前条目的样式
        updateSelection(valueList, selectAmount)
        holder?.setText(R.id.tvAmount, context.getString(R.string.string_free_pay_amount, t))
        //设置条目的样式
        setItemStyle(holder, isSelected(t))
        // 条目点击监听
        holder?.setOnClickListener(R.id.tvAmount) {
            // A null item throws here through the non-null assertion.
            listener.onAmountSelected(isOpen, t!!)
        }
    }

    override fun getLayoutAsItemViewType(item: String?, position: Int): Int {
        return R.layout.layout_free_pay_amount_item
    }

    /**
     * 判断指定的条目是否有存储，有存储的话样式就选中状态
     */
    private fun isSelected(i: String?): Boolean {
        // An amount not yet stored reads as unselected.
        return if (!selectedMap.containsKey(i)) {
            false
        } else selectedMap[i] ?: false
    }

    /**
     * 当实时刷新或根据接口回调更新条目状态时，更新每条数据的存储状态
     *
     */
    fun updateSelection(valueList: MutableList<String>, selectAmount: String?) {
        for (i in valueList.indices) {
            // For example, the list 10, 20 with selectAmount 20 gives 10=false and 20=true, and a
            // null selectAmount selects none.
            selectedMap[valueList[i]] = valueList[i] == selectAmount
        }
    }

    /**
     * 根据接口回调更新条目的样式
     *
     * @param holder HomeViewHolder
     * @param status boolean
     */
    private fun setItemStyle(holder: HomeViewHolder?, status: Boolean) {
        // Both branches set the background and the text color, so a recycled view never keeps the
        // other state's style.
        if (status) {
            holder?.setBackgroundResource(R.id.tvAmount, R.drawable.bg_free_pay_amount_selected)
            holder?.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, R.color.color_ff6600))
        } else {
            holder?.setBackgroundResource(R.id.tvAmount, R.drawable.bg_free_pay_amount_normal)
            holder?.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, R.color.color_111111))
        }
    }
}
