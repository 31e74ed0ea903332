/*
 * Lists preference file names: setData replaces the list and redraws every row. A tap passes the
 * row's name and its current adapter position to the ItemClickListener given in the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R

/**
 * The debug list of the app's preferences files, one name a row; a tap hands the name on.
 */
class SpFileAdapter(private val listener: ItemClickListener) : RecyclerView.Adapter<SpFileAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(content: String, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_sp_name)!!
    }

    private val names = mutableListOf<String>()

    fun setData(data: List<String>) {
        names.clear()
        names.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sp_file, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = names[position]
        holder.name.text = name
        // The name is fixed at bind time, but the position is read at tap time, so it can differ
        // from position if rows have moved since.
        holder.itemView.setOnClickListener { listener.onItemClick(name, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = names.size
}
