/*
 * Turns each app into one card of the shared section layout, keeping the app's id for click
 * tracking. With no section title there is no header row, so the count equals the number of apps.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.App
import unnamed.TrackEventListener

/**
 * The app zone: one row per app, opening the app's link.
 */
class AppZoneAdapter(context: Context, private val data: List<App>, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 60) {

    /**
     * Null title means WorkSectionAdapter adds no header row.
     */
    override val sectionTitle: String? get() = null
    override val moreLinkTitle: String? get() = null
    override val moreLinkUrl: String? get() = null
    override val cards: List<Card> = data.map { Card(it.icon, it.title, null, it.linkUrl, it.id) }
}
