package unnamed

import io.reactivex.Observable

/**
 * Where DeviceIdManager gets a device id from when it has no valid one stored (the backend's
 * device registration).
 */
interface DeviceIdService {
    fun createObservable(): Observable<String>
}
