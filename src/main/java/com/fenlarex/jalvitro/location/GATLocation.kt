package com.fenlarex.jalvitro.location

import android.content.Context

import com.amap.api.location.AMapLocationClient

import unnamed.LocationObservable

class GATLocation(@JvmField val context: Context) {

    /**
     * 构造对象
     * @param isOnce 是否单次定位
     * @param isCache 是否缓存定位
     */
    fun createLocationClient(isOnce: Boolean, isCache: Boolean): LocationObservable {
        // Each call returns a new observable; nothing here is shared between calls.
        return LocationObservable(context, isOnce, isCache)
    }

    /***
     * 更新 隐私政策 同意 状态
     * @param isAgree 隐私政策 是否同意
     */
    fun setPrivacyAgree(context: Context, isAgree: Boolean) {
        // Uses the context passed in, not the one held by this class; the AMap SDK expects consent
        // before a location client is created.
        AMapLocationClient.updatePrivacyAgree(context, isAgree)
    }

    /**
     * 更新 隐私政策 展示 状态
     * @param isContains 是否包含 隐私政策
     * @param isShow 是否 显示 隐私政策
     */
    fun setPrivacyShow(context: Context, isContains: Boolean, isShow: Boolean) {
        AMapLocationClient.updatePrivacyShow(context, isContains, isShow)
    }
}
