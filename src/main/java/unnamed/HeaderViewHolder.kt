package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A sticky section header of the contacts lists: a letter, or a string resource such as "部门".
 */
class HeaderViewHolder(val binding: ContactsItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(text: String) {
        binding.firstText.text = text
    }

    fun bind(textRes: Int) {
        binding.firstText.setText(textRes)
    }
}
