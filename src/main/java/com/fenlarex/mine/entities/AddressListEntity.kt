/*
 * Holds a list of address records as Gson-mapped, Serializable data classes, where @SerializedName
 * maps snake_case JSON keys onto camelCase fields and the outer class only wraps the nullable list
 * of nested beans.
 */
package com.fenlarex.mine.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressListEntity(var addresses: ArrayList<AddressesBean>? = null) : Serializable {

    /**
     * Every parameter has a default, so non-null numbers become 0 when absent, while the province,
     * city and district ids stay null, letting a missing region differ from id 0.
     */
    data class AddressesBean(
        var id: Int = 0,
        @SerializedName("person_id")
        var personId: Int = 0,
        @SerializedName("is_default")
        var isDefault: Int = 0,
        var area: String? = null,
        var name: String? = null,
        @SerializedName("street_name")
        var streetName: String? = null,
        var address: String? = null,
        var mobile: String? = null,
        @SerializedName("time_created")
        var timeCreated: Long = 0,
        @SerializedName("time_modified")
        var timeModified: Long = 0,
        @SerializedName("province_id")
        var provinceId: Int? = null,
        @SerializedName("city_id")
        var cityId: Int? = null,
        @SerializedName("district_id")
        var districtId: Int? = null
    ) : Serializable
}
