/*
 * Implements the account-and-safety and frequently-used-devices queries by handing a fixed
 * relative endpoint path and the expected entity class to the ApiClient singleton and returning
 * its Observable unchanged.
 */
package unnamed

import com.fenlarex.mine.entities.AccountSafeEntity
import com.fenlarex.mine.entities.DeviceListInfo
import io.reactivex.Observable

class AccountSettingApi : SettingApi {
    override fun accountSafeRequest(): Observable<AccountSafeEntity> {
        return ApiClient.getInstance().request(
                "api/v3/my/setting/account_and_safe",
                AccountSafeEntity::class.java
        )
    }

    override fun deviceListRequest(): Observable<DeviceListInfo> {
        return ApiClient.getInstance().request(
                "api/v3/my/setting/frequently_used_devices",
                DeviceListInfo::class.java
        )
    }

    companion object

}
