/*
 * Exchange area with a title and sections, passed as sectionsList.
 */
package com.fenlarex.home.entities.rsp

import java.util.ArrayList

class SectionsExchangeAreaRsp(
    title: String,
    sections: ArrayList<Sections>
) : BaseExchangeAreaRsp(title, sectionsList = sections)
