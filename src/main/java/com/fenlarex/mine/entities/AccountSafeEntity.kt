/*
 * Gson model for account-safety settings grouped as a list of lists, with helpers that test which
 * groups are empty.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountSafeEntity(val list: List<List<AccountSafeBean>>) {
    data class AccountSafeBean(
        val title: String,
        val content: String,
        @SerializedName("config_key") val configKey: String,
        @SerializedName("edit_person_self") val editPersonSelf: Int = 1
    ) {
        /**
         * Only the value 2 disables editing; the default 1 or any other value does not.
         */
        fun disEditPersonSelf() = editPersonSelf == 2
    }

    fun isAllListNullOrEmpty() = list.isEmpty()
    fun isFirstListNullOrEmpty() = list.firstOrNull().isNullOrEmpty()
    /**
     * True only with two or more groups and a non-empty last one: [[a],[]] gives false, [[],[b]]
     * gives true.
     */
    fun isLastListNotNullOrEmpty() = !list.lastOrNull().isNullOrEmpty() && list.size > 1
}
