/*
 * Wraps a numeric switch result so callers can check for success, which is only the value 1.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep

@Keep
class SwitchAutoDeductionAssetResult(val result: Int) {

    fun switchSuccess(): Boolean {
        return result == RESULT_SWITCH_SUCCESS
    }


    companion object {
        //1成功
        const val RESULT_SWITCH_SUCCESS = 1
    }

}
