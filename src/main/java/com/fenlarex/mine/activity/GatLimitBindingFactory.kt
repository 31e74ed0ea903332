package com.fenlarex.mine.activity

import androidx.viewbinding.ViewBinding

import com.fenlarex.jalvitro.common.activity.BaseActivity

import unnamed.PtrContentBinding
import unnamed.requireActivityContentView

// Binds the layout to the content view of the given activity.
internal class GatLimitBindingFactory: (BaseActivity) -> ViewBinding {
    /**
     * Used as a (BaseActivity) -> ViewBinding function, so it can be passed wherever a binding
     * factory lambda is expected.
     */
    override fun invoke(activity: BaseActivity): ViewBinding {
        return PtrContentBinding.bind(activity.requireActivityContentView())
    }
}
