/*
 * Concrete cash desk exception that carries a message and its underlying cause.
 */
package com.fenlarex.jalvitro.cashdesk.exception

class GCERealException(override val message: String, val exception: Throwable): GiveCashDeskException(message, exception)
