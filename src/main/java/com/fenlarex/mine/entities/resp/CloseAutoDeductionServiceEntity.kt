/*
 * Wraps the integer result of closing the auto-deduction service; closeSuccess is true only when
 * result equals 1.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep

@Keep
class CloseAutoDeductionServiceEntity(val result: Int) {

    companion object {
        const val RESULT_CLOSE_SUCCESS = 1
    }

    fun closeSuccess(): Boolean {
        return result == RESULT_CLOSE_SUCCESS
    }
}
