/*
 * Abstract adapter over a VafContext, with the usual item count, view type, holder creation and
 * binding calls for subclasses to supply, plus setData. position and enabled are plain public
 * state that this class only stores.
 */
package unnamed;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.framework.cm.ContainerService;

/**
 * Base adapter. The container service is taken from the context once, at construction.
 */
public abstract class VafBaseAdapter {

    public ContainerService containerService;
    public VafContext context;
    public boolean enabled=true;
    public int position = 0;

    public VafBaseAdapter(VafContext vafContext) {
        // vafContext must be non-null.
        this.containerService = vafContext.getContainerService();
        this.context = vafContext;
    }

    public abstract int getItemCount();

    /**
     * Every position uses view type 0 unless a subclass overrides this.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract void bindViewHolder(ViewHolder holder, int position);


    public abstract ViewHolder createViewHolder(int viewType);

    public void setPosition(int position) {
        this.position = position;
    }

    public abstract void setData(Object data);

    public static class ViewHolder {
        public View itemView;
        public int cellType;
        public int cellIndex;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // The holder is stored as the view's tag so it can be fetched back from itemView. A
            // null itemView throws here.
            itemView.setTag(this);
        }
    }
}
