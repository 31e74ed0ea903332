/*
 * Supplies a ViewBinding for a BaseFragment by binding the fragment's required content view
 * through ViewBindingFactory.
 */
package com.fenlarex.mine.fragment

import androidx.viewbinding.ViewBinding
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import unnamed.ViewBindingFactory
import unnamed.requireFragmentContentView

class ViewBindingProvider: (BaseFragment) -> ViewBinding{
    override fun invoke(fragment: BaseFragment): ViewBinding {
        val contentView = fragment.requireFragmentContentView()
        // Each invoke builds a new binding, and this class keeps none.
        return ViewBindingFactory.bind(contentView)
    }
}
