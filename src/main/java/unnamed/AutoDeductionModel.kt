package unnamed

import com.fenlarex.mine.entities.resp.AutoDeductionListEntity
import io.reactivex.Observable

/**
 * Loads the apps that have auto deduction (direct debit) signed, for the auto-deduction list page.
 * It sits next to [AutoDeductionApi], whose calls post to the same "api/v1/my/setting/direct_debit_app_*"
 * paths.
 */
class AutoDeductionModel {

    /** 查询开通了自动扣款的应用列表 */
    fun directDebitAppList(): Observable<AutoDeductionListEntity> =
        ApiClient.getInstance()
            .post("api/v1/my/setting/direct_debit_app_list", HashMap<String, String>(), AutoDeductionListEntity::class.java)
}
