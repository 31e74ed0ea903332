package unnamed;

import com.microquation.linkedme.android.LinkedME;

/**
 * A LinkedME deep link that arrives before the main page is ready is held by the SDK; once the main
 * page resumes (or a LinkedMeJumpEvent says so) the SDK may open it.
 */
public final class LinkedMeHelper {

    private LinkedMeHelper() {
    }

    public static void checkPendingJump() {
        LinkedME.getInstance().setImmediate(true);
    }
}
