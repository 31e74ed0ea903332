/*
 * Serializes device id requests with a reentrant lock. The lock is taken when a request is created
 * and released when the observable emits or fails, and each step is logged with the hold count.
 */
package unnamed

import io.reactivex.Observable
import java.util.concurrent.locks.ReentrantLock

object DeviceIdRequester {

    private val lock = ReentrantLock()

    fun createDeviceIdRequest(): Observable<String> {
        acquireLock()
        // The lock taken here is released once the request emits or fails
        return DeviceIdManager
                .createDeviceIdObservable()
                .doOnNext { s: String? -> releaseLock() }
                .doOnError { throwable: Throwable? -> releaseLock() }
    }

    private fun acquireLock(){
        // Locking only when this thread does not already hold the lock keeps the hold count at
        // one, so a single unlock frees it.
        if(!lock.isHeldByCurrentThread){
            lock.lock()
        }
        logLockState("lock:${lock.isHeldByCurrentThread}")
    }

    private fun releaseLock() {
        // A call on any thread but the holder leaves the lock as it is.
        if(lock.isHeldByCurrentThread){
            lock.unlock()
        }
        logLockState("unLock:${lock.isHeldByCurrentThread}")
    }

    private fun logLockState(logInfo : String) {
        Logger2.log("DeviceIdRequest : ${Thread.currentThread().name}  $logInfo , ${lock.holdCount}")
    }
}
