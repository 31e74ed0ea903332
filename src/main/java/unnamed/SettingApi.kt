package unnamed

import com.fenlarex.mine.entities.AccountSafeEntity
import com.fenlarex.mine.entities.DeviceListInfo
import io.reactivex.Observable

/**
 * The account-setting requests of the mine pages: the account and safety list, and the frequently
 * used devices.
 */
interface SettingApi {
    fun accountSafeRequest(): Observable<AccountSafeEntity>

    fun deviceListRequest(): Observable<DeviceListInfo>
}
