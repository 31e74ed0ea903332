/*
 * Lays the accounts out as one vertical column inside a vlayout DelegateAdapter. Every row uses
 * the item_switch_account layout and is bound through HomeViewHolder's chained setters.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R
import com.fenlarex.mine.activity.SwitchAccountActivity
import com.fenlarex.mine.entities.EnterprisesEntity

/**
 * The accounts (one per enterprise) the user can switch to: enterprise name, user name and staff
 * number, with the current account marked. A tap hands the account to onItemClick.
 */
class EnterpriseListAdapter(
    private val context: Context,
    private val enterprises: List<EnterprisesEntity.EnterpriseEntity>,
    private val onItemClick: (EnterprisesEntity.EnterpriseEntity) -> Unit
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun getItemCount(): Int = enterprises.size

    /**
     * All rows report the same view type, so they share one pool of recycled holders.
     */
    override fun getItemViewType(position: Int): Int = SwitchAccountActivity.ADAPTER_VIEW_TYPE_ACCOUNT_LIST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HomeViewHolder.createViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_switch_account, parent, false)
        )

    /**
     * The account line joins only the non-null parts with two spaces: username "Li" with a null
     * staffNo gives "Li". The cast relies on onCreateViewHolder having built a HomeViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val enterprise = enterprises[position]
        (holder as HomeViewHolder)
            .setText(R.id.tv_enterprise_name, enterprise.enterpriseName)
            .setText(R.id.tv_account_name, listOfNotNull(enterprise.username, enterprise.staffNo).joinToString("  "))
            .setVisible(R.id.tv_current_account, enterprise.isCurrent())
            .setOnItemClickListener { onItemClick(enterprise) }
    }
}
