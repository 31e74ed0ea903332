package unnamed;

/**
 * Keeps whether the page is resumed.
 */
public class DefaultLifecycleDelegate implements LifecycleDelegate {

    private boolean mResumed;

    @Override
    public void onResume() {
        mResumed = true;
    }

    @Override
    public void onPause() {
        mResumed = false;
    }

    @Override
    public boolean isResumed() {
        return mResumed;
    }
}
