/*
 * Parcelable holder of a mini program's app id, path and version, carried inside a share request
 * between activities.
 */
package com.fenlarex.kaiframework.share.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 跳转小程序信息
 */
@Keep
data class MiniProgramInfo(
    //跳转小程序原始id
    val appId: String,
    //跳转的path，例如""pages/userinfo/userinfo?userId=11111&code=222222""
    val path: String?,

    /**
     * 小程序版本
     * */
    val envVersion: Int = 0
) : android.os.Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null app id becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(path)
        parcel.writeInt(envVersion)
    }

    /**
     * Creator that Android uses to rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<MiniProgramInfo> {
        override fun createFromParcel(parcel: Parcel): MiniProgramInfo {
            return MiniProgramInfo(parcel)
        }

        override fun newArray(size: Int): Array<MiniProgramInfo?> {
            return arrayOfNulls(size)
        }
    }


}
