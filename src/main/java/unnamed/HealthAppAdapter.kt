/*
 * Shows health app entries in a three-column vlayout grid, where title entries span the whole row
 * and every other entry fills one column. Each entry's adapterType sets its view type, which the
 * span lookup, onCreateViewHolder and onBindViewHolder all use to pick title or app handling. A
 * click on a title's view-all area or on an app cell first sends a tracking event through
 * trackHelper, then routes to the entry's linkUrl through ConfigMessenger.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.MyCenterEntity

class HealthAppAdapter(private val context: Context,
                       private val healthApps: ArrayList<MyCenterEntity.Health.App>,
                       private val trackHelper: TrackEventListener) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type value that marks title entries; any other adapterType is bound as an app cell.
         */
        private const val TYPE_APP_TITLE = 4013
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Top margin that onBindViewHolder gives to app cells past the first four positions.
     */
    private val itemTopMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    /**
     * Bottom padding of the grid, which is dropped when the adapter holds a single item.
     */
    private val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_12)

    private fun onMoreClick(app: MyCenterEntity.Health.App, view: View) {
        trackHelper.onButtonClick("我的健康_查看全部")
        ConfigMessenger.push(context, app.linkUrl)
    }

    private fun onItemClick(app: MyCenterEntity.Health.App, view: View) {
        trackHelper.onButtonClick("我的健康_" + app.trackName)
        ConfigMessenger.push(context, app.linkUrl, null)
    }

    override fun getItemCount(): Int = healthApps.size

    override fun getItemViewType(position: Int): Int {
        return healthApps[position].adapterType
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(3)
        LayoutStyles.applyHeaderStyle(layoutHelper)
        LayoutStyles.applySpacing(context, layoutHelper)
        // With one item, such as a lone title, the bottom padding is 0; otherwise it is
        // bottomMargin.
        LayoutStyles.setPadding(layoutHelper, 0, 0, 0, if (itemCount == 1) 0 else bottomMargin)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions are global to the layout manager, so shift them into this adapter's range
                val i = position - layoutHelper.range.lower
                // Titles take all 3 spans and apps take 1, so a title followed by five apps lays
                // out as a full-width row, a row of three and a row of two.
                return if (getItemViewType(i) == TYPE_APP_TITLE) {
                    3
                } else {
                    1
                }
            }
        })
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = healthApps[position]
        app.let {
            if (it.adapterType == TYPE_APP_TITLE) {
                (holder as HeaderViewHolder).binding.run {
                    // Both views are hidden on every bind, so a recycled holder never keeps a
                    // view-all link from an earlier entry; only a non-empty linkUrl shows it
                    // again.
                    tvSecondTitle.visibility = View.INVISIBLE
                    llAll.visibility = View.INVISIBLE
                    tvTitle.text = app.title
                    app.linkUrl?.let { u ->
                        if (u.isNotEmpty()) {
                            llAll.visibility = View.VISIBLE
                            llAll.setOnClickListener { v -> onMoreClick(app, v) }
                        }
                    }
                }
            } else {
                (holder as AppViewHolder).binding.run {
                    val layoutParams = root.layoutParams as VirtualLayoutManager.InflateLayoutParams
                    // Positions 0 to 3 get no top margin, while position 4 and later get
                    // itemTopMargin; the margin is set in both branches because holders are
                    // recycled.
                    if (position > 3) {
                        layoutParams.topMargin = itemTopMargin
                    } else {
                        layoutParams.topMargin = 0
                    }

                    AppImageLoader.loadDefault(ivIcon, app.icon)
                    tvName.text = app.title
                    root.setOnClickListener { v ->
                        onItemClick(app, v)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_APP_TITLE) {
            ItemMineTitleBinding.inflate(inflater, parent, false).run { HeaderViewHolder(this) }
        } else {
            HealthItemBinding.inflate(inflater, parent, false).run { AppViewHolder(this) }
        }
    }

    class HeaderViewHolder(val binding: ItemMineTitleBinding) : RecyclerView.ViewHolder(binding.root)

    class AppViewHolder(val binding: HealthItemBinding) : RecyclerView.ViewHolder(binding.root)
}
