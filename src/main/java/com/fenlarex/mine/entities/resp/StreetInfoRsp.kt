/*
 * Holds the street list from a Gson-parsed response; each Street pairs an integer id, declared
 * non-nullable, with an optional name.
 */
package com.fenlarex.mine.entities.resp

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class StreetInfoRsp(
    @SerializedName("street_list")
    val streetList: ArrayList<Street>?
) {
    data class Street(
        @SerializedName("street_id")
        val streetId: Int,
        @SerializedName("street_name")
        val streetName: String?
    )
}
