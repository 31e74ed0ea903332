package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

/**
 * vlayout's DelegateAdapter under its shrunk name: o() sets the sub-adapters, and a sub-adapter ({@link a}) names its
 * layout helper in j() and binds with the list offset in h().
 */
public class a11 extends DelegateAdapter {

    public a11(@NonNull VirtualLayoutManager layoutManager) {
        super(layoutManager);
    }

    /** Replaces the sub-adapters shown with these. */
    public void o(@Nullable List<? extends DelegateAdapter.Adapter> adapters) {
        setAdapters(adapters);
    }

    public abstract static class a<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

        public abstract com.alibaba.android.vlayout.LayoutHelper j();

        @Override
        public final com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
            return j();
        }

        /** onBindViewHolderWithOffset under its shrunk name: offsetTotal is the position in the whole list. */
        protected void h(VH holder, int position, int offsetTotal) {
        }

        @Override
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
            h(holder, position, offsetTotal);
        }
    }
}
