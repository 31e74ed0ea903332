/*
 * Gson model for the homepage expansion area that splits its entries between a left list and a
 * right side. hasExpand, hasOperate and hasActivity test which parts are present, and left,
 * rightImages and rightBanners each build a new list from them. Operate entries go to left when
 * activities exist and to rightBanners otherwise, so they never appear on both sides. Calling left
 * also writes tag on the scene objects held here.
 */
package com.fenlarex.homepage.entites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 首页扩展区数据类
 * 包含AI场景、节日场景、新手引导、操作列表以及活动列表，均为可选字段
 */
@Keep
data class HomeExpandInfo(

    /**
     * AI场景
     * 这是一个可选字段
     */
    @SerializedName("ai_scene")
    var aiScene: ValueItemInfo? = null,

    @SerializedName("festival_scene")
    val festivalScene: ValueItemInfo? = null,

    /**
     * 新手引导
     * 可选字段
     */
    @SerializedName("new_guide")
    val newGuide: ValueItemInfo? = null,

    /**
     * 操作列表
     * 可选字段
     */
    @SerializedName("operate")
    val operate: List<ValueItemInfo>? = null,

    /**
     * 活动列表
     * 可选字段
     */
    @SerializedName("values")
    val values: List<ValueItemInfo>? = null
){

    /**
     * 判断是否拥有扩展配置。
     *
     * @return 如果存在AI场景、节日场景或新手引导配置，返回true；否则返回false。
     */
    fun hasExpand():Boolean{
        return aiScene != null || festivalScene != null || newGuide != null
    }

    /**
     * 判断是否包含操作项。
     *
     * @return 如果操作列表不为空，返回true；否则返回false。
     */
    fun hasOperate() = !operate.isNullOrEmpty()

    /**
     * 判断是否包含活动数据。
     *
     * @return 如果活动列表不为空，返回true；否则返回false。
     */
    fun hasActivity() = !values.isNullOrEmpty()

    /**
     * 判断是否仅有活动，无其他配置。
     *
     * @return 如果仅有活动且无其他配置，返回true；否则返回false。
     */
    fun onlyActivity() = hasActivity() && !hasExpand() && !hasOperate()

    /**
     * 获取最多两个活动数据。
     *
     * @return 包含最多两个活动数据的列表。
     */
    fun activityValueList():List<ValueItemInfo>{
        // take(2) keeps the first two; five values give the first two, and one value gives a
        // one-item list.
        return if(values.isNullOrEmpty()) arrayListOf() else values.take(2)
    }

    /**
     * 将各种功能模块的配置转换为左侧展示列表。
     * 有活动时操作列表也放在左侧。
     *
     * @return 包含左侧展示的配置项的列表。
     */
    fun left():ArrayList<ValueItemInfo>{
        return arrayListOf<ValueItemInfo>().also { list ->
            newGuide?.let {
                // Tags 3, 2 and 1 mark the scene type on the shared object itself. The list order
                // is guide, festival, then AI.
                it.tag = 3
                list.add(it)
            }
            festivalScene?.let {
                it.tag = 2
                list.add(it)
            }
            aiScene?.let {
                it.tag = 1
                list.add(it)
            }
            // Example: two values and three operate entries put all three operate entries here,
            // and rightBanners stays empty.
            if(hasActivity() && !operate.isNullOrEmpty()){
                list.addAll(operate)
            }
        }
    }

    /**
     * 获取右侧图片列表。
     *
     * @return 包含活动值列表的图片信息列表。
     */
    fun rightImages(): ArrayList<ValueItemInfo> {
        // Holds the same at most two activities as activityValueList, in a new ArrayList.
        return arrayListOf<ValueItemInfo>().also {
            if (!values.isNullOrEmpty()) {
                it.addAll(activityValueList())
            }
        }
    }

    /**
     * 获取右侧横幅列表。
     *
     * @return 没有活动时为操作列表，否则为空列表。
     */
    fun rightBanners():ArrayList<ValueItemInfo>{
        return arrayListOf<ValueItemInfo>().also {
            // The reverse of the check in left: operate entries show here only when there are no
            // activities.
            if(!hasActivity() && !operate.isNullOrEmpty()){
                it.addAll(operate)
            }
        }
    }
}
