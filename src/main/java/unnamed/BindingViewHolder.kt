/*
 * RecyclerView holder that keeps an ItemMineTitleBinding and uses the binding's root view as its
 * item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(
    val binding: ItemMineTitleBinding
) : RecyclerView.ViewHolder(binding.root)
