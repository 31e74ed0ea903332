package unnamed;

import com.fenlarex.R;

/**
 * The red package page's view ids, under the nested names its binding uses; each one is the app's
 * R value.
 */
public final class RedPackageR {

    private RedPackageR() {
    }

    public static final class id {
        private id() {
        }

        public static final int bpwRefreshLayout = R.id.bpwRefreshLayout;
        public static final int ivwSelected = R.id.ivwSelected;
        public static final int rltUnusedRedPackage = R.id.rltUnusedRedPackage;
        public static final int txtUnusedRedPackage = R.id.txtUnusedRedPackage;
    }
}
