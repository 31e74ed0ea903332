package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * DelegateAdapter under the name some list sections extend.
 */
open class DelegatingAdapter(layoutManager: VirtualLayoutManager) : DelegateAdapter(layoutManager) {

    /**
     * A section: its layout helper comes from onCreateLayoutHelper, which by default asks
     * createLayoutHelper; a section that overrides neither is laid out as one single row.
     */
    abstract class Adapter<VH : RecyclerView.ViewHolder> : DelegateAdapter.Adapter<VH>() {

        open fun createLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = SingleLayoutHelper()

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = createLayoutHelper()
    }
}
