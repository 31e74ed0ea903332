/*
 * Flattens the inherited section list into one row list for an adapter: each section with values
 * contributes a header row and then its values, each tagged with the section name, adapter type 0
 * and a gap flag.
 */
package com.fenlarex.home.entities.rsp

import java.util.ArrayList

class PointExchangeAreaRsp(title: String, secondTitle: String?, sections: ArrayList<Sections>?, cards: ArrayList<Card>?) :
    BaseExchangeAreaRsp(title, secondTitle, sections, cards) {


    fun appsList(): ArrayList<Value> {
        val list = ArrayList<Value>()

        // A null or empty section list yields an empty list, and sections with no values are
        // skipped without a header.
        if (sectionsList.isNullOrEmpty()) {
            return list
        }


        sectionsList?.forEach {
            if (it.values.isNullOrEmpty()) {
                return@forEach
            }

            // section header row
            list.add(Value(0, it.sectionName, "", "", "", "", 0, 1, 0))

            it.values?.forEachIndexed { index: Int, value: Value ->
                value.seg = it.sectionName
                value.adapterType = 0
                // Only even indexes that are not the last get a gap: with 5 values, indexes 0 and
                // 2 show one, while 1, 3 and 4 do not.
                var showGap = index % 2 == 0
                if (showGap) {
                    showGap = ((it.values?.size ?: 0) - 1) > index;
                }
                value.isShowGap = showGap
                list.add(value)
            }
        }
        return list
    }
}
