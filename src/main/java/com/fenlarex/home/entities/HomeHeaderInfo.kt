/*
 * Header display state filled from a PrepareInfoEntity by initByPrepareInfoEntity; each group of
 * fields is copied only when its source part is non-null, and otherwise keeps its constructor
 * default or earlier value.
 */
package com.fenlarex.home.entities

import com.fenlarex.home.entities.rsp.PrepareInfoEntity

class HomeHeaderInfo (
    var companyName : String? = "",
    var companyLogo : String ?= "",
    var showCompanyLogo : Boolean?= false,
    var receiveCode : Boolean?= false,
    var payCode : Boolean?=false,
    var payCodeUrl : String?=null,

    var backgroundColor : String?=null,
    var iconFontColor : String?=null,
    var textColor : String?=null,
    ){

    fun initByPrepareInfoEntity(prepareInfoEntity: PrepareInfoEntity) {

        prepareInfoEntity.enterpriseProfile?.apply {
            this@HomeHeaderInfo.companyName = this.companyName
            this@HomeHeaderInfo.companyLogo = this.companyLogo
            // The logo is shown only when templateType is 2; any other value, including null, sets
            // false.
            this@HomeHeaderInfo.showCompanyLogo = this.templateType == 2
        }

        prepareInfoEntity.featureStatusRsp?.apply {
            this@HomeHeaderInfo.payCode = this.isShowPayCode()
            this@HomeHeaderInfo.payCodeUrl = this.payCodeUrl
            this@HomeHeaderInfo.receiveCode =  this.switchQrCodeReceiving()
        }
    }
}
