/*
 * Binds meal expenses into selectable RecyclerView rows showing title, type, amount, validity,
 * code, an optional sender tag built in code, a stackable-ticket icon and a selected or unselected
 * state. A click only reports the row position to onItemClick, and the adapter never changes
 * isSelect itself, so any new selection must come from the caller followed by a notify. Spacing
 * sizes are read from dimension resources once, on first tag creation.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.cashdesk.entity.rsp.MealExpense

@RuntimeMarker3
class MealExpenseAdapter(private val context: Context,
                         private val mealExpenses: ArrayList<MealExpense>,
                         private val onItemClick: (Int) -> Unit): RecyclerView.Adapter<MealExpenseAdapter.MealExpenseViewHolder>() {

    /**
     * Lazy, so the resource lookup waits until the first tag is built, not construction.
     */
    private val verticalPadding by lazy {
        context.resources.getDimensionPixelSize(CashDeskR.dimen.dp_1)
    }
    private val horizontalSpacing by lazy {
        context.resources.getDimensionPixelSize(CashDeskR.dimen.dp_4)
    }

    override fun getItemCount(): Int = mealExpenses.size

    /**
     * Builds a wrap-content tag padded by horizontalSpacing and verticalPadding, with an end
     * margin of twice the horizontal spacing; a spacing of 12 px, for example, gives a 24 px
     * margin.
     */
    private fun createTagView(content: String, backgroundRes: Int): View {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.marginEnd = horizontalSpacing * 2 }
            setPadding(horizontalSpacing, verticalPadding, horizontalSpacing, verticalPadding)
            setTextColor(ContextCompat.getColor(context, CashDeskR.color.color_ff6600))
            textSize = 10f
            setBackgroundResource(backgroundRes)
            text = content
        }
    }

    /**
     * Scans the whole list on every bind; the result is true only with at least two stackable
     * items, so a single stackable item keeps the icon hidden.
     */
    private fun isShowMultipleMealIcon(): Boolean = mealExpenses.count { it.canOverlay } > 1

    override fun onBindViewHolder(holder: MealExpenseViewHolder, position: Int) {
        val mealExpense = mealExpenses[position]

        with(holder.viewBinding) {
            tvExpenseTitle.text = mealExpense.title
            tvExpenseDesc.text = mealExpense.type
            tvAmount.text = mealExpense.amount

            // Clears any tag left from a recycled holder before possibly adding a new one.
            flSenderName.removeAllViews()
            if (mealExpense.senderName?.isNotEmpty() == true) {
                // Uses a separate format string when the current owner is also the original owner.
                val textResId = if (mealExpense.ownerId == mealExpense.originalOwnerId) {
                    CashDeskR.string.format_sender_name_origin_me
                } else {
                    CashDeskR.string.format_sender_name
                }
                val text = String.format(context.getString(textResId), mealExpense.senderName)
                flSenderName.addView(createTagView(text, CashDeskR.drawable.bg_item_corporate_dining_sender_name))
            }

            // Needs both this item to be stackable and at least two stackable items in the list.
            flMealTicketIcon.visibility =
                if (mealExpense.canOverlay && isShowMultipleMealIcon()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            tvValidity.text = String.format(context.getString(CashDeskR.string.format_validity_period), mealExpense.expiredTime)
            tvNumber.text = String.format(context.getString(CashDeskR.string.format_bill_number), mealExpense.code)

            // Both branches set the background, the icon text and its color, so a recycled row
            // never keeps the previous item's state.
            if (mealExpense.isSelect) {
                llSelect.setBackgroundResource(CashDeskR.drawable.bg_item_corporate_dining_select)
                sCash.text = context.getString(CashDeskR.string.icon_font_address_on)
                sCash.setTextColor(ContextCompat.getColor(context, CashDeskR.color.color_ff6600))
            } else {
                llSelect.setBackgroundResource(CashDeskR.drawable.bg_item_corporate_dining_unselect)
                sCash.text = context.getString(CashDeskR.string.icon_font_address_off)
                sCash.setTextColor(ContextCompat.getColor(context, CashDeskR.color.color_cccccc))
            }
            // The position passed is the one this row was last bound with.
            root.setOnClickListener {
                onItemClick(position)
            }
        }
    }

    /**
     * Inflates without attaching to the parent and keeps the binding in the holder for
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealExpenseViewHolder {
        val binding = ItemCorporateDiningBinding.inflate(LayoutInflater.from(context), parent, false)
        return MealExpenseViewHolder(binding)
    }

    class MealExpenseViewHolder(val viewBinding: ItemCorporateDiningBinding): RecyclerView.ViewHolder(viewBinding.root)

}
