/*
 * Carries one enterprise entry, which Gson fills from JSON through the SerializedName keys and
 * which Android passes between components as a Parcelable. The secondary constructor and
 * writeToParcel must handle the eight fields in the same order and with the same types, or values
 * shift into the wrong properties. The three query methods turn the raw integer flags into
 * booleans.
 */
package com.fenlarex.jalvitro.login.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EnterpriseEntity(
    @SerializedName("enterprise_id")val id: String = "",
    @SerializedName("enterprise_name")val name: String = "",
    val domain: String = "",
    @SerializedName("is_frozen") private val isFrozen: Int = 0,
    @SerializedName("at_work") private val atWork: Int = 0,
    val username: String? = "",
    val isChoose: Boolean = false,
    @SerializedName("user_type")val userType: Int = 1,
) : Parcelable {

    /**
     * Restores fields in the order writeToParcel wrote them. A null string falls back to empty for
     * the first three fields, but username may stay null. isChoose becomes true only when the
     * stored int is 1, and any other int gives false.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readString(),
        1 == source.readInt(),
        source.readInt()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterpriseEntity> {
            override fun createFromParcel(source: Parcel): EnterpriseEntity =
                EnterpriseEntity(source)

            override fun newArray(size: Int): Array<EnterpriseEntity?> =
                arrayOfNulls(size)
        }
    }


    // 企业是否冻结
    fun beFrozen(): Boolean {
        return isFrozen == 1
    }

    // 企业家属
    fun isFamilyUser(): Boolean {
        return userType == 4
    }

    // 是否在职  0-离职 1-在职
    fun onTheJob(): Boolean {
        return atWork == 1
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(domain)
        writeInt(isFrozen)
        writeInt(atWork)
        writeString(username)
        writeInt((if (isChoose) 1 else 0))
        writeInt(userType)
    }
}
