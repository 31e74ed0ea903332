/*
 * Builds mob_click tracking events that record whether an action succeeded or failed, and hands
 * them to the given TrackEventListener. Both methods fill the same MobClickEvent.Properties: a
 * failure sets fail_reason and a success sets operator, and the other field stays null.
 */
package com.fenlarex.jalvitro.login.helper

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

import unnamed.TrackEventListener

object TrackHelper {

    /**
     * 上报失败
     *
     * @param trackerHelper 埋点上报器
     * @param actionName    动作名称
     * @param failReason    失败原因
     */
    @JvmStatic
    fun trackFailure(
        trackerHelper: TrackEventListener,
        actionName: String,
        failReason: String?,
    ) {
        // The status is always the fixed failure label, and operator stays null.
        trackerHelper.onTrackEvent(
            MobClickEvent(
                MobClickEvent.Properties(
                    actionName = actionName,
                    actionStatus = "失败",
                    failReason = failReason
                )
            )
        )
    }

    /**
     * 上报成功
     * @param trackerHelper 埋点上报器
     * @param actionName    动作名称
     * @param operator      操作人
     */
    @JvmStatic
    fun trackSuccess(
        trackerHelper: TrackEventListener,
        actionName: String,
        operator: String?,
    ) {
        // The status is always the fixed success label, and failReason stays null.
        trackerHelper.onTrackEvent(
            MobClickEvent(
                MobClickEvent.Properties(
                    actionName = actionName,
                    actionStatus = "成功",
                    operator = operator
                )
            )
        )
    }

    /**
     * 全局按钮点击事件
     */
    internal class MobClickEvent(properties: Properties?) :
        TrackEvent<MobClickEvent.Properties?>("mob_click", properties) {

        @Keep
        class Properties internal constructor(
            /**
             * 点击内容
             */
            @SerializedName("action_name")
            val actionName: String,
            /**
             * 状态 成功/失败
             */
            @SerializedName("action_status")
            val actionStatus: String? = null,
            /**
             * 失败原因
             */
            @SerializedName("fail_reason")
            val failReason: String? = null,
            /**
             * 操作人
             */
            @SerializedName("operator")
            val operator: String? = null,
        )
    }
}
