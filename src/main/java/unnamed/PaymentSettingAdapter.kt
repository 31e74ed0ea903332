/*
 * Single-row vlayout adapter that shows a payment setting's title and opens its configured route
 * on tap. All content comes from the one entity given at construction.
 */
package unnamed

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.resp.PaymentSettingEntity

class PaymentSettingAdapter(
    private val context: Context,
    private val rsp: PaymentSettingEntity,
) : DelegatingAdapter.Adapter<RecyclerView.ViewHolder>() {
    class PaymentSettingViewHolder(val binding: PaymentSettingItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always exactly one row, whatever rsp contains.
     */
    override fun getItemCount(): Int = 1

    override fun createLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns PaymentSettingViewHolder; a
        // holder of any other type would throw ClassCastException.
        with((holder as PaymentSettingViewHolder).binding) {
            settingItem.setLabel(rsp.title)
            settingItem.setOnClickListener {
                // configKey is read when the tap happens, not when the row is bound.
                ConfigMessenger.push(context, rsp.configKey)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentSettingViewHolder(PaymentSettingItemBinding.inflate(LayoutInflater.from(context),
            parent,
            false))
    }

}
