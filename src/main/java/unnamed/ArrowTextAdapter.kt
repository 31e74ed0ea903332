/*
 * Shows one clickable row in a vlayout DelegateAdapter list, with a label, optional content text
 * and an arrow indicator. onCreateViewHolder inflates ArrowTextBinding into a BindingViewHolder,
 * and onBindViewHolder copies the constructor values onto it. The single-layout helper and an item
 * count of one make the adapter take exactly one slot in the list.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper

class ArrowTextAdapter(
    private val context: Context,
    private val title: String,
    private val content: String? = "",
    private val showArrow: Boolean? = true,
    private val onItemClick: (() -> Unit)?,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            binding = ArrowTextBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).binding.apply {
            arrowText.setLabel(title)
            arrowText.setContentText(content)
            // A null showArrow leaves the arrow's visibility as the layout or an earlier bind left
            // it.
            showArrow?.let { arrowText.setArrawVisibility(it) }

            // With no callback, no click listener is attached to the root.
            onItemClick?.let { click ->
                root.setOnClickListener { click.invoke() }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TYPE_ARROW
    }

    class BindingViewHolder(
        val binding: ArrowTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ITEM_TYPE_ARROW = 9
    }
}
