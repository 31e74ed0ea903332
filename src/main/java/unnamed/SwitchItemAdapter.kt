/*
 * A vlayout delegate adapter that shows exactly one switch row in a single layout. The row's
 * checkbox starts at the isOpen value given at construction. Each click forwards the view and the
 * checkbox's current checked state to onCheckedChanged.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

internal class SwitchItemAdapter(val context: Context, private val isOpen: Boolean, private val onCheckedChanged: (View, Boolean) -> Unit) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A SingleLayoutHelper matches the fixed item count of one.
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }


    /**
     * Holds the generated binding so the row's children are reached through it.
     */
    class BindingHolder(val binding: PersonalServiceItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflate = PersonalServiceItemBinding.inflate(LayoutInflater.from(context), parent, false)


        return BindingHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingHolder).binding.apply {
            // Each rebind resets the checkbox to isOpen, not to the last clicked state, because
            // the adapter never updates isOpen.
            checkBox.setChecked(isOpen)
            // The callback gets the new value once a completed click has toggled the checkbox.
            // The normal click handling toggles it before this listener runs.
            checkBox.setOnClickListener { v ->

                onCheckedChanged(v, checkBox.isChecked())
            }
        }

    }
}
