/*
 * Wraps a numeric result code, and isSuccess is true only when it equals 1.
 */
package com.fenlarex.verify.entity

import androidx.annotation.Keep

@Keep
class UpdateFreePayResultEntity (val result: Int){
    val isSuccess: Boolean
        get() = result == RESULT_SWITCH_SUCCESS

    companion object {
        const val RESULT_SWITCH_SUCCESS = 1
    }
}
