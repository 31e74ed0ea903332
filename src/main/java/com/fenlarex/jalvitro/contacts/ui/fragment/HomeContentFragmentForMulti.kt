/*
 * Supplies BaseHomeContentFragment with a multi-choice home adapter. createHomeAdapter builds it
 * with an empty list and map, the provider's selected collection and the check listener, and keeps
 * it for getAdapter. setSelectedCollectionProvider must run before createHomeAdapter, because the
 * provider is lateinit.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.os.Bundle
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.adapters.HomeAdapter
import com.fenlarex.jalvitro.contacts.ui.adapters.HomeMultiAdapter
import unnamed.CheckStateListener as OnCheckStateChangeListener
import unnamed.SelectedCollectionProvider
import unnamed.SectionIndex

class HomeContentFragmentForMulti : BaseHomeContentFragment(){

    private lateinit var mSelectedProvider: SelectedCollectionProvider
    private var mOnCheckStateChangeListener: OnCheckStateChangeListener? = null
    override fun createHomeAdapter(): HomeAdapter {
        val list = ArrayList<Any>()
        val map = LinkedHashMap<Char, SectionIndex>()
        // Rows and sections start empty and are expected to arrive later through the adapter.
        return HomeMultiAdapter(mActivity, list, map, mSelectedProvider.providerSelectedCollection())
            .apply {
                mAdapter = this
                // The listener is copied once, so setting it after this call does not reach the
                // adapter.
                setOnCheckStateChangeListener(mOnCheckStateChangeListener)
            }
    }

    /**
     * Set only in createHomeAdapter, so getAdapter before that throws.
     */
    private lateinit var mAdapter: HomeMultiAdapter

    override fun getAdapter(): HomeAdapter {
        return mAdapter
    }

    fun setOnCheckStateChangeListener(listener: OnCheckStateChangeListener?) {
        mOnCheckStateChangeListener = listener
    }

    fun setSelectedCollectionProvider(l: SelectedCollectionProvider) {
        mSelectedProvider = l
    }

    companion object {
        fun newInstance(specHolder: SpecHolder): HomeContentFragmentForMulti {
            return HomeContentFragmentForMulti().apply {
                arguments = Bundle().apply {
                    putParcelable("extra.spec.holder", specHolder)
                }
            }
        }
    }
}
