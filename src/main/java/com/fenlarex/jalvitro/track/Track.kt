package com.fenlarex.jalvitro.track

import com.fenlarex.application.GiveApplication
import unnamed.EventPoster

/**
 * Counts a user action that has no event class of its own: eventId names it, action is what was
 * done, label what it was done to, value a number for it (an app id, for example), if it has one.
 */
object Track {

    @JvmStatic
    @JvmOverloads
    fun onEvent(eventId: String, action: String, label: String?, value: Float? = null) {
        val props = hashMapOf<String, Any?>("action" to action, "label" to label, "value" to value)
        EventPoster.post(GiveApplication.appHolder.application, TrackEvent(eventId, props))
    }
}
