package unnamed;

/**
 * The stages of one navigation, as RouteNavigator reports them: lost (no route), before open,
 * interrupted (a LinkInterceptor took it), open start, succeed or failure, finished.
 */
public interface RouterOpenCallback {
    void onBeforeOpen(RouterParams routerParams);

    void onOpenSucceed(RouterParams routerParams);

    void onOpenFailure(RouterParams routerParams, Exception e);

    void onInterrupted(RouterParams routerParams);

    void onOpenStart(RouterParams routerParams);

    void onFinished(RouterParams routerParams);

    void onLost(RouterParams routerParams);
}
