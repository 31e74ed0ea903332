/*
 * Gets the device id from a PolicyRepository, stores each emitted id in the shared request
 * headers, and passes it on unchanged.
 */
package unnamed

import com.fenlarex.application.GiveApplication
import io.reactivex.Observable

class DeviceIdProvider : DeviceIdService {
    private val deviceIdSource: DeviceIdFetcher = PolicyRepository()

    override fun createObservable(): Observable<String> {
        val observable = deviceIdSource.fetchDeviceId(GiveApplication.appHolder.application)
        // The store is handed to TaskRunner.execute, and the id itself is returned so downstream
        // subscribers still receive it.
        val storeDeviceId: (String) -> String = {
            TaskRunner.execute {
                RequestHeaders.getSharedInstance().setDeviceId(it)
            }
            it
        }
        return observable.map(storeDeviceId)
    }
}
