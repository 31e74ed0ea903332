/*
 * Base for cash desk exceptions, which passes the message and cause to Exception.
 */
package com.fenlarex.jalvitro.cashdesk.exception

abstract class GiveCashDeskException(val msg: String, val e: Throwable): Exception(msg, e)
