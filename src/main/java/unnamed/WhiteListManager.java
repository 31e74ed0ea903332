package unnamed;

import android.content.Context;

import io.reactivex.Observable;

/**
 * The web white list: the registrable domains of the API hosts in use (DomainConfigProvider). It is
 * loaded when the app comes to the foreground and dropped when it goes to the background, so a host
 * switch made meanwhile is picked up on the next return.
 */
public class WhiteListManager {
    private static final WhiteListManager INSTANCE = new WhiteListManager();

    private volatile String[] domains;

    public static WhiteListManager getInstance() {
        return INSTANCE;
    }

    public boolean isCached(Context context) {
        return domains != null;
    }

    /**
     * Keeps the cached list; nothing is loaded again.
     */
    public void applyCached(Context context) {
        if (domains == null) {
            domains = DomainConfigProvider.getDomains(context, true);
        }
    }

    public Observable<String[]> loadWhiteList(Context context) {
        Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> DomainConfigProvider.getDomains(app, true))
                .doOnNext(list -> domains = list);
    }

    public String[] getDomains() {
        return domains;
    }

    public void release() {
        domains = null;
    }
}
