/*
 * Builds the AI counselling entry as exactly one card from the image, title and help link, with no
 * subtitle, no id and no header row. The card is built even when these fields are null.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.PsyAi
import unnamed.TrackEventListener

/**
 * The AI counselling entry: one row opening its help link.
 */
class PsyAiAdapter(context: Context, private val data: PsyAi, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 68) {

    override val sectionTitle: String? get() = null
    override val moreLinkTitle: String? get() = null
    override val moreLinkUrl: String? get() = null
    /**
     * A single card whatever the data, so the section always has one row.
     */
    override val cards: List<Card> = listOf(Card(data.image, data.title, null, data.helpLinkUrl))
}
