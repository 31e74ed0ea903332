package com.fenlarex.jalvitro.cashdesk.entity

private const val DEFAULT_DELAY = 5
/**
 * Milliseconds in one second, for converting second counts.
 */
private const val SECONDS = 1000L
const val DEFAULT_REPLACE_TIMES = -1
