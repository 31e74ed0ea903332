/*
 * Shows one survey question's options as a single radio-group row in a vlayout DelegateAdapter.
 * Each bind rebuilds the group, inflating one row per option whose first child is a RadioButton
 * and second a GatMultiInputView, and records the buttons in selectedButtons. Checking a button
 * writes isSelect back to its SurveyOption and shows the "other" input when hasOther is 1. It also
 * unchecks every other recorded button. This manual unchecking is what gives single choice,
 * because the buttons sit inside LinearLayout rows rather than directly in the RadioGroup.
 * OtherTextWatcher copies typed text into otherContent.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.input.GatMultiInputView
import com.fenlarex.survey.entity.SurveyOption
import com.fenlarex.survey.entity.SurveyQuestion

class SurveyChoiceAdapter(private val context: Context, private val question: SurveyQuestion) : DelegateAdapter.Adapter<HomeViewHolder>() {

    /**
     * A null option list yields an empty group.
     */
    private val options = question.options ?: emptyList()
    /**
     * Cleared and refilled on each bind in row order, so it only holds buttons from the current
     * rows.
     */
    private val selectedButtons = ArrayList<RadioButton>()

    override fun getItemViewType(position: Int): Int = 11

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder.createViewHolder(
            parent.context,
            LayoutInflater.from(parent.context).inflate(R.layout.layout_survey_single_choice_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        // The inflated item root must be a RadioGroup, or this cast throws.
        val radioGroup = holder.itemView as RadioGroup
        radioGroup.removeAllViews()
        selectedButtons.clear()
        for (option in options) {
            val rowView = createOptionRow(option, radioGroup)
            radioGroup.addView(rowView)

            val rowRadioButton = rowView.getChildAt(0) as RadioButton
            selectedButtons.add(rowRadioButton)
        }
    }

    override fun getItemCount(): Int = 1

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        return SingleLayoutHelper().also {
            // -1 is the ARGB int 0xFFFFFFFF, an opaque white background.
            it.setBgColor(-1)
        }
    }

    fun createOptionRow(option: SurveyOption, parentView: ViewGroup): LinearLayout {
        val inflater = LayoutInflater.from(context)
        val rowView = inflater.inflate(R.layout.layout_radio_button, parentView, false) as LinearLayout

        val radioButton = rowView.getChildAt(0) as RadioButton
        val otherGatView = rowView.getChildAt(1) as GatMultiInputView

        otherGatView.setOnTextCountChangeListener(OtherTextWatcher(option, otherGatView))

        // The listener is set before isChecked, so an option whose isSelect is 1 fires
        // onOptionChecked during row creation. It unchecks buttons from earlier rows already
        // recorded. For example, if options 1 and 3 both have isSelect 1, building row 3 unchecks
        // row 1, whose listener then sets option 1's isSelect to 2.
        radioButton.setOnCheckedChangeListener { _, isChecked ->
            onOptionChecked(option, otherGatView, radioButton, isChecked)
        }
        radioButton.text = option.value
        radioButton.isChecked = option.isSelect == 1

        return rowView
    }

    /**
     * The callback's arguments are ignored; each count change copies the input's full contentText
     * into the option.
     */
    class OtherTextWatcher(private val option: SurveyOption,
                           private val view: GatMultiInputView) : OnTextCountChangeListener {

        override fun onTextCountChanged(text: TextView, textLength: Int, minLength: Int, maxLength: Int) {
            option.otherContent = view.contentText
        }
    }

    private fun onOptionChecked(option: SurveyOption, otherInputView: GatMultiInputView, button: CompoundButton, isChecked: Boolean) {
        // 1 means selected and 2 unselected; no other value is written here.
        option.isSelect = if (isChecked) 1 else 2
        if (1 == option.hasOther) {
            otherInputView.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                // Restores any previously typed text when the option is checked again.
                otherInputView.setContentText(option.otherContent)
                otherInputView.content.setOnTouchListener { v, event ->
                    onOtherTouch(v, event)
                }
            }
        }

        // 设置为单选，选中这个，其它的都不选中
        if (isChecked) {
            // Unchecking a button fires its own listener, which sets that option to 2 and hides
            // its other input.
            for (radioButton in selectedButtons) {
                if (radioButton != button) radioButton.isChecked = false
            }
        }
    }

    /**
     * On ACTION_DOWN the parent is told not to intercept, so scrolling inside the input is not
     * taken over; ACTION_UP releases that. Returning false lets the view still handle the event.
     */
    private fun onOtherTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (MotionEvent.ACTION_DOWN == motionEvent.action) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        } else if (MotionEvent.ACTION_UP == motionEvent.action) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }

        return false
    }
}
