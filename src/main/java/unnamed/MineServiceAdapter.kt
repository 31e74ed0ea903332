/*
 * Shows the services on the "mine" page as a five-column grid section. Entities with adapterType
 * 4008 become full-width title rows, and all others become icon cells. View types, span sizes and
 * binding all index the same caller-supplied services list. A service cell can show a red dot for
 * the assist entry (id 9) while a stored preference is still true. A click clears that preference,
 * then tracks the click and pushes the link. The exception is id 4 with no link, which shows an
 * invoice hint dialog instead.
 */
package unnamed

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.mine.entities.MineServiceEntity

internal class MineServiceAdapter(
    private val context: Context,
    private val bottomMargin: Int,
    private val services: ArrayList<MineServiceEntity>,
    private val trackHelper: TrackEventListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val inflater = LayoutInflater.from(context)
    private val smallSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_5)
    /**
     * Used as the bottom padding of the grid in onCreateLayoutHelper.
     */
    private val largeSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_12)

    class ServiceViewHolder(val binding: MineItemAppsViewBinding) : RecyclerView.ViewHolder(binding.root)
    class TitleViewHolder(val binding: ItemMineTitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = services.size

    override fun getItemViewType(position: Int): Int {
        // An adapterType of 0 is reported as 4009 and other values pass through unchanged.
        // Anything but 4008 later inflates a service cell.
        if (services[position].adapterType == 0)
            return 4009
        return services[position].adapterType
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(5)
        LayoutStyles.applyHeaderStyle(layoutHelper)
        LayoutStyles.applySpacing(context, layoutHelper, bottomMargin)
        LayoutStyles.setPadding(layoutHelper, 0, 0, 0, largeSpacing)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            // The lookup receives an absolute adapter position. Subtracting the section's lower
            // bound gives an index into services. Example: lower 7, position 9 gives services[2].
            override fun getSpanSize(position: Int): Int {
                // Title rows span the whole grid row
                if (getItemViewType(position - layoutHelper.getRange().getLower() as Int) == 4008)
                    // 5 matches the column count passed to GridLayoutHelper, so a title takes a
                    // whole row.
                    return 5
                return 1
            }
        })
        // Auto-expand is off, so a partly filled row keeps one-column cells.
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

    private fun bindItemClick(
        entity: MineServiceEntity, binding: MineItemAppsViewBinding, view: View
    ) {
        // The flag is cleared only while the dot is visible, so a later click on the assist entry
        // writes nothing.
        if (isAssistId(entity.ids) && binding.redDotView.visibility == View.VISIBLE) {
            clearAssistNewFlag()
            binding.redDotView.visibility = View.GONE
        }
        // The tracking label is the fixed prefix followed by the entity title.
        trackHelper.onButtonClick("我的服务_" + entity.title)
        ConfigMessenger.push(context, entity.linkUrl)
    }

    fun isAssistId(ids: Int): Boolean {
        return ids == 9
    }

    fun clearAssistNewFlag() {
        SpUtilsForGive.putBoolean(context, "key_of_mine_assist_entry_new", false)
    }

    fun shouldShowAssistNew(): Boolean {
        // Reads the same key that clearAssistNewFlag writes, with a default of true, so the dot
        // shows until the first click clears it.
        return SpUtilsForGive.getBoolean(context, "key_of_mine_assist_entry_new", true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = services[position]
        // This uses the same 4008 test as getItemViewType, so the holder cast matches the holder
        // that onCreateViewHolder built.
        if (entity.adapterType == 4008) {
            val binding = (holder as TitleViewHolder).binding
            binding.tvTitle.text = entity.title
            // INVISIBLE hides the second title and the "all" area but keeps their space in the
            // title row.
            binding.tvSecondTitle.visibility = View.INVISIBLE
            binding.llAll.visibility = View.INVISIBLE
        } else {
            val binding = (holder as ServiceViewHolder).binding
            binding.nameView.text = entity.title
            AppImageLoader.loadWithConfig(binding.iconView, entity.icon, ImageConfigs.defaultConfig())
            binding.redDotView.visibility = if (isAssistId(entity.ids) && shouldShowAssistNew()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // For id 4 with no link, a click opens the hint dialog instead of a link.
            binding.containerLayout.setOnClickListener {
                if (entity.ids == 4 && TextUtils.isEmpty(entity.linkUrl)) {
                    showInvoiceHint()
                } else {
                    bindItemClick(entity, binding, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than 4008, including 4009, inflates a service cell.
        if (viewType == 4008) {
            val binding = ItemMineTitleBinding.inflate(inflater, parent, false)
            return TitleViewHolder(binding)
        } else {
            val binding = MineItemAppsViewBinding.inflate(inflater, parent, false)
            return ServiceViewHolder(binding)
        }
    }

    /**
     * Shows a single-button alert with the invoice hint text and an OK button tinted with the
     * color_fc6621 resource.
     */
    fun showInvoiceHint() {
        AlertDialogUtils.newBuilder(context)
            .setContent(R.string.string_invoice_hint)
            .setOKBtn(R.string.dialog_i_know)
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_fc6621))
            .show()
    }
}
