/*
 * Abstract per-cell view callback: accepts decides which cells it handles, and the hooks for
 * render errors, service errors, appearing, disappearing and recycling default to doing nothing.
 */
package unnamed;

import android.view.View;

import com.tmall.wireless.tangram3.structure.BaseCell;

public abstract class CellViewCallback {


    public abstract boolean accepts(BaseCell baseCell);

    public void onRenderError(BaseCell baseCell,View view,Exception e){}

    public void onError(String service,Exception e){}

    public void onAppear(BaseCell baseCell,View view){}

    public void onDisappear(BaseCell baseCell,View view){}

    public void onRecycle(BaseCell baseCell,View view){}

}
