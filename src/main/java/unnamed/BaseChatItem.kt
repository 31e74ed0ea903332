package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * One chat row made from one piece of chat content [info]: a subclass names the row's layout and
 * view type and fills the inflated view in [bind]. The row is laid out with the chat list's
 * spacing ([VLayoutRegistry]).
 */
abstract class BaseChatItem<T>(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: T,
    protected val chatListener: ChatListener? = null
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /** The layout inflated for a row of [viewType]. */
    abstract fun getLayoutId(viewType: Int): Int

    /** Fills the row's views from [info]. */
    abstract fun bind(info: T, holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.get(context).register(layoutHelper)
        return layoutHelper
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false)
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(info, holder, position)
    }
}
