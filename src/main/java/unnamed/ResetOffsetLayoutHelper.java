/*
 * Builds its layout helper the way the superclass does, then sets the offset to zero when the
 * result is an OffsetLayoutHelper. Any other helper is returned unchanged.
 */
package unnamed;

public class ResetOffsetLayoutHelper extends LayoutHelperCard {
    @Override
    public com.alibaba.android.vlayout.LayoutHelper convertLayoutHelper(com.alibaba.android.vlayout.LayoutHelper superLayoutHelper) {
        com.alibaba.android.vlayout.LayoutHelper layoutHelper = super.convertLayoutHelper(superLayoutHelper);
        if(layoutHelper instanceof OffsetLayoutHelper) {
            ((OffsetLayoutHelper)layoutHelper).setOffset(0);
        }
        return layoutHelper;
    }
}
