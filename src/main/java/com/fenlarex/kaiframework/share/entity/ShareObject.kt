package com.fenlarex.kaiframework.share.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One share to one platform, handed between the share screens as the "key_share_obj" extra.
 * shareType: 101 text, 102 web page, 103 image, 104 file. sharePlatform is one bit: 1 QQ,
 * 2 QQ zone, 4 WeChat, 8 WeChat timeline, 32 DingTalk, 64 WeWork, 128 address book.
 * A null text argument is kept as an empty string.
 */
@Keep
class ShareObject(
    title: String? = null,
    content: String? = null,
    targetUrl: String? = null,
    imageUrl: String? = null,
    type: Int = 0,
    sharePlatform: Int = 0,
    imageLocalPath: String? = null,
    fileLocalPath: String? = null,
    shareContent: String? = null,
    platformExtra: PlatformExtra? = null,
    wxMiniProgram: MiniProgramInfo? = null
) : Parcelable {
    var title: String = title ?: ""
    var content: String = content ?: ""
    var targetUrl: String = targetUrl ?: ""
    var imageUrl: String = imageUrl ?: ""
    var shareType: Int = type
    var sharePlatform: Int = sharePlatform
    var imageLocalPath: String = imageLocalPath ?: ""
    var fileLocalPath: String = fileLocalPath ?: ""
    var shareContent: String = shareContent ?: ""
    var platformExtra: PlatformExtra? = platformExtra
    var wxMiniProgram: MiniProgramInfo? = wxMiniProgram

    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PlatformExtra::class.java.classLoader),
        parcel.readParcelable(MiniProgramInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(targetUrl)
        parcel.writeString(imageUrl)
        parcel.writeInt(shareType)
        parcel.writeInt(sharePlatform)
        parcel.writeString(imageLocalPath)
        parcel.writeString(fileLocalPath)
        parcel.writeString(shareContent)
        parcel.writeParcelable(platformExtra, flags)
        parcel.writeParcelable(wxMiniProgram, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareObject> {
        override fun createFromParcel(parcel: Parcel): ShareObject {
            return ShareObject(parcel)
        }

        override fun newArray(size: Int): Array<ShareObject?> {
            return arrayOfNulls(size)
        }
    }
}
