package com.fenlarex.home.entities.rsp

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AllCouponsRsp(
    val title: String?,
    val sections: ArrayList<Sections>
) {
    data class Sections(
        @SerializedName("section_name")
        val sectionName: String?,//	string	类目名称
        val values: ArrayList<Value>//	list	类目详情数组
    )

    /**
     * Gson sets fields without Kotlin null checks, so a missing key leaves even non-null title or
     * linkUrl null.
     */
    data class Value(
        @SerializedName("app_id")
        val appId: Int,//	Int	APP ID
        val title: String,//	string	标签名称
        val image: String,//	string	图片地址
        val desc: String,//	string	描述
        @SerializedName("link_url")
        val linkUrl: String,//	string	跳转链接
        var type: Int?
    )
}
