/*
 * Supplies a one-row vlayout section holding a centered orange text row; tapping it opens a
 * confirmation dialog whose OK button runs the doLoginOut callback. The row's padding and the
 * layout helper's spacing come from dimension resources read lazily from context. The text and
 * click listener are set in onBindViewHolder rather than at creation.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.AlertDialogUtils

class LogoutButtonAdapter(
    val context: Context,
    private val doLoginOut: () -> Unit
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both dimensions resolve lazily: verticalPadding when the first view holder is created,
     * buttonHeight when the layout helper is built.
     */
    val verticalPadding by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_14) }

    val buttonHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_40) }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            LayoutStyles.applyHeaderStyle(this)
            LayoutStyles.applySpacing(context, this, buttonHeight)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LogoutViewHolder(TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, verticalPadding, 0, verticalPadding)
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.color_f96815))
        })
    }

    /**
     * Exactly one row, so onBindViewHolder always receives position 0.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).run {
            text = context.getString(R.string.string_sec_verify_exit_experience)
            // The listener is set again on each bind; a tap only opens the dialog, and logout
            // waits for the OK button.
            setOnClickListener {
                showConfirmDialog()
            }
        }
    }

    /**
     * The cancel button gets no callback here, so only OK leads to doLoginOut.
     */
    private fun TextView.showConfirmDialog() {
        AlertDialogUtils.newBuilder(context)
            .setContent(context.getString(R.string.string_sec_verify_confirm_experience))
            .setOKBtn(context.getString(R.string.string_confirm))
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff8453))
            .setOKCallback { doLoginOut.invoke() }
            .setCancelBtn(context.getString(R.string.string_cancel))
            .setCancelBtnTextColor(ContextCompat.getColor(context, R.color.color_777777))
            .show()
    }

    /**
     * Constant view type for the only row; every position reports 4010.
     */
    override fun getItemViewType(position: Int): Int {
        return 4010
    }

    class LogoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
