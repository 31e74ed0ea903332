/*
 * Defines an exception that takes a message and a non-null cause, passing both to
 * GiveCashDeskException.
 */
package com.fenlarex.jalvitro.cashdesk.exception

class GCEBizException(override val message: String, val exception: Throwable) :
    GiveCashDeskException(message, exception)
