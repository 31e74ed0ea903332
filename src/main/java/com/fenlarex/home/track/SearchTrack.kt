/*
 * Defines three analytics events for search: a product or app clicked in the results, a pressed
 * search button, and a summary of a search result. Each one extends TrackEvent with a fixed event
 * name and has a nested Properties class, which callers build and pass to the event's constructor.
 * Gson writes each field under the snake_case key given in SerializedName. @Keep stops shrinking
 * tools from removing or renaming these fields.
 */
package com.fenlarex.home.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

class SearchTrack {

    /**
     * Only sceneId is required here. Every other field defaults to null, so a click on an app can
     * leave the product fields unset, and a click on a product can leave the app fields unset.
     */
    class SearchProductClickEvent(props: Properties) :
        TrackEvent<SearchProductClickEvent.Properties>("search_product_click", props) {

        /**
         * price has no SerializedName, so Gson uses the field name price as its key.
         */
        @Keep
        class Properties(
            @SerializedName("product_code")
            val productCode: String? = null,

            @SerializedName("product_name")
            val productName: String? = null,

            //价格
            val price: Double? = null,

            //购买人次
            @SerializedName("bought_amount")
            val boughtAmount: Int? = null,

            @SerializedName("app_id")
            val appId: String? = null,
            //应用名称
            @SerializedName("app_name")
            val appName: String? = null,

            //点击框位置
            @SerializedName("page_location")
            val pageLocation: Int? = null,
            @SerializedName("scene_id")
            val sceneId: String, //场景
        )
    }

    /**
     * All three properties are required Strings, so a button click cannot be recorded without a
     * keyword, its type and a scene.
     */
    class SearchBtnClickEvent(props: Properties) :
        TrackEvent<SearchBtnClickEvent.Properties>("search_btn_click", props) {

        @Keep
        class Properties(
            @SerializedName("key_word")
            val keyWord: String,

            @SerializedName("key_word_type")
            val keyWordType: String,
            @SerializedName("scene_id")
            val sceneId: String,
        )
    }

    class SearchResultEvent(props: Properties) :
        TrackEvent<SearchResultEvent.Properties>("search_result", props) {

        /**
         * Every field is required. isThereResult is an Int rather than a Boolean, and it sits
         * beside separate counts for products and apps.
         */
        @Keep
        class Properties(
            //关键词
            @SerializedName("key_word")
            val keyWord: String,

            //是否有效	搜索是否有有效结论，如搜到商品或应用
            @SerializedName("is_there_result")
            val isThereResult: Int,

            //商品结果个数
            @SerializedName("product_result_num")
            val productResultNum: Int,

            //应用结果个数
            @SerializedName("app_result_num")
            val appResultNum: Int,

            //场景
            @SerializedName("scene_id")
            val sceneId: String,
        )
    }
}
