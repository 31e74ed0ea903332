/*
 * Maps any input string to the device id source from DeviceIdRequester; the input string itself is
 * not used.
 */
package unnamed

import io.reactivex.ObservableSource

private object StringMapper : (String) -> ObservableSource<String> {
    override fun invoke(it: String): ObservableSource<String> {
        return DeviceIdRequester.instance.fetchDeviceId()
    }
}
