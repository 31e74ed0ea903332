/*
 * Models the whole workplace payload and turns it into show-or-hide flags for the screen. Each
 * module flag needs its block to be present and to pass that block's own validity check. The
 * health and education title flags only need any of their blocks to be present, so a title can
 * appear above modules that all fail validation. The my-work title is derived from its three
 * module flags instead.
 */
package com.fenlarex.workplace.entities

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WorkPlaceEntity(
    @SerializedName("address_book")
    val addressBook: AddressBookInfo? = null,
    @SerializedName("app_zone")
    val appZoneList: ArrayList<App>? = null,
    @SerializedName("my_work")
    val myWorkInfo: MyWorkInfo? = null,
    @SerializedName("banners")
    val banners: ArrayList<Banner>? = null,
    @SerializedName("work_education")
    val workEducation: WorkEducation? = null,
    @SerializedName("work_health")
    val workHealth: WorkHealth? = null,
    //1:为健康步，2:未开健康步
    @SerializedName("health_work_exist")
    var healthWorkExist: Int = 2,
) : java.io.Serializable {
    /**
     * Needs psyAi to be present and helpLinkUrl to be non-empty. TextUtils.isEmpty treats null and
     * "" alike, so either one hides the block.
     */
    val isShowPsi: Boolean
        get() = workHealth?.psyAi != null && !TextUtils.isEmpty(workHealth.psyAi.helpLinkUrl)//是否展示Psi,多一个health关联地址是否有值的判断

    /**
     * This and the following module flags share one pattern: a null block or a failed check means
     * hidden.
     */
    val isShowReading: Boolean
        get() {
            if (workHealth?.reading != null && workHealth.reading.isValid()) {
                return true
            }
            return false
        }

    val isShowPsyMeditation: Boolean
        get() {
            if (workHealth?.psyMeditation != null && workHealth.psyMeditation.isValid()) {
                return true
            }
            return false
        }

    val isShowPsyAssessments: Boolean
        get() {
            if (workHealth?.psyAssessments != null && workHealth.psyAssessments.isValid()) {
                return true
            }
            return false
        }

    val isShowWorkHealthProtect: Boolean
        get() {
            // Uses isValidFloor rather than isValid, like isShowRankList.
            if (workHealth?.psyProtect != null && workHealth.psyProtect.isValidFloor()) {
                return true
            }
            return false
        }

    val isShowEducationZone: Boolean
        get() {
            // The education blocks expose isValid as a property, while the health blocks call it
            // as a method.
            if (workEducation?.educationZone != null && workEducation.educationZone.isValid) {
                return true
            }
            return false
        }

    val isShowBooks: Boolean
        get() {
            if (workEducation?.books != null && workEducation.books.isValid) {
                return true
            }
            return false
        }

    // 只要任一健康模块存在（不判断是否有效）就展示标题
    val isShowWorkHealthTitle: Boolean
        get() {
            // Example: if reading is the only block and it fails isValid, isShowReading is false,
            // yet this title still shows.
            if (workHealth?.psyAi != null || workHealth?.psyAssessments != null || workHealth?.psyMeditation != null
                || workHealth?.reading != null || workHealth?.psyProtect != null
            ) {
                return true
            }
            return false
        }

    // 只要任一教育模块存在（不判断是否有效）就展示标题
    val isShowWorkEduTitle: Boolean
        get() {
            if (workEducation?.educationZone != null || workEducation?.books != null) {
                return true
            }
            return false
        }

    val isShowRankList: Boolean
        get() {
            if (myWorkInfo?.rankingList != null && myWorkInfo.rankingList.isValidFloor()) {
                return true
            }
            return false
        }

    val isShowWorkCommend: Boolean
        get() {
            if (myWorkInfo?.workCommend != null && myWorkInfo.workCommend.isValid()) {
                return true
            }
            return false
        }

    val isShowNews: Boolean
        get() {
            if (myWorkInfo?.news != null && myWorkInfo.news.isValid()) {
                return true
            }
            return false
        }

    val isShowMyWorkInfoTitle : Boolean
        get() {
            // Unlike the health and education titles, this one depends on validity, so it hides
            // when all three modules fail their checks.
            if (isShowWorkCommend || isShowRankList || isShowNews) {
                return true
            }
            return false
        }

    /**
     * A null rankingList, likeInfo or isEmptyUi all fall back to false.
     */
    val isShowEmptyLike : Boolean
        get() = myWorkInfo?.rankingList?.likeInfo?.isEmptyUi ?: false

    /**
     * 健康步是否存在
     */
    fun healthWalkExist(): Boolean {
        // Only 1 counts as existing; the default 2 and any other value give false.
        if (healthWorkExist == 1) {
            return true
        }
        return false
    }

    /**
     * 是否展示banner
     */
    fun isShowBanner(): Boolean = !banners.isNullOrEmpty()

}
