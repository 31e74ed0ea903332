/*
 * Gson maps one meal-expense JSON object onto this data class, with every server field nullable;
 * isSelect and canOverlay have no @SerializedName, start false and are mutable so they can be
 * changed after parsing.
 */
package com.fenlarex.jalvitro.cashdesk.entity.rsp

import com.google.gson.annotations.SerializedName

data class MealExpense(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("expired_time")
    val expiredTime: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("original_owner_id")
    val originalOwnerId: Int?,
    @SerializedName("owner_id")
    val ownerId: Int?,
    @SerializedName("sender_id")
    val senderId: Int?,
    @SerializedName("sender_name")
    val senderName: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    var isSelect: Boolean = false,
    var canOverlay: Boolean = false
) {
    /**
     * True only when senderName is non-empty and ownerId equals originalOwnerId; for example,
     * ownerId 5, originalOwnerId 5 and an empty senderName give false.
     */
    fun isOriginSelf() = ((!senderName.isNullOrEmpty()) && ownerId == originalOwnerId)

    /**
     * Compares only the ids, so two null ids also count as equal.
     */
    fun isSelf() = ownerId == originalOwnerId
}
