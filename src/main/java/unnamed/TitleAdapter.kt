/*
 * Provides a single-row vlayout section that inflates item_home_rec_title and shows the given
 * title, with a dp_8 top margin on the section.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R

class TitleAdapter(private val context: Context, private val title: String) :
    DelegateAdapter.Adapter<HomeViewHolder>() {

    /**
     * Resolved on first use, when the layout helper is built.
     */
    val spacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_8)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = SingleLayoutHelper()
        helper.setMarginTop(spacing)
        return helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder.createViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_home_rec_title, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        // The !! throws if the inflated layout has no tvTitle view.
        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = title
    }

    /**
     * Constant view type for the only row.
     */
    override fun getItemViewType(position: Int): Int {
        return 45
    }
}
