/*
 * Holds the auto-login flag and the nullable refresh token, both mutable after construction.
 */
package com.fenlarex.jalvitro.network.entities

import androidx.annotation.Keep

@Keep
class RefreshTokenEntity {
    /**
     * 是否设置了自动登录
     */
    var is_auto_login = 0

    /**
     * 用于刷新token的参数
     */
    var refresh_token: String? = null
}
