package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Runtime permissions for a page, as Rx streams: asks for the ones not yet granted (through
 * RxPermissions) and reports the answers.
 */
class PermissionHelper(private val activity: Activity?) {

    private val rxPermissions: RxPermissions by lazy { RxPermissions(activity!!) }

    /** Whether the permission is already granted; false without an activity. */
    fun isGranted(permission: String): Boolean {
        val context = activity ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** One result per permission, in the order asked. */
    fun requestPermissions(vararg permissions: String): Observable<PermissionResult> {
        return rxPermissions.request(*permissions).map { PermissionResult(it.name, it.granted, it.shouldShowRequestPermissionRationale) }
    }

    /** Asks for all the permissions and emits once: true only when every one is granted. */
    fun request(vararg permissions: String): Observable<Boolean> {
        return requestPermissions(*permissions)
            .buffer(permissions.size.coerceAtLeast(1))
            .map { results -> results.all { it.granted } }
    }

    fun requestPermission(vararg permissions: String): Observable<Boolean> = request(*permissions)

    /** For compose: each upstream item asks for the permissions and is replaced by the answer. */
    fun <T> ensure(vararg permissions: String): ObservableTransformer<T, Boolean> {
        return ObservableTransformer { upstream -> upstream.flatMap { request(*permissions) } }
    }

    fun <T> ensurePermissions(vararg permissions: String): ObservableTransformer<T, Boolean> =
        ensure(*permissions)
}
