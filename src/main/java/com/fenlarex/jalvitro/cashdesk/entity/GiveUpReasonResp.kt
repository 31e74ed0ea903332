/*
 * Wraps the give-up reasons response, where each reason map holds display text under "value" and a
 * request code under "key"; getReasons feeds the UI list, and selectReason turns the chosen list
 * positions back into codes.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep

import com.fenlarex.jalvitro.utils.CollectionUtils
import com.fenlarex.jalvitro.utils.LogUtil

/**
 * 放弃支付响应数据
 */
@Keep
data class GiveUpReasonResp(
    val result: Boolean,
    val reason: List<Map<String, String>>,
    val title: String
) {
    companion object {
        private const val REASON_KEY = "key"
        private const val REASON_VALUE = "value"
    }

    /**
     * 获取可以放弃支付的原因，UI展示
     */
    fun getReasons(): Array<String> {
        return reason.map {
            it[REASON_VALUE] ?: ""
        }.toTypedArray()
    }

    /**
     * 获取指定的原因，接口调用
     */
    fun selectReason(selectIndex: Array<Int>?): Array<String>? {
        val result = if (!CollectionUtils.isEmpty(reason) && !CollectionUtils.isEmpty(selectIndex)) {
            val selected = selectIndex?.map {
                // Each index must be a valid position in reason; a reason without a key yields an
                // empty string.
                reason[it][REASON_KEY] ?: ""
            }?.toTypedArray() ?: emptyArray()
            LogUtil.d("reason", selected.toString())
            selected
        } else {
            null
        }
        return result
    }
}
