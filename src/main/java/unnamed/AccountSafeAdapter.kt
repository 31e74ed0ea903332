/*
 * Shows account-and-security rows as one linear section of a vlayout DelegateAdapter, with one row
 * per bean in beans. Each row is inflated from a generated view binding held in BindingViewHolder.
 * On bind, the bean's title and content fill the row. Rows the bean marks as not editable lose
 * their arrow and click handler, and other rows pass the bean's configKey to ConfigMessenger.push
 * when tapped.
 */
package unnamed

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.AccountSafeEntity

/**
 *@describe 账户与安全适配器
 */
class AccountSafeAdapter(
    val context: Context,
    val beans: List<AccountSafeEntity.AccountSafeBean>,
) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type p2 is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(
        p1: ViewGroup,
        p2: Int,
    ): BindingViewHolder {
        // The parent is passed so that the root gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        val viewBinding = ItemAccountSafeBinding.inflate(LayoutInflater.from(context), p1, false)
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        p1: RecyclerView.ViewHolder,
        p2: Int,
    ) {
        // The cast holds only because onCreateViewHolder creates nothing but BindingViewHolder
        // instances.
        val viewBinding = (p1 as BindingViewHolder).binding
        val bean = beans[p2]
        viewBinding.itemViewCopy.setLabel(bean.title)
        viewBinding.itemViewCopy.setContentText(bean.content)
        if (bean.disEditPersonSelf()) {
            viewBinding.itemViewCopy.setArrawVisibility(false)
            // Clearing the listener matters because a recycled view may still hold a click
            // listener from an earlier, editable bean.
            viewBinding.itemViewCopy.setOnClickListener(null)
        } else {
            viewBinding.itemViewCopy.setOnClickListener { view ->
                ConfigMessenger.push(context, bean.configKey)
            }
        }
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // This adapter is laid out as a plain vertical list inside the delegate adapter.
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    class BindingViewHolder(val binding: ItemAccountSafeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
