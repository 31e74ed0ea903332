/*
 * Employee quota exchange area response built on BaseExchangeAreaRsp; appsList filters its
 * sections.
 */
package com.fenlarex.home.entities.rsp

import java.util.ArrayList

/**
 * 员工额度兑换
 *
 */
class QuotaExchangeAreaRsp(
    title: String,//主标题
    secondTitle: String?,    //副标题
    sections: ArrayList<Sections>?,
    cards: ArrayList<BaseExchangeAreaRsp.Card>?
) :
    BaseExchangeAreaRsp(title, secondTitle, sections, cards) {
    fun appsList(): ArrayList<Sections> {
        val appsList: ArrayList<Sections> = ArrayList()
        // Returns a new list holding only sections with a non-empty values list, in original
        // order; a null or empty sectionsList gives an empty list.
        if (!sectionsList.isNullOrEmpty()) sectionsList!!.forEach {
            if (!it.values.isNullOrEmpty()) appsList.add(it)
        }
        return appsList
    }

    fun cardsValueList(): ArrayList<Value> {
        val list: ArrayList<Value> = ArrayList()

        return list
    }
}
