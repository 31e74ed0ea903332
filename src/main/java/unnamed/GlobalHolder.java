/*
 * Process-wide static slot for one GuideManager, replaced by each setInstance call.
 */
package unnamed;

public class GlobalHolder {
    public static GuideManager instance;

    public static void setInstance(GuideManager guideManager) {
        instance = guideManager;
    }
}
