/*
 * Turns the books data into a section: a header when the title is non-empty, then one card per
 * content entry with its image, title, link and app id. Null content gives no cards.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.Books
import unnamed.TrackEventListener

/**
 * The books section: one row per book.
 */
class BooksAdapter(context: Context, private val data: Books, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 78) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    override val cards: List<Card> = data.content.orEmpty().map { Card(it.image, it.title, null, it.linkUrl, it.appId) }
}
