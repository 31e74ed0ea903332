/*
 * Shows privilege entries in a 5-column vlayout grid. Entries typed 4006 render as full-width
 * title rows, and all others render as icon-and-name cells that track a click and route to their
 * linkUrl. getItemViewType maps an unset type of 0 to 4007. PrivilegeSpanSizeLookup turns the
 * types into spans, and onCreateViewHolder and onBindViewHolder pick the matching holder from the
 * same type.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.MinePrivilegesEntity

class PrivilegeAdapter(
    private val context: Context,
    listPrivilege: ArrayList<MinePrivilegesEntity>,
    private val trackHelper: TrackEventListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val privileges: ArrayList<MinePrivilegesEntity> = listPrivilege
    private val inflater = LayoutInflater.from(context)

    // 缓存尺寸值
    private val dp5Spacing =
        context.resources.getDimensionPixelSize(R.dimen.dp_5)
    private val dp12Spacing =
        context.resources.getDimensionPixelSize(R.dimen.dp_12)


    class PrivilegeViewHolder(val binding: MineItemAppsViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PrivilegeEmptyViewHolder(val binding: ItemMineTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PrivilegeSpanSizeLookup(
        private val gridBuilder: GridLayoutHelper,
        private val adapter: PrivilegeAdapter
    ) : GridLayoutHelper.SpanSizeLookup() {
        // Converts the global position to this adapter's index using range.lower. A 4006 title
        // takes all 5 columns, and any other type takes one column.
        override fun getSpanSize(position: Int): Int {
            val startIndex = (gridBuilder.range.lower as Number).toInt()
            val itemIndex = position - startIndex
            val adapterType = adapter.getItemViewType(itemIndex)
            return if (adapterType == 4006) 5 else 1
        }
    }

    private fun onPrivilegeClick(entity: MinePrivilegesEntity, view: View) {
        trackHelper.onButtonClick("员工权益_${entity.name}")
        ConfigMessenger.push(context, entity.linkUrl)
    }

    override fun getItemCount(): Int = privileges.size

    /**
     * Example: adapterType 0 becomes 4007, 4006 stays 4006, and any other value is returned
     * unchanged and bound as an app cell.
     */
    override fun getItemViewType(position: Int): Int {
        val adapterType = privileges[position].adapterType
        // 未设置类型时使用默认的应用项类型
        return if (adapterType == 0) {
            4007
        } else {
            adapterType
        }
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val na = GridLayoutHelper(5)
        // 1. 样式
        LayoutStyles.applyHeaderStyle(na)
        // 3. 添加间距
        LayoutStyles.applySpacing(context, na)
        LayoutStyles.setPadding(na, 0, 0, 0, dp12Spacing)
        // 4. 配置SpanSizeLookup
        na.setSpanSizeLookup(PrivilegeSpanSizeLookup(na, this))

        na.setAutoExpand(false)
        return na
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = privileges[position]
        val adapterType = entity.adapterType
        // Checks the raw adapterType, which agrees with getItemViewType because only 0 is remapped
        // and 0 is never 4006. The cast therefore matches the holder that onCreateViewHolder
        // built.
        if (adapterType == 4006) {
            val binding = (holder as PrivilegeEmptyViewHolder).binding
            binding.tvTitle.text = entity.name
            // INVISIBLE hides the second title and the all link while keeping the title row's
            // height.
            binding.tvSecondTitle.visibility = View.INVISIBLE
            binding.llAll.visibility = View.INVISIBLE
        } else {
            val binding = (holder as PrivilegeViewHolder).binding
            binding.nameView.text = entity.name
            AppImageLoader.loadWithConfig(binding.iconView, entity.icon, ImageConfigs.defaultConfig())
            // The listener is set on every bind and replaces the one from the view's previous
            // entry, so a click always reports the entry currently shown.
            binding.containerLayout.setOnClickListener { onPrivilegeClick(entity, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type except 4006, including 4007 and unknown values, gets the app cell layout.
        return if (viewType == 4006) {
            // 创建空标题布局
            PrivilegeEmptyViewHolder(ItemMineTitleBinding.inflate(inflater, parent, false))
        } else {
            // 创建应用项布局
            PrivilegeViewHolder(MineItemAppsViewBinding.inflate(inflater, parent, false))
        }
    }
}
