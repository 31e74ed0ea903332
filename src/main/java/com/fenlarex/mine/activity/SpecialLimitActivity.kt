package com.fenlarex.mine.activity

import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.PageProperty

@PageAnnotation
@LoginLabel("资产兑换区")
class SpecialLimitActivity : GatLimitActivity() {

    /**
     * Both fields override the parent's values and carry the PageProperty field annotation.
     */
    @field:PageProperty
    override var mQuotaId = 0

    @field:PageProperty
    override var mLimitTitle = ""
}
