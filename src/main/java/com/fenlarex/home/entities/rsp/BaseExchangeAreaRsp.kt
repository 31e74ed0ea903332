/*
 * Holds a Gson-parsed exchange-area response: a title plus optional lists of sections and cards,
 * each grouping Value entries. Both accessor methods build fresh lists that skip groups whose
 * values are null or empty. cardsList() also copies each kept card's section name into its values'
 * seg field.
 */
package com.fenlarex.home.entities.rsp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseExchangeAreaRsp(
    var title: String,
    @SerializedName("second_title") var secondTitle: String? = null,
    @SerializedName("sections_list") var sectionsList: ArrayList<Sections>? = null,
    @SerializedName("cards") var cardsList: ArrayList<Card>? = null
) : Serializable {
    companion object {
        const val TYPE_OF_ITEM = 0
        const val TYPE_OF_TITLE = 1
        const val TYPE_OF_HEADER_FOOTER = 3
    }

    data class Sections(
        @SerializedName("section_name") var sectionName: String,
        var values: ArrayList<Value>?
    )

    data class Card(
        @SerializedName("section_name") var sectionName: String,
        var values: ArrayList<Value>?
    )

    data class Value(
        @SerializedName("app_id") var appId: Int,
        var title: String,
        var image: String,
        var desc: String,
        @SerializedName("link_url") var linkUrl: String,
        @SerializedName("app_url") val appUrl: String?,
        @SerializedName("action_type") val actionType: Int,
        var adapterType: Int = 0,
        var titlePosition: Int = 0,
        var isShowGap: Boolean = false,
        @SerializedName("track_app_id") private val trackId: String? = null,
        var seg: String? = null,
        var status: Int = 0, // 是否是新应用（1：新应用）
        @SerializedName("foot_remark") var footRemark: String? = ""
    ) {

        // Falls back to the app id when no tracking id is given
        fun getTrackId(): String = if (trackId.isNullOrEmpty()) appId.toString() else trackId

        /**
         * Only status 1 counts as new; the default 0 and any other value do not.
         */
        fun isNew(): Boolean = status == 1
    }

    /**
     * The list is new, but its cards and values are the parsed objects, so the seg writes change
     * them in place. Example: card "A" with two values gives both values seg "A"; a card with null
     * or empty values is dropped, and its values keep their seg.
     */
    fun cardsList(): ArrayList<Card> {
        val list = ArrayList<Card>()
        cardsList?.forEach { card ->
            card.values.let {
                if (it.isNullOrEmpty().not()) {
                    card.values?.forEach {
                        it.seg = card.sectionName
                    }
                    list.add(card)
                }
            }
        }
        return list
    }

    /**
     * Keeps sections with non-null, non-empty values in their original order, and a null
     * sectionsList yields an empty list; unlike cardsList(), it leaves seg untouched.
     */
    fun sectionList(): ArrayList<Sections> {
        val list = ArrayList<Sections>()
        sectionsList?.let { it ->
            if (!it.isNullOrEmpty()) {
                it.forEach { sections ->
                    sections.values.let { values ->
                        if (values.isNullOrEmpty().not()) {
                            list.add(sections)
                        }
                    }
                }
            }
        }
        return list
    }
}
