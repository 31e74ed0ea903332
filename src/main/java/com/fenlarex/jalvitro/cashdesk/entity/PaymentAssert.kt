package com.fenlarex.jalvitro.cashdesk.entity

/**
 * Plain int result flags: 1 means success, 2 means failure.
 */
const val SUCCESS_FLAG = 1
const val FAIL_FLAG = 2
