/*
 * Supplies BaseHomeContentFragment with a single-choice HomeAdapter and keeps it for getAdapter.
 * There is no selection provider or check listener here.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.os.Bundle
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.adapters.HomeAdapter

class HomeContentFragmentForSingle : BaseHomeContentFragment() {

    override fun createHomeAdapter(): HomeAdapter {
        // Unlike the multi-choice variant, this one passes null for the list and section map
        // instead of empty collections.
        return HomeAdapter(mActivity, null, null)
            .apply {
                mAdapter = this
            }
    }

    private lateinit var mAdapter: HomeAdapter

    override fun getAdapter(): HomeAdapter {
        return mAdapter
    }

    companion object {
        fun newInstance(specHolder: SpecHolder): HomeContentFragmentForSingle {
            return HomeContentFragmentForSingle().apply {
                arguments = Bundle().apply {
                    putParcelable("extra.spec.holder", specHolder)
                }
            }
        }
    }
}
