/*
 * Shows one survey question's title as a single row in a vlayout DelegateAdapter list. The title
 * text is built once in the constructor from the serial number, the question description and the
 * question type. Each bind only sets that text on the inflated view, and the layout helper gives
 * the row a white background and top padding.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.survey.entity.SurveyQuestion

class SurveyQuestionTitleAdapter(val context: Context, serialNumber: Int, question: SurveyQuestion) :
    DelegateAdapter.Adapter<HomeViewHolder>() {

    val title: String

    init {
        val content = question.desc
        val type = question.type
        // Type 1 adds the single-choice label and type 2 the multi-choice label; any other type
        // leaves the brackets empty, e.g. serial 3 with type 2 gives 3、desc？（multi label）.
        title = "$serialNumber、$content？（${
            when (type) {
                1 -> context.getString(R.string.string_option_single)
                2 -> context.getString(R.string.string_option_multi)
                else -> ""
            }
        }）"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_survey_title_item, parent, false)

        return HomeViewHolder.createViewHolder(parent.context, inflate)
    }

    /**
     * The cast assumes the inflated layout's root is a TextView and fails if it is not.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        (holder.itemView as TextView).text = title
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 10
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val singleLayoutHelper2 = SingleLayoutHelper()
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        singleLayoutHelper2.setBgColor(-1)
        singleLayoutHelper2.setPaddingTop(context.resources.getDimensionPixelSize(R.dimen.dp_20))
        return singleLayoutHelper2
    }
}
