/*
 * Hosts the single-choice contacts home: a header, a search panel and a HomeAllEmployeeFragment
 * child in the contacts_layout container. Listeners from the host are captured in onAttach. During
 * initView they are passed to the panel in initSearchLayout and then to the child in initContent.
 * A child already held by the fragment manager is reused, and one is added only when the container
 * is empty. Search page visibility comes back through onSearchPageChanged, which switches the
 * header and informs the host.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.contacts.ui.SpecHolder

import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.GroupViewClickListener
import unnamed.HeaderViewController
import unnamed.R
import unnamed.ScrollListener
import unnamed.SearchPageListener
import unnamed.SearchPanel
import unnamed.SearchVisibilityListener
import unnamed.WordsCallback

/**
 * 联系人首页
 */
class HomeFragmentForSingle : BaseFragment(), SearchPageListener {

    /**
     * The child is restored or created on first use, which must come after handleArgsBundle has set
     * mSpecHolder.
     */
    private val mHomeFragment: HomeAllEmployeeFragment by lazy {
        childFragmentManager.findFragmentById(R.id.contacts_layout) as? HomeAllEmployeeFragment
            ?: HomeAllEmployeeFragment.newInstance(mSpecHolder)
    }

    private lateinit var mHeaderViewController: HeaderViewController
    private lateinit var mSearchViewController: SearchPanel
    private lateinit var mSpecHolder: SpecHolder

    private var mOnQuerySizeCompleteListener: WordsCallback? = null
    private var mOnEmployeeClickListener: EmployeeClickListener? = null
    private var mOnGroupViewClickListener: GroupViewClickListener? = null
    private var mOnRecyclerViewItemScrollChangeListener: ScrollListener? = null
    private var mOnDepartmentClickListener: DepartmentClickListener? = null
    private var mOnSearchVisibilityChangedListener: SearchVisibilityListener? = null


    companion object {

        /**
         * 创建一个HomeFragment
         */
        fun newInstance(specHolder: SpecHolder): HomeFragmentForSingle {
            val fragment = HomeFragmentForSingle()
            // The spec is stored under the key extra.spec.holder, which handleArgsBundle reads
            // back.
            val arguments = Bundle()
            //将配置文件参数bundle
            arguments.putParcelable("extra.spec.holder", specHolder)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_contacts_home_single

    override fun handleArgsBundle(bundle: Bundle) {
        // Missing arguments fall back to SpecHolder.createDefault, so mSpecHolder is set whenever
        // this method has run.
        mSpecHolder = bundle.getParcelable("extra.spec.holder") ?: SpecHolder.createDefault()
    }

    override fun initView() {
        super.initView()

        // initHeader reads mSpecHolder, and the lazy child is first touched in initContent, so
        // handleArgsBundle must have run before initView.
        initHeader()
        initSearchLayout()
        initContent()
    }

    private fun initContent() {
        val transaction = childFragmentManager.beginTransaction()
        // Listeners are set on both fresh and restored children, so a child found in the manager
        // after re-creation is wired to the current host.
        mHomeFragment.setOnQuerySizeCompleteListener(mOnQuerySizeCompleteListener)
        mHomeFragment.setOnEmployeeClickListener(mOnEmployeeClickListener)
        mHomeFragment.setOnGroupViewClickListener(mOnGroupViewClickListener)
        mHomeFragment.setOnRecyclerViewItemScrollChangeListener(mOnRecyclerViewItemScrollChangeListener)
        // Adding only when the container is empty prevents a second child on top of one the
        // manager restored. When a child already exists, the begun transaction is never committed.
        if (childFragmentManager.findFragmentById(R.id.contacts_layout) == null) {
            transaction.add(R.id.contacts_layout, mHomeFragment).commit()
        }
    }

    private fun initHeader() {
        mHeaderViewController = HeaderViewController(mActivity, mRootView)
        // In single-choice mode the header configures itself; otherwise it only shows the contacts
        // book title.
        if (mSpecHolder.isSingleChoice) {
            mHeaderViewController.setupSingleChoice()
        } else {
            val string: String = getString(R.string.contacts_book)
            mHeaderViewController.setTitle(string)
        }
        mHeaderViewController.backButton.setOnClickListener {
            // Back in the header behaves like the system back button for the hosting activity.
            mActivity.onBackPressed()
        }
    }

    private fun initSearchLayout() {
        mSearchViewController = SearchPanel(
            mActivity,
            mRootView,
            R.id.search_container,
            mSpecHolder,
            childFragmentManager,
            this@HomeFragmentForSingle.mOnEmployeeClickListener,
            this@HomeFragmentForSingle.mOnDepartmentClickListener
        )
        // This fragment learns of search page visibility through onSearchPageChanged.
        mSearchViewController.setPageListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WordsCallback) {
            mOnQuerySizeCompleteListener = context
        }
        if (context is EmployeeClickListener) {
            mOnEmployeeClickListener = context
        }

        if (context is GroupViewClickListener) {
            mOnGroupViewClickListener = context
        }

        if (context is ScrollListener) {
            mOnRecyclerViewItemScrollChangeListener = context
        }

        if (context is DepartmentClickListener) {
            mOnDepartmentClickListener = context
        }

        if (context is SearchVisibilityListener) {
            mOnSearchVisibilityChangedListener = context
        }
    }

    fun scrollToPosition(word: Char) {
        // Does nothing while the fragment is not added to an activity.
        if (!isAdded) return
        mHomeFragment.scrollToPosition(word)
    }

    override fun onSearchPageChanged(isVisible: Boolean) {
        // Unlike the multi-select home, the list stays visible here. Only the header switches to
        // or from its search form, and the host learns the search content visibility.
        if (isVisible) {
            mOnSearchVisibilityChangedListener?.onSearchContentChanged(View.VISIBLE)
            mHeaderViewController.showSearchHeader()
        } else {
            mOnSearchVisibilityChangedListener?.onSearchContentChanged(View.GONE)
            mHeaderViewController.hideSearchHeader()
        }
    }
}
