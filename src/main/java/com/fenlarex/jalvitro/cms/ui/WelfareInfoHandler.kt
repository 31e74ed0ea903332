/*
 * Takes the result of each welfare load, writes its welfareTotal to a shared static field, and
 * posts WelfareUpdatedEvent so subscribers can refresh; null input does nothing.
 */
package com.fenlarex.jalvitro.cms.ui

import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.homepage.entites.HomeWelfareInfo
import unnamed.AppVersion
import unnamed.WelfareUpdatedEvent

internal class WelfareInfoHandler : (HomeWelfareInfo?) -> Unit {
    override operator fun invoke(homeWelfareInfo: HomeWelfareInfo?) {
        homeWelfareInfo?.let {
            AppVersion.versionName = it.welfareTotal
            BusManager.post(WelfareUpdatedEvent())
        }
    }

    companion object {
        val instance: WelfareInfoHandler = WelfareInfoHandler()
    }
}
