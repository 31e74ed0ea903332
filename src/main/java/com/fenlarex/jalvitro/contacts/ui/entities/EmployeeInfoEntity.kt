package com.fenlarex.jalvitro.contacts.ui.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *  "uid": "12394",
 *  "at_work": 1,
 *  "extra": [{
 *      "gat_label_id": 1,
 *      "label": "头衔",
 *      "label_value": "UI设计师"
 *  }]
 */
@Keep
data class EmployeeInfoEntity(
    val uid: String,            //员工id
    val avatar: String,         //头像
    val name: String,           //姓名
    @SerializedName("emp_code")
    val jobCode: String,        //工号
    val email: String,          //邮箱
    val telephone: String,      //手机号
    @SerializedName("at_work")
    private val atWork: Int = 0,        //在职状态
    val extra: List<EmployeeExtraInfoEntity>?,
) {
    /**
     * Only an at_work value of 2 counts as off work; 0 (the default when absent) and 1 do not.
     */
    fun offWork(): Boolean {
        return atWork == 2
    }
}
