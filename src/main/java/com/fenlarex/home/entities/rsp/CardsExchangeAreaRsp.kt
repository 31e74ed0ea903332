/*
 * Builds an exchange-area response from a title and sections alone, leaving cards null.
 */
package com.fenlarex.home.entities.rsp

class CardsExchangeAreaRsp(title: String, sections: ArrayList<BaseExchangeAreaRsp.Sections>) :
    BaseExchangeAreaRsp(
        title,
        sectionsList = sections
    ) {
}
