package com.fenlarex.jalvitro.contacts.core.utils

import unnamed.PinyinUtils

/**
 * 字母索引: the letter an employee is listed under in the A-Z side bar.
 */
object PinyinIndexer {

    /** The first letter of a pinyin string, upper case; '#' when it does not start with a letter. */
    fun getIndex(pinyin: String?): Char = PinyinUtils.getFirstLetter(pinyin)
}
