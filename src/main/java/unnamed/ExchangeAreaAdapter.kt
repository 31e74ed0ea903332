/*
 * Shows one block of exchange apps as a single vlayout item: a second title, a grid filled by
 * ExchangeAppsGrid, and an expand/collapse toggle. Column width and spacing are computed once in
 * init, and the items come from displayZone. When the zone has cards, the grid starts with four
 * apps, and the toggle switches between those four and the full list, refilling the grid each
 * time. Item clicks and toggle clicks send tracking events, and when the context is a
 * GatPointActivity or GatLimitActivity, name and id values are taken from that activity.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.home.entities.ExchangeTitleParams
import com.fenlarex.home.entities.rsp.BaseExchangeAreaRsp
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import com.fenlarex.mine.activity.GatLimitActivity
import com.fenlarex.mine.activity.GatPointActivity
import com.fenlarex.util.track.NavContentClickEvent

/**
 * 多资产区兑换码值卡兑换适配器
 */
class ExchangeAreaAdapter(
    private val context: Context,
    private val displayZone: MultiAssetAreaRsp.TypeDisplayZone,
    val exchangeTitleParams: ExchangeTitleParams,
    val from: Int,
    private val trackerHelper: TrackEventListener
) :
    DelegateAdapter.Adapter<ExchangeAreaAdapter.ExchangeViewHolder>() {
    private val mInflater = LayoutInflater.from(context)
    /**
     * Flipped by the toggle's click; it changes what getDataList returns only when hasCard is
     * true.
     */
    private var expand = false
    private var spaceSize: Int
    private var width: Int
    private val smallDivide = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val divide = context.resources.getDimensionPixelSize(R.dimen.dp_12)
    private val largeDivide = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val itemDivide = context.resources.getDimensionPixelSize(R.dimen.dp_12)
    /**
     * Replaced in init by displayZone.apps; that is a reference to the same list, not a copy.
     */
    private var data: ArrayList<MultiAssetAreaRsp.Item> = ArrayList()
    /**
     * Read once in init, so later changes to displayZone do not update it.
     */
    private var hasCard: Boolean

    init {
        // In the returned pair, the first value becomes spaceSize and the second the item width,
        // each truncated by toInt.
        val result =
            ColumnLayoutHelper.calculateColumnSize(context, 2f, divide, divide, 0, 2.5f)
        spaceSize = result.first.toInt()
        width = result.second.toInt()
        data = displayZone.apps
        hasCard = displayZone.hasCards()
    }

    companion object

    class ExchangeViewHolder(val binding: ExchangeAreaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * The whole block binds as one view, so there is exactly one position, and it always has view
     * type 51.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 51
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeViewHolder {
        val binding = ExchangeAreaBinding.inflate(mInflater, parent, false)
        return ExchangeViewHolder(binding)
    }

    /**
     * Called on every bind and every toggle, so the collapsed case builds a new list each time.
     */
    private fun getDataList(): ArrayList<MultiAssetAreaRsp.Item> {
        var list = ArrayList<MultiAssetAreaRsp.Item>()
        // Collapsed with cards, this yields a fresh list of the first two rows (four apps). Every
        // other case passes data itself, so changes to the list reach data.
        if (hasCard && !expand) {
            list.addAll(data.take(4))
        } else {
            list = data
        }
        return list
    }

    /**
     * Sets the title and toggle text, fills the grid, then installs a toggle listener that
     * captures this holder and position and refills the same grid.
     */
    override fun onBindViewHolder(holder: ExchangeViewHolder, position: Int) {
        holder.binding.secondTitle.text = displayZone.appSecondTitle
        updateExpandText(holder.binding)
        ExchangeAppsGrid.fillAppGrid(
            holder.binding.grid, getDataList(), holder, mInflater,
            width, spaceSize, itemDivide, largeDivide, displayZone.title, from
        ) {
            trackItemClick(it, position)
        }

        holder.binding.expandLayout.run {
            setOnClickListener {
                // expand lives on the adapter, not on the holder, so the toggled state survives
                // rebinds and later binds show it.
                expand = !expand
                ExchangeAppsGrid.fillAppGrid(
                    holder.binding.grid, getDataList(), holder, mInflater,
                    width, spaceSize, itemDivide, largeDivide, displayZone.title, from
                ) {
                    trackItemClick(it, position)
                }
                updateExpandText(holder.binding)
                // Tracks the state after the toggle: the expand label when the grid is now
                // expanded, the collapse label otherwise.
                if (expand) {
                    trackButtonClick("展开全部卡券")
                } else {
                    trackButtonClick("收起")
                }

            }
        }
    }

    /**
     * Both the text and the arrow follow expand: the arrow is rotated 180 degrees when expanded
     * and 0 when collapsed.
     */
    private fun updateExpandText(binding: ExchangeAreaBinding) {
        binding.expandText.text =
            context.resources.getText(if (expand) R.string.string_pack_up else R.string.string_pack_down)
        binding.expandArrow.rotation = if (expand) 180f else 0f
    }

    /**
     * 埋点应用被点击
     */
    private fun trackItemClick(value: BaseExchangeAreaRsp.Value, position: Int) {
        // Starts from the value's title and track id plus the zone's section name and second
        // title, then overrides name from the activity's properties pair; for GatLimitActivity it
        // also overrides id.
        val properties = NavContentClickEvent.createProperties(
            value.title,
            value.getTrackId(),
            value.title,
            displayZone.sectionName,
            displayZone.appSecondTitle
        )
        // context is checked by type, so any other Context keeps the default properties.
        if (context is GatPointActivity) {
            //gat积分或gat额度
            val second = context.properties.second
            properties.name = second
        } else if (context is GatLimitActivity) {
            //gat积分或gat额度
            val id = context.properties.first
            val second = context.properties.second
            properties.id = id.toString()
            properties.name = second
        }
        val clickEvent = NavContentClickEvent(properties)
        trackerHelper.onTrackEvent(clickEvent)
    }

    /**
     * Like trackItemClick, this adds activity-specific fields: GatPointActivity sends its second
     * property as name, and GatLimitActivity sends id and name in two separate wrapEvent calls.
     */
    private fun trackButtonClick(btnName: String) {
        val properties = BtnClickEvent.Properties(btnName)
        val btnClickEvent = BtnClickEvent(properties)
        if (context is GatPointActivity) {
            val id = context.properties.second
            btnClickEvent.wrapEvent(mapOf("name" to id))
        } else if (context is GatLimitActivity) {
            //gat积分或gat额度
            val id = context.properties.first
            val name = context.properties.second
            btnClickEvent.wrapEvent(mapOf("id" to id))
            btnClickEvent.wrapEvent(mapOf("name" to name))
        }
        trackerHelper.onBtnClickEvent(btnClickEvent)
    }
}
