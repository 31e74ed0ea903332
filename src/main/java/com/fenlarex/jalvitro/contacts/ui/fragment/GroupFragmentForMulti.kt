/*
 * Hosts a multi-select contact picker made of a department breadcrumb, a search and selection
 * panel, a header showing the selected count, and a nested department list fragment. onAttach
 * takes listeners and the shared selection state from the host, handleArgsBundle reads the spec,
 * and initView then builds the breadcrumb, search panel, header and list in that order. Add and
 * remove events from the breadcrumb go to MultiSelectPanel, which reports the new size back
 * through onMultiSelectedItemsChanged to update the header and the list. The fragment is on the
 * event bus from onCreate to onDestroy, and either finish path returns the selection as a bundle
 * to the activity.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.ClassUtils
import unnamed.ContactsBreadcrumbView
import unnamed.CheckStateListener
import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.ExtrasHolder
import unnamed.FragmentTransactions
import unnamed.GroupPresenter
import unnamed.HeaderViewController
import unnamed.MultiSelectPanel
import unnamed.R
import unnamed.ScrollListener
import unnamed.SearchPageListener
import unnamed.SearchVisibilityListener
import unnamed.SelectedCollectionProvider
import unnamed.SelectionState
import org.greenrobot.eventbus.Subscribe
import unnamed.WordsCallback
import unnamed.ContactsNavigator

class GroupFragmentForMulti : BaseGroupFragment(), DepartmentClickListener,
    ContactsBreadcrumbView.DepartmentListener, SearchPageListener,
    MultiSelectPanel.OnMultiSelectedListener, CheckStateListener,
    ContactsBreadcrumbView.ContactsListener {

    /**
     * Comes from the host in onAttach and is set only when the context implements
     * SelectedCollectionProvider; otherwise initSearch and both finish paths fail on this
     * uninitialized lateinit.
     */
    private lateinit var mSelectedCollection: SelectionState
    private var mDepartment: Department? = null
    private lateinit var mDepartmentFragment: BaseDeptFragment
    private lateinit var mSearchViewController: MultiSelectPanel
    private lateinit var  mHeaderViewController: HeaderViewController
    private lateinit var mSelectedProvider: SelectedCollectionProvider
    private lateinit var mSpecHolder: SpecHolder

    private var mOnQuerySizeCompleteListener: WordsCallback? = null
    private var mOnEmployeeClickListener: EmployeeClickListener? = null
    private var mOnRecyclerViewItemScrollChangeListener: ScrollListener? = null
    private var mOnDepartmentClickListener: DepartmentClickListener? = null
    private var mOnSearchVisibilityChangedListener: SearchVisibilityListener? = null

    private lateinit var mGroupViewController: ContactsBreadcrumbView

    private lateinit var mHomeContentView: View

    private val mPresenter: GroupPresenter = GroupPresenter()

    override fun getLayoutResourceId(): Int = R.layout.fragment_contacts_group_multi

    public override val contentFragment: BaseDeptFragment
        get() = mDepartmentFragment

    override fun handleArgsBundle(bundle: Bundle) {
        // Reads the same key that newInstance writes and falls back to a default spec when the key
        // is missing.
        mSpecHolder = bundle.getParcelable<SpecHolder>("extra.spec.holder")?:SpecHolder.createDefault()
    }

    override fun initView() {
        super.initView()
        mGroupViewController = ContactsBreadcrumbView(mActivity, mRootView)
        mGroupViewController.setDepartmentListener(this)
        mGroupViewController.setContactsListener(this)
        // initSearch and initHeader must both run before the count line below, which reads from
        // both controllers; initContent uses the provider and listeners that onAttach set.
        initSearch()
        initHeader()
        initContent()
        mHeaderViewController.setCount(mSearchViewController.getSelectedCount())
    }

    private fun initContent() {
        val contactsContent = R.id.contacts_layout
        mHomeContentView = mRootView.findViewById(contactsContent)!!
        mDepartment = mPresenter.department
        // The department id is null when the presenter has no department, and the list fragment
        // gets it as is.
        mDepartmentFragment = BaseDeptFragment.newInstance(mDepartment?.deptId, mSpecHolder, true, true).apply {
            setOnDepartmentClickListener(this@GroupFragmentForMulti)
            setOnCheckStateChangeListener(this@GroupFragmentForMulti)
            // These listeners are whatever onAttach found on the host, possibly null, and they are
            // passed on unchanged.
            setOnQuerySizeCompleteListener(mOnQuerySizeCompleteListener)
            setOnEmployeeClickListener(mOnEmployeeClickListener)
            setOnRecyclerViewItemScrollChangeListener(
                mOnRecyclerViewItemScrollChangeListener
            )
            setSelectedCollectionProvider(mSelectedProvider)
        }

        // The breadcrumb gets its first entry only when the presenter supplied a department.
        mDepartment?.let { mGroupViewController.addDepartment(it) }

        FragmentTransactions.replaceFragment(this, contactsContent, mDepartmentFragment)
    }

    private fun initHeader() {
        mHeaderViewController = HeaderViewController(mActivity,mRootView)
        mHeaderViewController.show()
        // Tapping the header ends the screen through the navigator with a snapshot of the current
        // selection.
        mHeaderViewController.getClickableView().setOnClickListener {
            ContactsNavigator.finishWithResult(mActivity, mSelectedCollection.toBundle())
        }
    }

    private fun initSearch() {
        val searchContainer = R.id.search_container
        mSearchViewController = MultiSelectPanel(
            mActivity, mRootView, searchContainer, mSpecHolder, childFragmentManager,
            mSelectedProvider, mOnEmployeeClickListener, mOnDepartmentClickListener
        )
        // Seeds the panel with the selection the host already holds, so earlier choices show up as
        // selected.
        mSearchViewController.restoreState(mSelectedCollection.toBundle())
        mSearchViewController.setSearchPageListener(this)
        mSearchViewController.setMultiSelectListener(this)
    }

    override fun onAddDepartment(position: Int, dept: Department) {
        mSearchViewController.selectDepartment(dept)
    }

    override fun onAddEmployee(position: Int, e: Employee) {
        mSearchViewController.selectEmployee(e)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each callback is looked up on the parent fragment or activity and stored as a nullable
        // field, to be handed to the child views in initView.
        mOnQuerySizeCompleteListener = ClassUtils.parentFragmentOrActivityIsType(context,this, WordsCallback::class.java)
        mOnEmployeeClickListener = ClassUtils.parentFragmentOrActivityIsType(context,this, EmployeeClickListener::class.java)
        mOnRecyclerViewItemScrollChangeListener = ClassUtils.parentFragmentOrActivityIsType(context,this, ScrollListener::class.java)
        mOnDepartmentClickListener = ClassUtils.parentFragmentOrActivityIsType(context,this, DepartmentClickListener::class.java)
        mOnSearchVisibilityChangedListener = ClassUtils.parentFragmentOrActivityIsType(context,this, SearchVisibilityListener::class.java)
        // The provider is taken from the context itself, while the collection comes from the
        // ClassUtils lookup.
        if (context is SelectedCollectionProvider) {
            mSelectedProvider = context
            mSelectedCollection = ClassUtils.parentFragmentOrActivityIsType(context,this, SelectedCollectionProvider::class.java).providerSelectedCollection()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns whatever the breadcrumb reports for going back one department level.
        return mGroupViewController.goBack()
    }

    /**
     * A department tapped in the list is added to the breadcrumb first and then shown in the list.
     */
    override fun onClick(dept: Department) {
        mGroupViewController.addDepartment(dept)
        onDepartmentChanged(dept)
    }

    /**
     * Sets RESULT_OK with the selection under the key extra_result_bundle and then closes the
     * activity.
     */
    override fun onContactsBtnClick() {
        val intent = Intent()
        intent.putExtra("extra_result_bundle", mSelectedCollection.toBundle())
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    override fun onCreate(state:Bundle?) {
        super.onCreate(state)
        BusManager.register(this)
    }

    /**
     * Also called from onClick, so breadcrumb navigation and list taps both end up switching the
     * list fragment's department.
     */
    override fun onDepartmentChanged(dept: Department) {
        mDepartmentFragment.changeDept(dept)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    /**
     * Delivered by the event bus while registered; an event with null extras is ignored, and
     * otherwise the panel is restored from the bundle.
     */
    @Subscribe
    fun onMultiChoiceEvent(multiChoiceEvent: ExtrasHolder) {
        multiChoiceEvent.extras?.let { updateMultiSearch(it) }
    }

    /**
     * The list is refreshed so its check marks match the panel's selection.
     */
    override fun onMultiSelectedItemsChanged(selectedSize: Int) {
        mHeaderViewController.setCount(selectedSize)
        mDepartmentFragment.notifyDataSetChanged()
    }

    override fun onRemoveDepartment(position: Int, dept: Department) {
        mSearchViewController.removeDepartment(dept)
    }

    override fun onRemoveEmployee(position: Int, e: Employee) {
        mSearchViewController.removeEmployee(e)
    }

    /**
     * The home list and the search page are never shown together; when search becomes visible, the
     * home view goes GONE and the listener gets VISIBLE, so the value it receives is the
     * visibility of the search content.
     */
    override fun onSearchPageChanged(isVisible: Boolean) {
        if (isVisible) {
            mHomeContentView.visibility = View.GONE
            if (mOnSearchVisibilityChangedListener != null) {
                mOnSearchVisibilityChangedListener?.onSearchContentChanged(View.VISIBLE)
            }
        } else {
            mHomeContentView.visibility = View.VISIBLE
            if (mOnSearchVisibilityChangedListener != null) {
                mOnSearchVisibilityChangedListener?.onSearchContentChanged(View.GONE)
            }
        }
    }

    fun updateMultiSearch(bundle: Bundle) {
        mSearchViewController.restoreState(bundle)
    }

    companion object {

        /**
         * Stores the spec under the key that handleArgsBundle reads back.
         */
        fun newInstance(specHolder: SpecHolder) : GroupFragmentForMulti {
            return GroupFragmentForMulti().apply {
                arguments = Bundle().apply {
                    putParcelable("extra.spec.holder", specHolder)
                }
            }
        }
    }
}
