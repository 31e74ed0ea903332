/*
 * Wraps access to the default Realm database in RxObservable streams. The streams delete
 * everything, insert or update a batch, or read all objects of one class. Each operation opens its
 * own default instance through getDefaultRealm, closes it when done and reports the outcome
 * through the emitter. Deletion and queries run synchronously on subscription; the batch save
 * hands its write to an asynchronous Realm transaction.
 */
package unnamed;

import com.fenlarex.jalvitro.utils.LogUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.exceptions.RealmError;

import java.io.File;
import java.util.List;

/**
 * 提供Realm的统一操作类
 *
 */

public class RealmManager {
    public static RealmManager instance = new RealmManager();

    public static RealmManager getInstance() {
        return instance;
    }

    /**
     * Static route to getDefaultRealm, used by the anonymous source in saveAll.
     */
    public static Realm realmOf(RealmManager realmManager) {
        return realmManager.getDefaultRealm();
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers its own delete.
     */
    public RxObservable<Boolean> deleteAllObservable() {
        return RxObservable.create(emitter -> {
            deleteAllInternal(emitter);
        });
    }

    public RxObservable<List<RealmModel>> saveAll(List<RealmModel> items) {
        return RxObservable.create(new RxObservableSource<List<RealmModel>>() {
            @Override
            public void subscribe(final Emitter<List<RealmModel>> emitter) {
                // Runs the write on Realm's background thread; the emitter is signalled from the
                // callbacks below, which also close this instance: Realm drops them once it is closed.
                final Realm defaultRealm = realmOf(RealmManager.this);
                defaultRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(items);
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        // Closed before signalling, so the instance is released even if a
                        // downstream handler throws.
                        defaultRealm.close();
                        // Emits the same list that was passed in, not objects read back from the
                        // database.
                        emitter.onNext(items);
                        emitter.onComplete();
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        defaultRealm.close();
                        emitter.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Opens the default instance. If that fails with a RealmError whose message mentions
     * "Permission denied", it deletes the files in the ".management" folder and the ".note" file
     * beside the database path, logging each result, then tries once more. A second failure, or
     * any other RealmError, propagates to the caller.
     */
    public final Realm getDefaultRealm() {
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (RealmError re) {
            if (re.getMessage().contains("Permission denied")) {
                RealmConfiguration configuration = Realm.getDefaultConfiguration();
                File managementFolderPath = new File(configuration.getPath() + ".management");
                File notificationsPipePath = new File(configuration.getPath() + ".note");
                File[] files = managementFolderPath.listFiles();
                if (files != null) {
                    for (File file : files) {
                        boolean delete = file.delete();
                        LogUtil.d("deleteResult:" + delete);
                    }
                }
                boolean delete = notificationsPipePath.delete();
                LogUtil.d("deleteResult:" + delete);
                realm = Realm.getDefaultInstance();
            } else {
                throw re;
            }


        }
        return realm;
    }

    public final void deleteAllInternal(Emitter<Boolean> observableEmitter) {
        // Try-with-resources closes the instance even when the transaction fails. The catch covers
        // only Exceptions, so a RealmError from opening, being an Error, escapes to the caller.
        try (Realm defaultRealm = getDefaultRealm()) {
            defaultRealm.executeTransaction(realm -> realm.deleteAll());
            observableEmitter.onNext(true);
            observableEmitter.onComplete();
        } catch (Exception e) {
            observableEmitter.onError(e);
        }
    }

    /**
     * Runs the query inside a write transaction and emits before the instance closes. Query errors
     * reach the emitter through emitAll, but failures while opening the instance are not caught
     * here.
     */
    public final void queryAllInTransaction(Class type, Emitter<List<RealmModel>> observableEmitter) {
        try (Realm defaultRealm = getDefaultRealm()) {
            defaultRealm.executeTransaction(realm -> emitAll(type, observableEmitter, realm));
        }
    }

    public RxObservable<List<RealmModel>> queryAllObservable(Class type) {
        return RxObservable.create(emitter -> {
            queryAllInTransaction(type, emitter);
        });
    }

    /**
     * Emits every object of the given class found in this realm, then completes; a failed query
     * goes to onError instead.
     */
    public static void emitAll(Class type, Emitter<List<RealmModel>> observableEmitter, Realm realm) {
        try {
            observableEmitter.onNext(realm.where(type).findAll());
            observableEmitter.onComplete();
        } catch (Exception e) {
            observableEmitter.onError(e);
        }
    }
}
