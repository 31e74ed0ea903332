/*
 * Location callback: with errorCode 0 it stores the position in TimeRangeHelper, otherwise it logs
 * the info as an error.
 */
package com.fenlarex.home.fragment

import com.fenlarex.jalvitro.location.LocationInfo
import com.fenlarex.jalvitro.utils.LogUtil
import unnamed.TimeRangeHelper

val requestLocationLambda:(LocationInfo?)->Unit = fun(info: LocationInfo?) {
    // A null info yields null here, not 0, so it is logged.
    if (info?.errorCode == 0) {
        TimeRangeHelper.setLocation(
            info.longitude,
            info.latitude,
            info.cityCode ?: "",
            info.city ?: ""
        )
    } else {
        LogUtil.e("location error: $info")
    }
}
