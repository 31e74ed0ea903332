/*
 * Default binding provider that binds a BaseFragment's required content view through
 * ViewBindingFactory.
 */
package com.fenlarex.home.fragment

import androidx.viewbinding.ViewBinding
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import unnamed.ViewBindingFactory
import unnamed.requireFragmentContentView

val ViewBindingDefaultLambda: (BaseFragment) -> ViewBinding =  fun(fragment:BaseFragment): ViewBinding {
        return ViewBindingFactory.bind(fragment.requireFragmentContentView())
    }
