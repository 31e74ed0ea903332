/*
 * Shows each OA manager entry as a tile in a two-column grid that is one section of a vlayout
 * DelegateAdapter. A tile displays the entry's title and subtitle. Tapping it first reports the
 * title to the tracking listener and then pushes the entry's link through ConfigMessenger.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.MyCenterEntity

class OaManagerAdapter(
    private val context: Context,
    private val oaManagers: ArrayList<MyCenterEntity.OaManager>,
    private val trackHelper: TrackEventListener,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    class BindingHolder(val binding: MineItemOaBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Read once when the adapter is built and used as both the horizontal and the vertical gap of
     * the grid.
     */
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.dp_10)

    override fun getItemCount() = oaManagers.size

    /**
     * All items return the same view type, so every tile is built by the one onCreateViewHolder
     * path.
     */
    override fun getItemViewType(position: Int) = 4011

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = GridLayoutHelper(2).apply {
        setHGap(spacing)
        setVGap(spacing)
        // Runs after both gaps are set, on the same helper instance.
        LayoutStyles.applySpacing(context, this)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = oaManagers[position]
        // The cast relies on every holder coming from onCreateViewHolder, which only creates
        // BindingHolder.
        with((holder as BindingHolder).binding) {
            title.text = item.title
            secondTitle.text = item.subtitle
            root.setOnClickListener {
                // A null title is reported as an empty string, and tracking happens before
                // navigation.
                trackHelper.onButtonClick(item.title.orEmpty())
                ConfigMessenger.push(context, item.linkUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
        = BindingHolder(MineItemOaBinding.inflate(LayoutInflater.from(parent.context), parent, false))


}
