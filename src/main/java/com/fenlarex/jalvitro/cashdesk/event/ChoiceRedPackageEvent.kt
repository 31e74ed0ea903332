/*
 * Event carrying the chosen market instrument number, which may be null.
 */
package com.fenlarex.jalvitro.cashdesk.event

import androidx.annotation.Keep

@Keep
class ChoiceRedPackageEvent(val marketInstrumentNo: String?)
