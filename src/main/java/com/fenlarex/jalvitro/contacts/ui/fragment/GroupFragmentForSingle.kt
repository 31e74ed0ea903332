/*
 * Shows a single department browser: a breadcrumb bar, a search panel, a header and a child
 * BaseDeptFragment that lists the current department. onAttach collects whichever listener
 * interfaces the host activity implements. initView reads mSpecHolder, so handleArgsBundle must
 * have run first. It then builds the breadcrumb and search panel, then the header, then the
 * content. A department click pushes the department onto the breadcrumb and makes the child load
 * it. Back presses are decided by the breadcrumb, and search visibility toggles the header and
 * tells the host.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.ui.SpecHolder

import unnamed.ContactsBreadcrumbView
import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.FragmentTransactions
import unnamed.GroupPresenter
import unnamed.HeaderViewController
import unnamed.R
import unnamed.ScrollListener
import unnamed.SearchPageListener
import unnamed.SearchPanel
import unnamed.SearchVisibilityListener
import unnamed.WordsCallback

class GroupFragmentForSingle : BaseGroupFragment(),
    DepartmentClickListener,
    ContactsBreadcrumbView.DepartmentListener,
    SearchPageListener,
    ContactsBreadcrumbView.ContactsListener {
    /**
     * Stays null when the presenter has no department; the child then gets a null id and the
     * breadcrumb gets no first entry.
     */
    private var mDepartment: Department? = null
    private lateinit var mDepartmentFragment: BaseDeptFragment
    private lateinit var mGroupViewController: ContactsBreadcrumbView
    private val mPresenter = GroupPresenter()
    private lateinit var mHeaderViewController: HeaderViewController
    private var mOnDepartmentClickListener: DepartmentClickListener? = null
    private var mOnEmployeeClickListener: EmployeeClickListener? = null
    private var mOnQuerySizeCompleteListener: WordsCallback? = null
    private var mOnRecyclerViewItemScrollChangeListener: ScrollListener? = null
    private lateinit var mSearchViewController: SearchPanel
    private lateinit var mSpecHolder: SpecHolder
    private var mOnSearchVisibilityListener: SearchVisibilityListener? = null

    /**
     * Must run after mGroupViewController exists, since it adds the starting department to the
     * breadcrumb. Department clicks are routed to this fragment rather than to the host so that
     * the breadcrumb stays in step with the child list.
     */
    private fun initContent() {
        this.mDepartment = mPresenter.department
        mDepartmentFragment = BaseDeptFragment.newInstance(mDepartment?.deptId, mSpecHolder, true, true)
        mDepartmentFragment.setOnQuerySizeCompleteListener(mOnQuerySizeCompleteListener)
        mDepartmentFragment.setOnEmployeeClickListener(mOnEmployeeClickListener)
        mDepartmentFragment.setOnDepartmentClickListener(this)
        mDepartmentFragment.setOnRecyclerViewItemScrollChangeListener(mOnRecyclerViewItemScrollChangeListener)

        mDepartment?.let { mGroupViewController.addDepartment(it) }

        FragmentTransactions.replaceFragment(
            this,
            R.id.contacts_layout,
            mDepartmentFragment
        )
    }

    private fun initHeader() {
        mHeaderViewController = HeaderViewController(mActivity, mRootView)
        mHeaderViewController.setTitle(getString(R.string.contacts_book))
    }

    override val contentFragment: BaseDeptFragment
        get() = mDepartmentFragment

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_contacts_group_single
    }

    override fun handleArgsBundle(bundle: Bundle) {
        // The key must match the one in `newInstance`. Without a value, `SpecHolder.createDefault()` is
        // used.
        mSpecHolder = bundle.getParcelable<SpecHolder>("extra.spec.holder") ?: SpecHolder.createDefault()

    }

    override fun initView() {
        super.initView()
        mGroupViewController = ContactsBreadcrumbView(mActivity, mRootView)
        mGroupViewController.setDepartmentListener(this)
        mGroupViewController.setContactsListener(this)

        // The host listeners are passed by value here, so onAttach must already have run; a
        // listener set later does not reach the panel.
        mSearchViewController = SearchPanel(
            mActivity, mRootView, R.id.search_container, mSpecHolder, childFragmentManager,
            mOnEmployeeClickListener,
            mOnDepartmentClickListener
        )
        mSearchViewController.setPageListener(this)

        // initContent comes after the breadcrumb and header exist; it needs the breadcrumb to be
        // ready.
        initHeader()
        initContent()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is checked on its own; a host that implements none leaves every listener
        // null, and the calls made through them do nothing.
        if (context is WordsCallback) {
            mOnQuerySizeCompleteListener = context
        }
        if (context is EmployeeClickListener) {
            mOnEmployeeClickListener = context
        }
        if (context is ScrollListener) {
            mOnRecyclerViewItemScrollChangeListener = context
        }
        if (context is DepartmentClickListener) {
            mOnDepartmentClickListener = context
        }
        if (context is SearchVisibilityListener) {
            mOnSearchVisibilityListener = context
        }
    }

    override fun onBackPressed(): Boolean {
        return mGroupViewController.goBack()
    }


    /**
     * Clicks from the child push onto the breadcrumb first; breadcrumb-driven changes go straight
     * to onDepartmentChanged without adding an entry.
     */
    override fun onClick(dept: Department) {
        mGroupViewController.addDepartment(dept)
        onDepartmentChanged(dept)
    }

    /**
     * Ends the host activity with RESULT_OK and an empty Intent, so no selection data is returned.
     */
    override fun onContactsBtnClick() {
        val data = Intent()
        mActivity.setResult(Activity.RESULT_OK, data)
        mActivity.finish()
    }

    override fun onDepartmentChanged(dept: Department) {
        mDepartmentFragment.changeDept(dept)
    }

    /**
     * Visible maps to View.VISIBLE with the header shown; hidden maps to View.GONE with the header
     * hidden.
     */
    override fun onSearchPageChanged(isVisible: Boolean) {
        if (isVisible) {
            mOnSearchVisibilityListener?.onSearchContentChanged(View.VISIBLE)
            mHeaderViewController.show()
        } else {
            mOnSearchVisibilityListener?.onSearchContentChanged(View.GONE)
            mHeaderViewController.hide()
        }
    }

    companion object {

        /**
         * Uses the same key that handleArgsBundle reads back.
         */
        fun newInstance(specHolder: SpecHolder): GroupFragmentForSingle {

            val fragment = GroupFragmentForSingle()
            val bundle = Bundle()
            bundle.putParcelable("extra.spec.holder", specHolder)
            fragment.arguments = bundle
            return fragment
        }
    }
}
