package unnamed;

/**
 * Whether the launcher icon may be switched (AppIconManager.applyIcon). On unless turned off.
 */
public class AppIconConfig {
    private static final AppIconConfig INSTANCE = new AppIconConfig();

    private volatile boolean enabled = true;

    public static AppIconConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
