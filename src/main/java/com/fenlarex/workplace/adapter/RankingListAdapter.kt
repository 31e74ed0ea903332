package com.fenlarex.workplace.adapter

import android.content.Context
import com.fenlarex.workplace.entities.RankingList
import unnamed.TrackEventListener

/**
 * The ranking floor: the like ranking's users (likes as subtitle, opening the ranking list, or the
 * empty-ranking link when nobody is ranked yet), then today's birthdays (opening the birthday link).
 */
class RankingListAdapter(context: Context, private val data: RankingList, trackHelper: TrackEventListener) :
    WorkSectionAdapter(context, trackHelper, 64) {

    override val sectionTitle: String? get() = data.title
    override val moreLinkTitle: String? get() = data.moreLinkTitle
    override val moreLinkUrl: String? get() = data.moreLinkUrl
    override val cards: List<Card> = buildCards()

    private fun buildCards(): List<Card> {
        val cards = ArrayList<Card>()
        data.likeInfo?.let { like ->
            if (like.isEmptyUi) {
                cards.add(Card(like.listImage, like.listTitle, like.linkTitle, like.emptyLinkUrl))
            }
            like.userInfoList.orEmpty().forEach {
                cards.add(Card(it.image, it.name, "${it.likeNum}赞", like.listUrl))
            }
        }
        data.birthdayInfo?.let { birthday ->
            birthday.birthItemList.orEmpty().forEach {
                cards.add(Card(it.image, it.name, birthday.listTitle, birthday.linkUrl))
            }
        }
        return cards
    }
}
