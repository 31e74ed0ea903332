package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep

/**
 * Reply to marking an e-card used or unused; result 1 means the mark was saved.
 */
@Keep
class MarkECardsResultEntity(val result: Int)
