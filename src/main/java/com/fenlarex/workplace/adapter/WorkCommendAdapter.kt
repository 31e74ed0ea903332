/*
 * Builds the work recommendations section: a header when the title is non-empty, then one card per
 * recommendation with image, title and link, no subtitle and no id.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.WorkCommend
import unnamed.TrackEventListener

/**
 * The work recommendations: the section's title and one row per recommendation.
 */
class WorkCommendAdapter(context: Context, private val data: WorkCommend, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 62) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    /**
     * A null list gives no cards, leaving at most the header.
     */
    override val cards: List<Card> = data.commends.orEmpty().map { Card(it.image, it.title, null, it.linkUrl) }
}
