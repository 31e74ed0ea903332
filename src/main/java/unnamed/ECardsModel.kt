package unnamed

import com.fenlarex.mine.entities.ECardsEntity
import com.fenlarex.mine.entities.req.MarkECardsStatusReqDto
import com.fenlarex.mine.entities.resp.MarkECardsResultEntity
import io.reactivex.Observable

/**
 * The e-card (电子卡券) calls: one page of cards, and marking a card used or unused.
 */
class ECardsModel {

    /** Query keys since_id, page_size and status, as ECardsPresenter fills them. */
    fun getECards(query: Map<String, Any>): Observable<ECardsEntity> =
        ApiClient.getInstance().get("api/v1/my/ecards/list", query, ECardsEntity::class.java)

    /** Posts status and card_no. */
    fun markECardsStatus(dto: MarkECardsStatusReqDto): Observable<MarkECardsResultEntity> =
        ApiClient.getInstance().post("api/v1/my/ecards/mark_status", dto, MarkECardsResultEntity::class.java)
}
