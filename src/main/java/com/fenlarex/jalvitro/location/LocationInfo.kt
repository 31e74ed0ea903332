package com.fenlarex.jalvitro.location

import androidx.annotation.Keep

/**
 * 定位数据描述
 */
@Keep
data class LocationInfo(
    /**
     * 纬度
     */
    var latitude: Double = 0.0,
    /**
     * 经度
     */
    var longitude: Double = 0.0,
    /**
     * 省
     */
    val province: String? = null,
    /**
     * 市
     */
    val city: String? = null,
    /**
     * 县/区/县级市
     */
    val district: String? = null,
    /**
     * 城市代码
     */
    val cityCode: String? = null,
    /**
     * 区域编码
     */
    val adCode: String? = null,
    /**
     * 详细地址
     */
    val address: String? = null,
    /**
     * 国家
     */
    val country: String? = null,
    /**
     * 兴趣点
     */
    val poiName: String? = null,
    /**
     * 街道
     */
    val street: String? = null,
    /**
     * 门牌号
     */
    val streetNum: String? = null,
    /**
     * 当前AOI名称
     */
    val aoiName: String? = null,
    /**
     * 室内楼层信息
     */
    val floor: String? = null,
    /**
     * 定位错误码
     */
    var errorCode: Int,
    /**
     * 错误描述
     */
    val errorInfo: String? = null,
    /**
     * 错误详细描述
     */
    val locationDetail: String? = null,
    /**
     * 位置信息描述
     */
    val description: String? = null,
    /**
     * 定位类型
     */
    val locationType: Int,
    /**
     * GPS的状态
     */
    val gpsStatus: Int,
    /**
     * 定位是否是模拟的
     */
    var isMock: Boolean,
    /**
     * 是否虚拟定位
     */
    var isVirtual: Boolean? = null,
    /**
     * 虚拟定位 检测 项目
     */
    var virtualCheckDetail: String? = null
)
