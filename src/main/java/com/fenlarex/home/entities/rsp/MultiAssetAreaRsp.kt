/*
 * Gson model for a multi-asset area response: a title plus display zones, each holding typed
 * sections of items. cardsAndAppsZone turns every zone into a TypeDisplayZone that carries the
 * response title, the zone name, and at most one cards list and one apps list chosen by section
 * type. Item also derives a tracking id, falling back to its numeric app id.
 */
package com.fenlarex.home.entities.rsp

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.utils.CollectionUtils
import java.io.Serializable

class MultiAssetAreaRsp(
    var title: String = "",
    @SerializedName("display_zone_list")
    var displayZoneList: ArrayList<DisplayZone>? = null
) : Serializable {

    companion object {
        /**
         * 0：普通item
         */
        const val TYPE_OF_ITEM = 0
        /**
         * 1：section标题
         */
        const val TYPE_OF_TITLE = 1
        /**
         * 3：section头部和底部
         */
        const val TYPE_OF_HEADER_FOOTER = 3
        /**
         * 5：section底部
         */
        const val TYPE_OF_FOOTER = 5

        /**
         * 1:权益类
         */
        const val SECTION_TYPE_CARDS=1

        /**
         * 2:应用类
         */
        const val SECTION_TYPE_APPS=2
    }
    data class DisplayZone(
        @SerializedName("second_title")
        var category: String,//section名字

        @SerializedName("values")
        var sectionList: ArrayList<Sections>?,//卡券区域列表
    )

    data class Sections(
        @SerializedName("section_name")
        var sectionKind: String,//区域名称

        @SerializedName("section_type")
        var sectionType: Int,

        @SerializedName("values")
        var itemList: ArrayList<Item>?,//具体几个区域
    ){
        /**
         * Compares with the literal 1, the same value as SECTION_TYPE_CARDS, as isApps does with
         * 2. A section of any other type is neither and is skipped by TypeDisplayZone.
         */
        fun isCards(): Boolean {
            return sectionType==1
        }
        fun isApps(): Boolean{
            return sectionType==2
        }
    }

    /**
     * getTrackId returns track_app_id when it is non-empty, otherwise appId as text; for example,
     * appId 42 with no track id gives "42".
     */
    data class Item(
        @SerializedName("app_id")
        var appId: Int = 0,
        var title: String = "",
        var image: String = "",
        @SerializedName("track_app_id")
        private val trackId: String? = null,
        var desc: String = "",
        @SerializedName("link_url")
        var linkUrl: String = "",
        @SerializedName("app_url")
        val appUrl: String? = "",
        @SerializedName("action_type")
        val actionType: Int = 0,
        var adapterType: Int = 0,
        var titlePosition:Int=0,
        var isShowGap:Boolean=false,
        var seg:String?=null,
        var status: Int = 0,
        @SerializedName("foot_remark")
        var footRemark: String? = ""
    ) : Serializable{
        /**
         * Only status 1 counts as new; every other value gives false.
         */
        fun isNew(): Boolean {
            return status==1
        }

        //获取一下TrackId
        fun getTrackId(): String = if (trackId.isNullOrEmpty()) appId.toString() else trackId

    }

    data class TypeDisplayZone(
        var title: String,//全局Title
        var sectionName: String="",
        var cardSecondTitle: String="",//Section头标题
        var cards: ArrayList<Item> = ArrayList(),
        var appSecondTitle:String="",
        var apps:ArrayList<Item> = ArrayList()
    ):Serializable {
        /**
         * Sections are scanned in order, so if two sections share a type, the later one overwrites
         * the earlier title and list. A null itemList becomes an empty list, and a non-null one is
         * assigned by reference, not copied.
         */
        constructor(
            displayZone: DisplayZone,
            title:String): this(title) {
            sectionName = displayZone.category

            displayZone.sectionList?.forEach {
                if (it.isCards()){
                    cardSecondTitle = it.sectionKind
                    cards = it.itemList ?: ArrayList()
                }
                if(it.isApps()){
                    appSecondTitle = it.sectionKind
                    apps = it.itemList ?: ArrayList()
                }
            }
        }

        fun hasCards() = cards.isNotEmpty()
        fun hasApps() = !CollectionUtils.isEmpty(apps)

    }

    //权益项展示区:拆分一下显示分组
    fun cardsAndAppsZone():List<TypeDisplayZone> {
        // Produces one entry per zone, in source order. A null displayZoneList yields an empty
        // list.
        val items = ArrayList<TypeDisplayZone>()
        displayZoneList?.forEach {
            items.add(TypeDisplayZone(it,title))
        }
        return items
    }

}
