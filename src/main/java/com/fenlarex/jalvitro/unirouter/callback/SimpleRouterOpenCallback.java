/*
 * Gives every RouterOpenCallback method it declares an empty body, so a subclass can override only
 * the stages it needs; the others ignore their RouterParams and any exception.
 */
package com.fenlarex.jalvitro.unirouter.callback;

import unnamed.RouterOpenCallback;
import unnamed.RouterParams;

public class SimpleRouterOpenCallback implements RouterOpenCallback{


    @Override
    public void onBeforeOpen(RouterParams routerParams) {

    }

    @Override
    public void onOpenSucceed(RouterParams routerParams) {

    }

    @Override
    public void onOpenFailure(RouterParams routerParams, Exception e) {

    }

    @Override
    public void onInterrupted(RouterParams routerParams) {

    }

    @Override
    public void onOpenStart(RouterParams routerParams) {

    }

    @Override
    public void onFinished(RouterParams routerParams) {

    }

    @Override
    public void onLost(RouterParams routerParams) {

    }
}
