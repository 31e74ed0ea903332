/*
 * setData replaces the rows shown for one preferences file. Each row's save button parses the edit
 * box by the entry's type name and writes the result through SpUtilsForDebug. After a successful
 * write, the adapter's copy of the entry takes the new text, so a later rebind shows the saved
 * value.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.SpUtilsForDebug
import com.fenlarex.jalvitro.utils.ToastUtil

/**
 * The entries of one preferences file (fileName, without ".xml"), each with its value in an edit
 * box; "保存" writes the edited value back under its key, as its own type. A value that is not of
 * that type is refused with a toast.
 */
class SpEditAdapter(private val context: Context, private val fileName: String) :
    RecyclerView.Adapter<SpEditAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, a layout that lacks one of these ids fails when the holder is created, not when
         * it is bound.
         */
        val key: TextView = view.findViewById(R.id.tv_sp_key)!!
        val type: TextView = view.findViewById(R.id.tv_sp_type)!!
        val value: EditText = view.findViewById(R.id.et_sp_value)!!
        val save: View = view.findViewById(R.id.btn_sp_save)!!
    }

    private val entries = mutableListOf<SpEntry>()

    fun setData(data: List<SpEntry>) {
        entries.clear()
        entries.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sp_edit, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = entries[position]
        holder.key.text = entry.key
        holder.type.text = entry.type
        holder.value.setText(entry.value)
        // The listener keeps the entry from bind time; save does not change its key or type, so
        // later writes with it still target the right key.
        holder.save.setOnClickListener {
            val text = holder.value.text.toString()
            if (save(entry, text)) {
                // Only the list is changed, and nothing is notified, so the row goes on showing
                // the text as typed.
                entries[holder.bindingAdapterPosition] = entry.copy(value = text)
                ToastUtil.show(context, "已保存")
            } else {
                ToastUtil.show(context, "${entry.type}格式不对")
            }
        }
    }

    private fun save(entry: SpEntry, text: String): Boolean {
        // A failed parse makes save return false through the elvis before anything is written. For
        // example, "abc" for Int, or "True" for Boolean, leaves the file unchanged, since
        // toBooleanStrictOrNull accepts only lowercase true and false. A null or unknown type name
        // reaches else and is refused.
        when (entry.type) {
            "Int" -> SpUtilsForDebug.putInt(context, fileName, entry.key, text.toIntOrNull() ?: return false)
            "Long" -> SpUtilsForDebug.putLong(context, fileName, entry.key, text.toLongOrNull() ?: return false)
            "Float" -> SpUtilsForDebug.putFloat(context, fileName, entry.key, text.toFloatOrNull() ?: return false)
            "Boolean" -> SpUtilsForDebug.putBoolean(context, fileName, entry.key, text.toBooleanStrictOrNull() ?: return false)
            "String" -> SpUtilsForDebug.putString(context, fileName, entry.key, text)
            else -> return false
        }
        return true
    }

    override fun getItemCount(): Int = entries.size
}
