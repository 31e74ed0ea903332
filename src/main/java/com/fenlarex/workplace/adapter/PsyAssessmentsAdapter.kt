/*
 * Builds the assessments section: a header when the title is non-empty, then one card per
 * assessment using its track name as title and its subtitle. No id is passed, so clicks are
 * tracked with an empty id.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.PsyAssessments
import unnamed.TrackEventListener

/**
 * The psychological assessments: one row per assessment.
 */
class PsyAssessmentsAdapter(context: Context, private val data: PsyAssessments, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 70) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    override val cards: List<Card> = data.assessments.orEmpty().map { Card(it.image, it.getTrackName(), it.subtitle, it.linkUrl) }
}
