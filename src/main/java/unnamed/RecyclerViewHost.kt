/*
 * Exposes a possibly null RecyclerView and accepts a PtrRecyclerView refresh listener.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView

interface RecyclerViewHost {

     fun getRecyclerView(): RecyclerView?
     fun setOnRefreshSimpleListener(onRefreshSimpleListener: PtrRecyclerView.OnRefreshSimpleListener)

}
