/*
 * Models a Gson-parsed app catalogue: a list of captioned app groups, the user's own group, an
 * optional card with a link and an image, and a count of apps to show. Every nested type is
 * Serializable, so the whole tree can travel as one object.
 */
package com.fenlarex.home.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The default of 9 for appShowNum applies only to Kotlin constructor calls; the field is nullable,
 * so readers must handle null.
 */
@Keep
data class AllAppEntity(
    @SerializedName("caption_list")
    var captionList: ArrayList<CaptionListBean>,
    @SerializedName("my_app")
    var myApp: CaptionListBean,
    @SerializedName("electronic_card")
    val electronicCard: ElectronicCard? = null,
    @SerializedName("app_show_num")
    var appShowNum: Int? = 9
) : Serializable {

    @Keep
    data class CaptionListBean(
        var title: String,
        var apps: ArrayList<AppsBean>
    ) : Serializable

    @Keep
    data class ElectronicCard(
        @SerializedName("link_url")
        val linkUrl: String? = "",
        @SerializedName("image_url")
        val imageUrl: String? = ""
    ) : Serializable

    /**
     * Only appUrl and seg are nullable strings here; svcFeeTag falls back to 0 when a constructor
     * call omits it.
     */
    @Keep
    data class AppsBean(
        var id: Int,
        var title: String,
        var image: String,
        @SerializedName("link_url")
        val linkUrl: String,
        @SerializedName("app_url")
        val appUrl: String?,
        @SerializedName("action_type")
        val actionType: Int,
        @SerializedName("svc_fee_tag")
        var svcFeeTag: Int = 0,
        var status: Int,
        var type: Int,
        var isEdit: Boolean,
        var seg: String?,
        var titlePosition: Int
    ) : Serializable {
        /**
         * Values compared against status to mark an app as new or old.
         */
        companion object {
            const val STATUS_NEW = 1
            const val STATUS_OLD = 2
        }
    }
}
