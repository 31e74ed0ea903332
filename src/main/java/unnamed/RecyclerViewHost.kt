package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView

/**
 * Exposes the list view and a hook for the pull-to-refresh listener.
 */
interface RecyclerViewHost {

     val recyclerView: RecyclerView
     fun setOnRefreshSimpleListener(onRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener)

}
