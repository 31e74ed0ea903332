/*
 * Gson-mapped verification result holding an auth code and a validity time, with the can_get_again
 * integer exposed as a boolean.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayVerifyEntity{

    @SerializedName("auth_code")
    var authCode: String? = null
    private var can_get_again = 0
    //是否能够再次获取
    fun canGetAgain():Boolean{
        return 1 == can_get_again
    }
    var valid_time = 0

    companion object{
        const val SUCCESS = 1
    }
}
