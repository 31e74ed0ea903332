/*
 * Provides the multi-select contact search screen by building a search adapter tied to the
 * caller's selected collection and item listener. The host must call
 * setSelectedCollectionProvider, and should call setOnSearchItemSelectedListener, before
 * createSearchAdapter runs, because both are read only at creation. The fragment also listens to
 * the adapter's pack status and hides the soft keyboard on status 2.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.os.Bundle
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.adapters.BaseSearchAdapter
import com.fenlarex.jalvitro.contacts.ui.adapters.SearchResultAdapter as MultiSelectSearchAdapter
import unnamed.ContactSelectionListener as OnSearchItemSelectedListener
import unnamed.SelectedCollectionProvider
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil

/**
 * 多选搜索的Fragment
 */
class SearchFragmentForMulti : BaseSearchFragment(), MultiSelectSearchAdapter.OnPackStatusChangedListener {

  private lateinit var mSelectedProvider: SelectedCollectionProvider

  private var mOnSearchItemSelectedListener: OnSearchItemSelectedListener? = null

  /**
   * Assigned only in createSearchAdapter, so calling getSearchAdapter first throws an
   * uninitialized-property error.
   */
  private lateinit var mAdapter: MultiSelectSearchAdapter

  fun createSearchAdapter(): BaseSearchAdapter {
    // Reads the lateinit provider, so setSelectedCollectionProvider must already have run. The
    // listener passed below is the one set at this moment, and a later setter call does not reach
    // this adapter.
    mAdapter = MultiSelectSearchAdapter(mActivity, ArrayList<Any>(), ArrayList<Any>(),
        mSelectedProvider.providerSelectedCollection())
    mAdapter.setMultiSelectListener(this)
    mAdapter.setOnItemSelectedListener(mOnSearchItemSelectedListener)
    return mAdapter
  }

  fun getSearchAdapter(): BaseSearchAdapter {
    return mAdapter
  }

  override fun onPackStatusChanged(status: Int) {
    // Only status 2 hides the keyboard; every other status is ignored.
    if (status == 2) {
      SoftKeyboardUtil.hideSoftInput(mActivity)
    }
  }

  override fun setOnSearchItemSelectedListener(mOnSearchItemSelectedListener: OnSearchItemSelectedListener?) {
    this.mOnSearchItemSelectedListener = mOnSearchItemSelectedListener
  }

  override fun setSelectedCollectionProvider(mSelectedProvider: SelectedCollectionProvider) {
    this.mSelectedProvider = mSelectedProvider
  }

  companion object {

    /**
     * Keywords and spec holder travel in the fragment arguments under "key_keywords" and
     * "extra.spec.holder", so they are kept when the system recreates the fragment.
     */
    fun newInstance(keywords: String, specHolder: SpecHolder): SearchFragmentForMulti {
      val searchFragment = SearchFragmentForMulti()
      val args = Bundle()
      args.putString("key_keywords", keywords)
      args.putParcelable("extra.spec.holder", specHolder)
      searchFragment.arguments = args
      return searchFragment
    }
  }
}
