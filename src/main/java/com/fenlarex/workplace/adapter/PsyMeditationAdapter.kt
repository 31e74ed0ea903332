/*
 * Builds the meditation section: a header when the title is non-empty, then one card per
 * meditation, titled by its track name with its duration as subtitle. A null meditation list gives
 * no cards.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.PsyMeditation
import unnamed.TrackEventListener

/**
 * The meditations: one row per meditation, its duration as subtitle.
 */
class PsyMeditationAdapter(context: Context, private val data: PsyMeditation, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 72) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    override val cards: List<Card> = data.meditations.orEmpty().map { Card(it.image, it.getTrackName(), it.duration, it.linkUrl) }
}
