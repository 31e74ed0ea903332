/*
 * Provides the single-select contact search screen, whose adapter starts with two empty lists. It
 * registers the fragment as the adapter's "more contacts" listener, which opens EmpSearchActivity
 * with the current keywords and spec holder. Arguments are packed the same way as in the
 * multi-select variant.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.os.Bundle
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.activity.EmpSearchActivity
import com.fenlarex.jalvitro.contacts.ui.adapters.BaseSearchAdapter
import unnamed.ContactSearchAdapter as SingleSelectSearchAdapter

/**
 * 单选搜索的Fragment
 */
class SearchFragmentForSingle : BaseSearchFragment(), SingleSelectSearchAdapter.OnMoreContactsClickListener {

  private lateinit var mAdapter: SingleSelectSearchAdapter

  /**
   * The adapter is recreated on each call and the field always points at the latest one, which
   * getSearchAdapter returns.
   */
  fun createSearchAdapter(): BaseSearchAdapter {
    mAdapter = SingleSelectSearchAdapter(mActivity, ArrayList(), ArrayList(), moreContactsListener = this)
    return mAdapter
  }

  fun getSearchAdapter(): BaseSearchAdapter {
    return mAdapter
  }

  /**
   * Passes on the fragment's current mKeywords and mSpecHolder, so the opened search continues
   * with the same query and settings.
   */
  override fun onMoreContactsClick() {
    EmpSearchActivity.start(mActivity, mKeywords, mSpecHolder)
  }

  companion object {

    fun newInstance(keywords: String, specHolder: SpecHolder): SearchFragmentForSingle {
      val searchFragment = SearchFragmentForSingle()
      val args = Bundle()
      args.putString("key_keywords", keywords)
      args.putParcelable("extra.spec.holder", specHolder)
      searchFragment.arguments = args
      return searchFragment
    }
  }
}
