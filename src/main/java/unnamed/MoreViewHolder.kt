package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The "more contacts" / "collapse" row under the first employees of a search result.
 */
class MoreViewHolder(val binding: ContactsItemMoreBinding) : RecyclerView.ViewHolder(binding.root)
