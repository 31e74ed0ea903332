package com.fenlarex.mine.activity

import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ac5

@PageAnnotation
@LoginLabel("资产兑换区")
class SpecialLimitActivity : GatLimitActivity() {

    /**
     * Both fields override the parent's values and carry the ac5 field annotation.
     */
    @field:ac5
    override var mQuotaId = 0

    @field:ac5
    override var mLimitTitle = ""
}
