package unnamed;

public class ResetOffsetLayoutHelper extends LayoutHelperCard {
    @Override
    public com.alibaba.android.vlayout.a convertLayoutHelper(com.alibaba.android.vlayout.a superLayoutHelper) {
        com.alibaba.android.vlayout.a layoutHelper = super.convertLayoutHelper(superLayoutHelper);
        // Other helper types are returned unchanged. Only an OffsetLayoutHelper has its offset
        // forced to 0.
        if(layoutHelper instanceof OffsetLayoutHelper) {
            ((OffsetLayoutHelper)layoutHelper).setOffset(0);
        }
        return layoutHelper;
    }
}
