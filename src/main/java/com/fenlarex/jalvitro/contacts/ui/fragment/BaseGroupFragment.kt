/*
 * Abstract fragment that forwards character-based scrolling to a subclass-supplied
 * BaseDeptFragment and leaves back-press handling to subclasses.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import com.fenlarex.jalvitro.common.fragment.BaseFragment

abstract class BaseGroupFragment : BaseFragment() {
    abstract val contentFragment: BaseDeptFragment
    abstract fun onBackPressed(): Boolean
    fun scrollToPosition(word: Char) {
        contentFragment.scrollToPosition(word)
    }
}
