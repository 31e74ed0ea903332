/*
 * Builds the education section: a header when the title is non-empty, then one card per content
 * entry carrying image, title, link and app id. Null content yields a header only, or nothing when
 * the title is empty too.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.EducationZone
import unnamed.TrackEventListener

/**
 * The education zone: one row per zone.
 */
class EducationZoneAdapter(context: Context, private val data: EducationZone, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 76) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    override val cards: List<Card> = data.content.orEmpty().map { Card(it.image, it.title, null, it.linkUrl, it.appId) }
}
