/*
 * Defers a subclass's loadData to its first resume while not hidden, and loads again after the
 * view is destroyed and recreated.
 */
package com.fenlarex.jalvitro.common.lazyfragment.utils

import androidx.fragment.app.Fragment

abstract class LazyFragment : Fragment() {
    @JvmField
    var loaded = false

    abstract fun loadData()

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            loadData()
            loaded = true
        }
    }

}
