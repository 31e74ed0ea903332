/*
 * Event carrying a list of id strings; @Keep stops the shrinker removing or renaming it.
 */
package com.fenlarex.jalvitro.cashdesk.event

import androidx.annotation.Keep

@Keep
class ChoiceMealExpenseEvent(ids: List<String>) {
    val ids = ids
}
