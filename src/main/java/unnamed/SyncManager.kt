/*
 * Runs contact syncs one at a time. enqueueSync adds an id to a bounded queue and builds a
 * pipeline on a new single-thread executor. That thread takes a shared lock, so a later run blocks
 * until the earlier run's doFinally unlocks on its own executor. Once inside the lock, an empty
 * queue yields false. Otherwise the tags phase and then the groups phase each page through the
 * repository until it returns false, and afterwards ChunkSyncManager starts. Any emitted value
 * clears the queue, so ids added during a run are treated as handled by it.
 */
package unnamed

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object SyncManager {

    private val repository = ContactsSyncRepository()

    // --- Lock + Queue ---
    private val lock: ReentrantLock = ReentrantLock()
    /**
     * offer returns false when all 10 slots are full; the id is dropped but a sync still starts.
     */
    private val queue = ArrayBlockingQueue<Int>(10)
    private val counter = AtomicInteger()

    /**
     * Returns the object itself, for Java callers.
     */
    @JvmStatic
    val instance: SyncManager
        get() = this

    val isSyncEnabled: Boolean
        get() = ChunkSyncManager.isSyncCompleted

    private fun startSync(): Observable<Boolean> {
        AppLogger.instance.debug("SYNC consume")
        // A new single-thread executor per call, so every step of one sync runs on the same
        // thread. It is shut down when the sync ends.
        val executor = Executors.newSingleThreadExecutor()
        val scheduler: Scheduler =
            Schedulers.from(executor)

        return Observable.just("syncContacts")
            .flatMap {
                AppLogger.instance.debug("SYNC syncContacts ： ${Thread.currentThread().name}")
                logLockBefore()
                // Checked after taking the lock, so a run that waited behind another finds the
                // queue already cleared and emits false.
                if (queue.size < 1) {
                    // 没任务
                    Observable.just(false)
                } else {
                    // 真正执行（已在 single thread）
                    syncAll()
                }
            }
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .doOnSubscribe { AppLogger.instance.debug("SYNC Start") }
            .doOnError { it.printStackTrace() }
            .doOnNext {
                AppLogger.instance.debug("SYNC COMPLETED")
                // Runs for false results too, clearing every id queued so far.
                queue.clear()
            }
            .doFinally {
                AppLogger.instance.info("doFinally SYNC COMPLETED")
                // Runs on completion, error or disposal alike. The unlock runs on the sync's own
                // thread, which holds the lock, also when a dispose on another thread gets here.
                executor.execute { unlockSafely() }     // 统一解锁
                // Shutdown still lets the already-submitted unlock task run.
                executor.shutdown()
            }
    }


    private fun syncAll(): Observable<Boolean> {
        val tags = syncTagsPhase()
        val groups = syncGroupsPhase()
        // groups is subscribed only after tags emits, once per tags value.
        return tags
            .flatMap { groups }
            .doOnNext {
                AppLogger.instance.info("sync completed on ${Thread.currentThread().name}")
                ChunkSyncManager.startSync()
            }
    }

    // ---------- 阶段化递归 ----------
    private fun syncTagsPhase(): Observable<Boolean> {
        // Each true triggers another page request; e.g. true, true, false makes three calls and
        // emits a single false.
        return repository.syncDepts().flatMap {
            if (it) syncTagsPhase() else Observable.just(false)
        }
    }


    private fun syncGroupsPhase(): Observable<Boolean> {
        return repository.syncDelDepts()
            .flatMap { if (it) syncGroupsPhase() else Observable.just(false) }
    }

    // ---------- 在任意线程入队 ----------
    fun enqueueSync(): Observable<Boolean> {
        // Ids start at 1; only the queue's size is read, never the ids.
        val id = counter.incrementAndGet()
        queue.offer(id)  // 可能失败：队列已满
        return startSync()
    }


    // ---------- 工具 ----------
    private fun unlockSafely() {
        logLockStatus(" start unlock before")
        // ReentrantLock throws IllegalMonitorStateException when a thread that does not hold it
        // unlocks, hence the guard.
        if (lock.isHeldByCurrentThread) lock.unlock()
        logLockStatus(" start unlock after")
    }

    /**
     * Same paging recursion as syncTagsPhase, over syncDelEmps.
     */
    private fun syncDeletedPhase(): Observable<Boolean> {
        return repository.syncDelEmps()
            .flatMap { if (it) syncDeletedPhase() else Observable.just(false) }
    }

    /**
     * Same paging recursion, over syncEmps.
     */
    private fun syncContactsPhase(): Observable<Boolean> {
        return repository.syncEmps()
            .flatMap { if (it) syncContactsPhase() else Observable.just(false) }
    }

    // 日志：当前线程 + 锁状态 + 是否持有者
    private fun logLockStatus(tag: String) {
        val th = Thread.currentThread().name
        val msg =
            "$th $tag   lockStatus is ${lock.isLocked} and isHeldByCurrentThread : ${lock.isHeldByCurrentThread}"
        AppLogger.instance.info(msg)
    }

    private fun logLockBefore() {
        logLockStatus(" start lock before")
        // Blocks this run's executor thread until the previous run's unlock task executes.
        lock.lock()   // 加锁，在 doFinally 中解锁
        logLockStatus(" start lock after")
    }
}
