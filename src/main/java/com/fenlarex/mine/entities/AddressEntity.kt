/*
 * Holds one delivery address parsed from JSON, with the Gson serialized names mapping its
 * snake_case keys, and is Serializable so it can be passed around whole. The region has four
 * levels (province, city, district, street), each an id plus a name. A level counts as present
 * only when its id is non-null and its name is non-empty. District and street are only looked at
 * when province and city are both present. formatAddress, getNewFormatAddressInfo and isJsonValid
 * all rely on this rule.
 */
package com.fenlarex.mine.entities

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressEntity
/**
 * 收货地址实体
 */
constructor(
        var id: Int = 0,

        @SerializedName("person_id")
        var personId: Int = 0,
        /**
         * 是否是默认地址
         */
        @SerializedName("is_default") var isDefault: Int = 0,

        var area: String? = null,
        /**
         * 收货人姓名
         */
        var name: String? = null,
        /**
         * 详细地址
         */
        var address: String? = null,
        /**
         * 联系电话
         */
        var mobile: String? = null,

        @SerializedName("time_created")
        var timeCreated: Long = 0,

        @SerializedName("time_modified")
        var timeModified: Long = 0,

        @SerializedName("province_id")
        var provinceId: Int? = null,

        @SerializedName("province_name")
        var provinceName: String? = null,

        @SerializedName("city_id")
        var cityId: Int? = null,

        @SerializedName("city_name")
        var cityName: String? = null,

        @SerializedName("district_id")
        var districtId: Int? = null,

        @SerializedName("district_name")
        var districtName: String? = null,

        @SerializedName("street_name")
        var streetName: String? = null,

        @SerializedName("street_id")
        var streetId: Int? = null) : Serializable {

    // Present region names are joined with no separator. Example: province "A", no city, district
    // "C" gives "A", because the district is only checked inside the city branch.
    fun formatAddress(): String {
        var address = ""
        if (provinceId != null && !TextUtils.isEmpty(provinceName)) {
            address += provinceName
            if (cityId != null && !TextUtils.isEmpty(cityName)) {
                address += cityName
                if (districtId != null && !TextUtils.isEmpty(districtName)) {
                    address += districtName
                }
                if (streetId != null && !TextUtils.isEmpty(streetName)) {
                    address += streetName
                }
            }
        }
        return address
    }

    /**
     * get addressInfo from addressEntity
     * @return addressInfo
     */
    fun getAddressInfo(): AddressInfo {
        // Passes every id/name pair through unchecked, unlike formatAddress, so null ids or empty
        // names reach AddressInfo as they are.
        return AddressInfo(ValueInfo(provinceId, provinceName),
                ValueInfo(cityId, cityName),
                ValueInfo(districtId, districtName),
                ValueInfo(streetId,streetName))
    }

    // Returns null when the province is absent. Otherwise it returns a new entity that holds only
    // the region levels passing the check; id, name, mobile and the other fields stay at their
    // defaults.
    fun getNewFormatAddressInfo():AddressEntity?{
        return if (provinceId == null || TextUtils.isEmpty(provinceName)) {
            null
        } else {
            val addressEntity = AddressEntity()
            addressEntity.provinceId = provinceId
            addressEntity.provinceName = provinceName
            if (cityId == null || TextUtils.isEmpty(cityName)) {
                return addressEntity
            } else {
                addressEntity.cityId = cityId
                addressEntity.cityName = cityName
                if (districtId != null && !TextUtils.isEmpty(districtName)) {
                    addressEntity.districtId = districtId
                    addressEntity.districtName = districtName
                }
                if(streetId != null && !TextUtils.isEmpty(streetName)){
                    addressEntity.streetId = streetId
                    addressEntity.streetName = streetName
                }
                return addressEntity
            }
        }
    }

    /**
     * 解析后的json数据是否有效
     * @return 有效，返回true
     */
    fun isJsonValid(): Boolean {
        // Returns false only when the name, mobile, detailed address and formatted region are all
        // empty.
        return !(TextUtils.isEmpty(name) && TextUtils.isEmpty(mobile) && formatAddress().isEmpty() && TextUtils.isEmpty(address))
    }

}

/**
 * Uses the same id/name rule as the region levels; a null receiver yields false.
 */
fun ValueInfo?.isValid(): Boolean {
    return !(this == null || this.id == null || this.name.isNullOrEmpty())
}
