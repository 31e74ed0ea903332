/*
 * Gson model for a list of enterprises tied to a person, each with its name, domain, staff details
 * and avatar. Status flags arrive as nullable Ints, and each entry turns two of them into Booleans
 * through helper functions. The whole list itself may also be null.
 */
package com.fenlarex.mine.entities

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class EnterprisesEntity(
    @SerializedName("enterprises") val enterprises: ArrayList<EnterpriseEntity>?
) {

    data class EnterpriseEntity(
        @SerializedName("enterprise_id") val enterpriseId: String?,
        @SerializedName("person_id") val personId: String?,
        @SerializedName("enterprise_name") val enterpriseName: String?,
        @SerializedName("domain") val domain: String?,
        @SerializedName("is_frozen") val isFrozen: Int?,
        @SerializedName("at_work") val atWork: Int?,
        @SerializedName("username") val username: String?,
        @SerializedName("staff_no") val staffNo: String?,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("is_current") val isCurrent: Int?
    ) {

        /**
         * True only when the flag is exactly 1; null, 0 or any other value gives false.
         */
        fun isCurrent(): Boolean {
            return isCurrent == 1
        }

        /**
         * Uses the same rule: only an at_work value of 1 counts as working.
         */
        fun isWork(): Boolean {
            return atWork == 1
        }

    }

}
