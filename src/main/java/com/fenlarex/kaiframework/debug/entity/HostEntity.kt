/*
 * Serializable data holder pairing the gHostName and iHostName strings.
 */
package com.fenlarex.kaiframework.debug.entity

import java.io.Serializable

data class HostEntity(
    var gHostName: String,
    var iHostName: String
) :
    Serializable
