/*
 * Shows a survey question's options as checkbox rows inside a vlayout DelegateAdapter. Each row's
 * checkbox writes its state back into the SurveyOption (isSelect 1 or 2). For options with
 * hasOther == 1, it shows an extra input whose text is copied into otherContent as it changes. The
 * input also claims touch events so its parent does not intercept them.
 */
package unnamed

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.input.GatMultiInputView
import com.fenlarex.survey.entity.SurveyOption
import com.fenlarex.survey.entity.SurveyQuestion
import java.util.Collections

class SurveyMultiChoiceAdapter(private val context: Context, private val question: SurveyQuestion) :
    DelegateAdapter.Adapter<HomeViewHolder>() {
    /**
     * A null option list is treated as empty, so the adapter shows no rows.
     */
    private val options: List<SurveyOption> = question.options ?: Collections.emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_survey_multi_choice_item, parent, false)
        return HomeViewHolder.createViewHolder(context, itemView)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val option = options[position]
        val container = holder.itemView as LinearLayout
        val checkBox = container.getChildAt(0) as CheckBox
        val inputView = container.getChildAt(1) as GatMultiInputView

        // The listener is detached so that setting the opposite state fires nothing. Reattaching
        // it and then setting the real state is always a change, so the listener runs once per
        // bind. For example, isSelect 1: unchecked silently, then checked, so isSelect stays 1 and
        // an "other" input is shown.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = option.isSelect != 1
        // Hidden by default; the listener shows it again for checked options that have an "other"
        // field.
        inputView.visibility = View.GONE
        inputView.setOnTextCountChangeListener(OtherTextWatcher(option, inputView))
        checkBox.setOnCheckedChangeListener(onOptionChecked(option, inputView))
        checkBox.text = option.value
        checkBox.isChecked = option.isSelect == 1
    }

    private fun onOptionChecked(
        item: SurveyOption,
        otherView: GatMultiInputView
    ): CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        item.isSelect = if (isChecked) 1 else 2
        if (item.hasOther == 1) {
            otherView.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                otherView.setContentText(item.otherContent)
                otherView.content.setOnTouchListener(this::onOtherInputTouch)
            }
        }
    }

    private fun onOtherInputTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Stops the parent from intercepting touches from press until release, so the input
            // can scroll its own text; returning false lets the view handle the event as usual.
            view.parent.requestDisallowInterceptTouchEvent(true)
        } else if (MotionEvent.ACTION_UP == event.action) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    override fun getItemCount(): Int = options.size

    /**
     * All rows share one view type.
     */
    override fun getItemViewType(position: Int): Int = 12

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        // -1 as an ARGB color int is opaque white.
        layoutHelper.setBgColor(-1)
        return layoutHelper
    }

    class OtherTextWatcher(private val option: SurveyOption, private val view: GatMultiInputView) :
        OnTextCountChangeListener {

        override fun onTextCountChanged(
            text: TextView,
            textLength: Int,
            minLength: Int,
            maxLength: Int
        ) {
            // Copies the whole current text on every count change, so otherContent always holds
            // the latest input.
            option.otherContent = view.contentText
        }
    }
}
