package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.WorkMainTitleEntity
import unnamed.TrackEventListener

/**
 * A section's title row (my work, health, education), with its "more" link; viewType keeps the
 * sections' title rows apart.
 */
class SectionTitleAdapter(
    context: Context,
    private val title: WorkMainTitleEntity,
    viewType: Int,
    trackHelper: TrackEventListener
) : WorkSectionAdapter(context, trackHelper, viewType) {

    override val sectionTitle: String? get() = title.sectionTitle
    override val moreLinkTitle: String? get() = title.sectionLinkTitle
    override val moreLinkUrl: String? get() = title.sectionLinkUrl
    override val cards: List<Card> = emptyList()
}
