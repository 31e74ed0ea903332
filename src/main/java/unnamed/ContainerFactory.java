/*
 * Pool that hands out the first container from the inherited cache list, removing it, or builds a
 * new Container when the cache is empty.
 */
package unnamed;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.container.Container;

public class ContainerFactory extends ContainerPool {
    @Override
    public VirtualContainer obtain(VafContext context) {
        if (cache.size() > 0) {
            return (VirtualContainer) cache.remove(0);
        }
        return new Container(context.forViewConstruction());
    }
}
