/*
 * Shows one payment-setting row in a vlayout list, built from a PaymentSettingEntity given at
 * construction. Binding fills in the label and content text. A click logs the title through the
 * tracking helper, then pushes the entity's configKey through ConfigMessenger with the adapter's
 * context. The entity is fixed, so showing other values needs a new adapter.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.resp.PaymentSettingEntity

class PaymentSettingContentAdapter(
    private val context: Context,
    private val trackHelper: TrackAnaHelper,
    private val setting: PaymentSettingEntity
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    /**
     * A single view type, 0, for the only item.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    /**
     * The cast relies on onCreateViewHolder, which only creates PaymentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as PaymentViewHolder).binding.run {
            settingItem.setLabel(setting.title)
            settingItem.setContentText(setting.content)
            settingItem.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    trackHelper.onButtonClick(setting.title)
                    ConfigMessenger.push(context, setting.configKey)
                }
            })
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentViewHolder(PaymentSettingItemBinding
                .inflate(LayoutInflater.from(context), parent, false))
    }

    class PaymentViewHolder(val binding: PaymentSettingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
