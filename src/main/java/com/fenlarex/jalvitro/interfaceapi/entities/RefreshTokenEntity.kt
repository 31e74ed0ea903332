/*
 * Holds a nullable refresh token and an integer auto-login flag that defaults to 0.
 */
package com.fenlarex.jalvitro.interfaceapi.entities

import androidx.annotation.Keep

@Keep
class RefreshTokenEntity {
    var refresh_token: String? = null
    var is_auto_login: Int = 0
}
