/*
 * Holds an enterprise's display settings that Gson reads from JSON through the serialized names,
 * and turns the integer flags into boolean checks. A flag counts as on only when it is exactly 1.
 * templateType is compared with the three companion constants, so the default 0 matches none of
 * them.
 */
package com.fenlarex.jalvitro.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which Gson's
 * reflection depends on.
 */
@Keep
data class EnterpriseProfile constructor(
    @SerializedName("company_logo")
    val companyLogo: String? = null,
    @SerializedName("company_name")
    var companyName: String? = null,
    @SerializedName("template_type")
    val templateType: Int = 0,
    @SerializedName("show_work_no")
    private val showWorkNo: Int = 1,
    @SerializedName("show_group_architecture")
    private val showGroupArchitecture: Int = 1,  //1显示，0： 不显示
    @SerializedName("enterprise_id")
    var enterpriseId: Int = 0,
    //是否存在健康申报，1 用信息展示健康申报，0 不展示
    @SerializedName("exist_healths")
    var existHealths: Int = 0,

    @SerializedName("show_water_mark")
    var showWatermark: Int = 0       //是否展示水印，1展示，0不展示

) {

    fun isDongFengCustomTypeTemplate(): Boolean {
        // True only for template type 3.
        return templateType == TEMPLATE_TYPE_DONG_FENG
    }

    fun isNormalTemplate(): Boolean {
        return templateType == TEMPLATE_TYPE_NONE
    }

    fun isZxTypeTemplate(): Boolean {
        return templateType == TEMPLATE_TYPE_CUSTOM
    }

    /**
     * The private flag defaults to 1, so the group structure shows when the key is missing.
     */
    fun showGroupArchitecture(): Boolean {
        return showGroupArchitecture == 1
    }

    /**
     * Reads showWorkNo, which also defaults to 1 and so shows when absent.
     */
    fun showJobCode(): Boolean {
        return showWorkNo == 1
    }

    //是否要展示健康申报
    fun hasExistHealths(): Boolean {
        return existHealths == 1
    }

    //当且仅当enterpriseId > 0 EnterpriseProfile才算合法
    fun isValid(): Boolean {
        // With the default 0, a profile parsed without an id is invalid.
        return enterpriseId > 0
    }
    //showWatermark 1展示, 0不展示
    fun showWaterMark(): Boolean{
        return  showWatermark == 1
    }

    /**
     * The values are 1, 2 and 3, and each is matched by exactly one template check.
     */
    companion object {
        const val TEMPLATE_TYPE_NONE = 1
        const val TEMPLATE_TYPE_CUSTOM = 2
        const val TEMPLATE_TYPE_DONG_FENG = 3
    }
}
