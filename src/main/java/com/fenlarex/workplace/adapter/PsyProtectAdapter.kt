/*
 * Flattens every protect group into one run of cards, keeping group order and then picture order,
 * under one header shown only when the title is non-empty. Groups of 2 and 3 pictures give 5
 * cards.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.PsyProtectInfo
import unnamed.TrackEventListener

/**
 * The psychological protection floor: every picture of every protect group, in order.
 */
class PsyProtectAdapter(context: Context, private val data: PsyProtectInfo, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 66) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    /**
     * Null group lists and null picture lists both count as empty, so they add no cards.
     */
    override val cards: List<Card> = data.protectList.orEmpty().flatMap { it.protects.orEmpty() }.map { Card(it.imgUrl, it.getTrackName(), it.subtitle, it.linkUrl, it.appId) }
}
