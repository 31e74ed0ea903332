package unnamed

import android.widget.ImageView
import com.fenlarex.jalvitro.AppImageLoader

/** Sets the visibility (View.VISIBLE / GONE / INVISIBLE) of the view with [viewId]. */
fun HomeViewHolder.setVisibility(viewId: Int, visibility: Int): HomeViewHolder {
    getView(viewId).visibility = visibility
    return this
}

/** Loads [url] into the ImageView with [viewId], showing [placeholder] until it arrives. */
fun HomeViewHolder.loadImage(viewId: Int, url: String?, placeholder: Int): HomeViewHolder {
    AppImageLoader.loadIcon(itemView.context, getView(viewId) as ImageView, url, placeholder)
    return this
}
