/*
 * Builds the reading section: a header when the title is non-empty, then one card per article,
 * titled by its track name, its tags joined by spaces as subtitle.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.Reading
import unnamed.TrackEventListener

/**
 * The reading section: one row per article, its tags as subtitle.
 */
class ReadingAdapter(context: Context, private val data: Reading, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 74) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    /**
     * Tags "a" and "b" become "a b"; null tags give a null subtitle, which WorkSectionAdapter
     * hides.
     */
    override val cards: List<Card> = data.psyInfos.orEmpty().map { Card(it.image, it.getTrackName(), it.tags?.joinToString(" "), it.linkUrl) }
}
