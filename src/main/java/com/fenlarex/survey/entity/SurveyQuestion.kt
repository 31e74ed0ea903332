/*
 * Holds one survey question that Gson fills from the JSON keys named in the annotations, and
 * carries it between Android components as a Parcelable. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. CREATOR rebuilds instances through that
 * constructor.
 */
package com.fenlarex.survey.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SurveyQuestion(
    @SerializedName("title_key")
    val id: String = "",
    @SerializedName("title")
    val desc: String = "",
    @SerializedName("choice_type")
    val type: Int = 1,//1单选，2多选
    @SerializedName("is_require")
    private val required: Int = 2,//1：是，2：否
    @SerializedName("choice_content")
    val options: List<SurveyOption>? = null
) : Parcelable {

    /**
     * Only type 1 counts as single choice, so 2 or any other value is treated as multiple choice.
     */
    val isSingle: Boolean get() = type == 1

    /**
     * Only 1 means required, so the default 2 makes a question optional.
     */
    val isRequired: Boolean get() = required == 1

    /**
     * A null string read back becomes "", so id and desc are never null after unparceling.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        ArrayList<SurveyOption>().apply {
            // options is always a non-null list after unparceling, even when null was written.
            source.readList(this, SurveyOption::class.java.classLoader)
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(desc)
        dest.writeInt(type)
        dest.writeInt(required)
        dest.writeList(options)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyQuestion> = object : Parcelable.Creator<SurveyQuestion> {
            override fun createFromParcel(source: Parcel): SurveyQuestion = SurveyQuestion(source)
            override fun newArray(size: Int): Array<SurveyQuestion?> = arrayOfNulls(size)
        }
    }
}
