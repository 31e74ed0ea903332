/*
 * Emits the first stored object of the given class, or a new unstored instance when there is none,
 * then completes. The query runs inside a Realm transaction on a realm taken from RealmManager.
 * That realm is closed once the transaction returns.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmObject;

class RealmObjectObservable implements Source2<RealmObject> {
    public final RealmManager realmProvider;
    public final Class clazz;

    public RealmObjectObservable(RealmManager realmProvider, Class clazz) {
        this.realmProvider = realmProvider;
        this.clazz = clazz;
    }

    @Override
    public void subscribe(final Emitter emitter) {
        Realm realm = RealmManager.realmOf(realmProvider);
        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    RealmObject object = (RealmObject) realm.where(clazz).findFirst();
                    if (object != null)
                        emitter.onNext(object);
                    else {
                        try {
                            // Built through the no-argument constructor. If that fails, the trace
                            // is printed and onComplete still follows with no onNext.
                            emitter.onNext((RealmObject) clazz.newInstance());
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    // Query or emitter failures go to onError and are not rethrown, so
                    // executeTransaction sees no exception.
                    emitter.onError(e);
                }
            }
        });
        } finally {
            // Closed even if executeTransaction throws.
            realm.close();
        }
    }
}
