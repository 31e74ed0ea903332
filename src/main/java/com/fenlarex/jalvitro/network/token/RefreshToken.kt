/*
 * Immutable holder pairing an access token and a refresh token with an expires_in value.
 */
package com.fenlarex.jalvitro.network.token

import androidx.annotation.Keep

@Keep
data class RefreshToken(
  val access_token: String,
  val expires_in: Long,
  val refresh_token: String,
)
