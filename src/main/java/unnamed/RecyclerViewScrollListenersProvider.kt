/*
 * Contract for supplying a list of RecyclerView scroll listeners.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

interface RecyclerViewScrollListenersProvider {

    fun providerRecyclerViewOnScrollListeners(): List<RecyclerView.OnScrollListener>
}
