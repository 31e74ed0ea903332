package unnamed;

/**
 * 资源索引辅助类
 *
 */
public final class AppResources {

    /**
     * Constants holder only, never instantiated.
     */
    private AppResources() {
    }

    public static final class StringIds {
        private StringIds() {

        }

        public static final int app_name = 2131951649;
    }

}
