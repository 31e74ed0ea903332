/*
 * Carries a recipient's address as a request body: Gson writes the region IDs and the default flag
 * under snake_case keys, and Serializable lets it be put into a Bundle.
 */
package com.fenlarex.mine.entities.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only name has no default, so every caller must supply it; id stays null when omitted.
 */
data class AddressBeanReqDto(
        var id: String? = null,//地址ID
        var name: String,//收件者
        @SerializedName("province_id")
        var provinceId: Int = 0,//省份ID
        @SerializedName("city_id")
        var cityId: Int = 0,//城市ID
        @SerializedName("district_id")
        var districtId: Int? = 0,//区县Id
        @SerializedName("street_id")
        var streetId: Int? = 0,//街道id
        var address: String? = null,
        var mobile: String? = null,
        @SerializedName("is_default")
        var isDefault:Int = 0,
):Serializable
