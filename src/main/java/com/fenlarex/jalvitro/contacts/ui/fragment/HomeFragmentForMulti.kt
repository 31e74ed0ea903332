/*
 * Hosts the multi-select contacts home: a header with a selected count and a done button, a
 * multi-select search panel, and a HomeAllEmployeeFragment child placed in the contacts_layout
 * container. Listeners and the shared selection come from the host in onAttach and are handed to
 * the panel and the child while initView runs. Check-state callbacks from the child go to the
 * panel's select and remove methods. The panel, with this fragment registered as its listener,
 * reports the new size, which refreshes the header count and the child list. Selection bundles
 * posted on the event bus between onCreate and onDestroy are replayed into the panel.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.utils.BusManager

import org.greenrobot.eventbus.Subscribe
import unnamed.ContactsNavigator
import unnamed.CheckStateListener
import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.ExtrasHolder
import unnamed.FragmentHelper
import unnamed.GroupViewClickListener
import unnamed.HeaderViewController
import unnamed.MultiSelectPanel
import unnamed.R
import unnamed.ScrollListener
import unnamed.SearchPageListener
import unnamed.SearchVisibilityListener
import unnamed.SelectedCollectionProvider
import unnamed.SelectionState
import unnamed.WordsCallback

/**
 * 联系人首页
 */
