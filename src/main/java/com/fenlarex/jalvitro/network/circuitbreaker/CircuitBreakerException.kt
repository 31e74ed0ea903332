package com.fenlarex.jalvitro.network.circuitbreaker

/**
 * Raised instead of sending a request whose path LockManager holds locked; NetErrorMapper turns it
 * into code -1004.
 */
class CircuitBreakerException(message: String) : Exception(message)
