/*
 * Posts a RefreshEvent on BusManager when invoked as a (JSONArray) -> Unit callback, as in
 * GLoadingView's tab request.
 */
package com.fenlarex.jalvitro.cms.widgets

import com.fenlarex.jalvitro.utils.BusManager
import org.json.JSONArray
import unnamed.RefreshEvent

object RefreshEventPoster : (JSONArray) -> Unit {
    override fun invoke(tabs: JSONArray) {
        postRefresh(tabs)
    }

    fun postRefresh(tabs: JSONArray) {
        BusManager.post(RefreshEvent())
    }

}
