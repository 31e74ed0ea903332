package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * What every page (BaseActivity, BaseFragment) offers its presenter: the page-state and loading
 * helpers, error handling, tracking and the lifecycle delegate.
 */
public interface BaseView {

    /** Loading / content / empty / error states of the page content. */
    StateView getPageHelper();

    /** The loading indicator shown over the page while a request runs. */
    LoadingHelper getLoadingHelper();

    Context getContext();

    /** A page's own error handling, or null for the default one. */
    @Nullable
    ErrorCallback getCustomizeErrorHandler();

    ErrorCallback getErrorHandler();

    /** Whether the page is set up and not yet destroyed. */
    boolean isActive();

    LifecycleDelegate getLifecycleDelegate();

    TrackEventListener getTrackHelper();
}