class HomeFragmentForMulti : BaseFragment(), CheckStateListener, SearchPageListener,
    MultiSelectPanel.OnMultiSelectedListener {

    private lateinit var mHeaderViewController: HeaderViewController
    private lateinit var mSearchViewController: MultiSelectPanel
    private var mHomeFragment: HomeAllEmployeeFragment? = null
    private lateinit var mSpecHolder: SpecHolder

    /**
     * Each listener is filled in onAttach only when the host implements the matching interface,
     * and stays null otherwise. It is passed on in that state to the child and the panel.
     */
    private var mOnQuerySizeCompleteListener: WordsCallback? = null
    private var mOnEmployeeClickListener: EmployeeClickListener? = null
    private var mOnGroupViewClickListener: GroupViewClickListener? = null
    private var mOnRecyclerViewItemScrollChangeListener: ScrollListener? = null
    private var mOnDepartmentClickListener: DepartmentClickListener? = null
    private var mOnSearchVisibilityChangedListener: SearchVisibilityListener? = null

    /**
     * Both are set only when the host implements SelectedCollectionProvider. initSearchLayout and
     * initContent read them, so such a host is a precondition for initView.
     */
    private lateinit var mSelectedProvider: SelectedCollectionProvider

    private lateinit var mHomeContentView: View
    private lateinit var mSelectedCollection: SelectionState

    companion object {

        /**
         * 创建一个HomeFragment
         */
        fun newInstance(specHolder: SpecHolder): HomeFragmentForMulti {
            // The spec travels in the arguments through SpecHolder.putToBundle and is read back
            // with SpecHolder.fromBundle in handleArgsBundle, so a re-created fragment gets the
            // same spec.
            val fragment = HomeFragmentForMulti()
            val arguments = Bundle()
            SpecHolder.putToBundle(arguments, specHolder)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_contacts_home_multi

    override fun handleArgsBundle(bundle: Bundle) {
        mSpecHolder = SpecHolder.fromBundle(bundle)
    }

    override fun initView() {
        super.initView()

        // initSearchLayout builds the panel that the header's click handler and the count update
        // below both use. The header handler only touches the panel when tapped, so the header may
        // be set up first.
        initHeader()
        initSearchLayout()
        initContent()
        // Seeds the header count from the panel, whose state was restored from mSelectedCollection
        // in initSearchLayout.
        mHeaderViewController.updateSelectedCount(mSearchViewController.getSelectedCount())
    }

    private fun initContent() {
        mHomeContentView = mRootView.findViewById(R.id.contacts_layout)!!
        // The child receives the listener values as they stand at this moment, so a listener
        // changed later would not reach it. This fragment is registered as its check-state
        // listener, so ticks in the list flow into the panel.
        mHomeFragment = HomeAllEmployeeFragment.newInstance(mSpecHolder).apply {
            setOnQuerySizeCompleteListener(mOnQuerySizeCompleteListener)
            setOnEmployeeClickListener(mOnEmployeeClickListener)
            setOnGroupViewClickListener(mOnGroupViewClickListener)
            setOnRecyclerViewItemScrollChangeListener(mOnRecyclerViewItemScrollChangeListener)
            setSelectedCollectionProvider(mSelectedProvider)
            setOnCheckStateChangeListener(this@HomeFragmentForMulti)
        }

        FragmentHelper.addFragment(
            this@HomeFragmentForMulti,
            R.id.contacts_layout,
            mHomeFragment as HomeAllEmployeeFragment
        )
    }

    private fun initHeader() {
        mHeaderViewController = HeaderViewController(mActivity, mRootView)
        mHeaderViewController.setup()

        // Tapping the header's search button ends the flow: the keyboard is closed and the
        // activity is finished with the current selection in bundle form as its result.
        mHeaderViewController.searchButton.setOnClickListener {
            mSearchViewController.hideKeyboard()
            //完成
            ContactsNavigator.finishWithResult(mActivity, mSelectedCollection.toBundle(), false)
        }

    }

    private fun initSearchLayout() {
        mSearchViewController = MultiSelectPanel(
            mActivity,
            mRootView,
            R.id.search_container,
            mSpecHolder,
            childFragmentManager,
            mSelectedProvider,
            this@HomeFragmentForMulti.mOnEmployeeClickListener,
            this@HomeFragmentForMulti.mOnDepartmentClickListener
        )
        // The panel starts from the host's existing selection, so earlier picks show as selected.
        mSearchViewController.restoreState(mSelectedCollection.toBundle())
        mSearchViewController.setSearchPageListener(this@HomeFragmentForMulti)
        mSearchViewController.setMultiSelectListener(this@HomeFragmentForMulti)
    }

    private fun updateMultiSearch(bundle: Bundle) {
        mSearchViewController.restoreState(bundle)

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

        if (context is SelectedCollectionProvider) {
            mSelectedProvider = context
            // The selection is fetched once, at attach time; its bundle form seeds the panel and
            // is the result returned by the done button.
            mSelectedCollection = mSelectedProvider.providerSelectedCollection()
        }

        if (context is SearchVisibilityListener) {
            mOnSearchVisibilityChangedListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so onMultiChoiceEvent can fire while the
        // fragment is off screen. Unregistering in onDestroy stops delivery to a destroyed
        // instance.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    @Subscribe
    fun onMultiChoiceEvent(multiChoiceEvent: ExtrasHolder) {
        val bundle = multiChoiceEvent.extras
        // Events without extras are ignored; otherwise the bundle replaces the panel's state
        // through restoreState.
        if (bundle != null) { //通知多选item 以及选择的员工
            updateMultiSearch(bundle)
        }
    }

    /**
     * The four check-state callbacks forward the item to the panel; the list position is not
     * passed on.
     */
    override fun onRemoveEmployee(position: Int, e: Employee) {
        mSearchViewController.removeEmployee(e)
    }

    override fun onAddEmployee(position: Int, e: Employee) {
        mSearchViewController.selectEmployee(e)
    }

    override fun onRemoveDepartment(position: Int, dept: Department) {
        mSearchViewController.removeDepartment(dept)
    }

    override fun onAddDepartment(position: Int, dept: Department) {
        mSearchViewController.selectDepartment(dept)
    }

    fun scrollToPosition(word: Char) {
        // Does nothing before attach, and the safe call skips it before initContent has created
        // the child.
        if (!isAdded) return
        mHomeFragment?.scrollToPosition(word)
    }

    override fun onSearchPageChanged(isVisible: Boolean) {
        // The search page and the home list take turns. While search is visible the list is GONE
        // and the host is told VISIBLE, and the reverse happens when search closes.
        if (isVisible) {
            mHomeContentView.visibility = View.GONE
            mOnSearchVisibilityChangedListener?.onSearchContentChanged(View.VISIBLE)

        } else {
            mHomeContentView.visibility = View.VISIBLE
            mOnSearchVisibilityChangedListener?.onSearchContentChanged(View.GONE)

        }
    }

    override fun onMultiSelectedItemsChanged(selectedSize: Int) {
        // After the header shows the new size, the child is told to refresh so its check marks
        // match the panel.
        mHeaderViewController.updateSelectedCount(selectedSize)
        mHomeFragment?.notifyDataSetChanged()
    }

}
