package com.fenlarex.jalvitro.common.view;

import unnamed.ErrorCallback;
import unnamed.LoadingHelper;
import unnamed.StateView;

/**
 * A view that hands out the page helpers a presenter drives (error display, loading indicator,
 * page state), as BaseView does for pages.
 */
public interface HelperProvider {

    ErrorCallback getErrorHandler();

    LoadingHelper getLoadingHelper();

    StateView getPageHelper();

    /** Whether the view is attached and may be updated. */
    boolean isActive();
}
