package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.AppImageLoader

/**
 * The common view holder of the home and mine list adapters: it looks up the item's views by id
 * once and keeps them, and its setters return the holder so that calls chain.
 */
class HomeViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /**
     * The item's view with [viewId], looked up once and then kept.
     */
    fun getView(viewId: Int): View {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view
    }

    fun getConvertView(): View = itemView

    fun setText(viewId: Int, text: CharSequence?): HomeViewHolder {
        (getView(viewId) as TextView).text = text
        return this
    }

    /**
     * Shows [defaultText] when [text] is null or empty.
     */
    fun setTextOrDefault(viewId: Int, text: CharSequence?, defaultText: CharSequence): HomeViewHolder {
        return setText(viewId, if (text.isNullOrEmpty()) defaultText else text)
    }

    fun setImageResource(viewId: Int, resId: Int): HomeViewHolder {
        (getView(viewId) as ImageView).setImageResource(resId)
        return this
    }

    /** Taps on the whole item go to listener. */
    fun setOnClickListener(listener: (View) -> Unit): HomeViewHolder {
        itemView.setOnClickListener { listener(it) }
        return this
    }

    fun setTextColor(viewId: Int, color: Int): HomeViewHolder {
        (getView(viewId) as TextView).setTextColor(color)
        return this
    }

    fun setBackgroundResource(viewId: Int, backgroundRes: Int): HomeViewHolder {
        getView(viewId).setBackgroundResource(backgroundRes)
        return this
    }

    /**
     * Loads [url] into the ImageView with [viewId] (centerCrop).
     */
    fun setImageUrl(viewId: Int, url: String?): HomeViewHolder {
        AppImageLoader.loadDefault(getView(viewId) as ImageView, url)
        return this
    }

    /**
     * Shows the view, or hides it without keeping its space.
     */
    fun setVisible(viewId: Int, visible: Boolean): HomeViewHolder {
        getView(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Sets the checked state of the CompoundButton with [viewId] without reporting it, then
     * reports the user's later changes to [listener].
     */
    fun setChecked(viewId: Int, checked: Boolean, listener: (CompoundButton, Boolean) -> Unit): HomeViewHolder {
        val button = getView(viewId) as CompoundButton
        button.setOnCheckedChangeListener(null)
        button.isChecked = checked
        button.setOnCheckedChangeListener { view, isChecked -> listener(view, isChecked) }
        return this
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?): HomeViewHolder {
        getView(viewId).setOnClickListener(listener)
        return this
    }

    /**
     * Click on the whole item.
     */
    fun setOnItemClickListener(listener: View.OnClickListener?): HomeViewHolder {
        itemView.setOnClickListener(listener)
        return this
    }

    companion object {
        @JvmStatic
        fun createViewHolder(context: Context, view: View): HomeViewHolder = HomeViewHolder(context, view)

        @JvmStatic
        fun create(context: Context, view: View): HomeViewHolder = createViewHolder(context, view)
    }
}
