package com.fenlarex.jalvitro.network.entities

import androidx.annotation.Keep

/**
 * api host bean
 */
@Keep
class ApiHostEntity(
    var fenlarexApiHost: String,
    var igeidaoApiHost: String
)
