package com.fenlarex.jalvitro.stepcounter.listener

import java.io.Serializable

/**
 * @Description: 步数回调接口
 */
interface OnStepChangeListener : Serializable {
    /**
     * @param currentStep 当前步数
     */
    fun onStepChanged(currentStep: Int)
}
