/*
 * Shows contact search results for a keyword in a recycler list, choosing a multi-choice or
 * single-choice adapter from the SpecHolder read out of the arguments. The arguments supply the
 * keywords and spec, and initData builds a SearchPresenter with the excluded employee and
 * department ids, then starts a search. Results come back through the SearchResultView callbacks,
 * which switch between the empty view and the adapter's content. Listeners and the
 * selected-collection provider must be set before initView, since the adapter takes them when it
 * is built.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.activity.EmpSearchActivity
import com.fenlarex.jalvitro.contacts.ui.adapters.BaseSearchAdapter
import com.fenlarex.jalvitro.contacts.ui.adapters.SearchResultAdapter
import com.fenlarex.jalvitro.contacts.ui.presenter.SearchPresenter
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import unnamed.CheckStateListener
import unnamed.ContactSearchAdapter
import unnamed.ContactSelectionListener
import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.ExtrasHolder
import unnamed.StickyHeaderDecoration
import unnamed.R
import unnamed.SearchResultView
import unnamed.SelectedCollectionProvider
import org.greenrobot.eventbus.Subscribe

open class BaseSearchFragment : BaseFragment(), SearchResultView,
    ContactSearchAdapter.OnMoreContactsClickListener,
    SearchResultAdapter.OnPackStatusChangedListener {

    protected var mKeywords: String = ""
    /**
     * Set in handleArgsBundle and read by initData, initAdapter, the event handler and
     * onMoreContactsClick, so each of these throws if the arguments were never handled.
     */
    protected lateinit var mSpecHolder: SpecHolder

    private lateinit var mElLayout: EmptyLayout
    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter: BaseSearchAdapter? = null

    private var mOnSearchItemSelectedListener: ContactSelectionListener? = null
    private var mOnEmployeeClickListener: EmployeeClickListener? = null
    private var mOnDepartmentClickListener: DepartmentClickListener? = null
    private var mOnCheckStateChangeListener: CheckStateListener? = null
    private lateinit var mSelectedProvider: SelectedCollectionProvider
    private lateinit var mPresenter: SearchPresenter

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_search_result
    }

    override fun handleArgsBundle(bundle: Bundle) {
        // Both entries are optional: missing keywords fall back to an empty string and a missing
        // spec to SpecHolder.createDefault(). The spec key must match the literal used in
        // newInstance.
        mKeywords = bundle.getString(KEY_KEYWORDS, "")
        mSpecHolder = bundle.getParcelable("extra.spec.holder") ?: SpecHolder.createDefault()
    }

    override fun initData() {
        // The excluded id collections are copied into boxed Int arrays, the form the
        // SearchPresenter constructor takes.
        val excludeEmpIds: Array<Int> = mSpecHolder.excludeEmpIds.toTypedArray()
        val excludeDeptIds: Array<Int> = mSpecHolder.excludeDeptIds.toTypedArray()

        mPresenter = SearchPresenter(excludeEmpIds, excludeDeptIds, this)
        // Runs one search right away with the keywords from the arguments.
        search(mKeywords)
    }

    override fun initView() {
        super.initView()
        initElLayout()
        initRecyclerView()
        initAdapter()
    }

    private fun initAdapter() {
        // Both lists start empty, so no rows appear until notifySearchCompleted passes results to
        // updateResults.
        val employees: ArrayList<Any> = ArrayList()
        val departments: ArrayList<Any> = ArrayList()

        val holder = mSpecHolder
        // A multi-choice spec gets a SearchResultAdapter wired to the selected collection and the
        // check-state listener; otherwise a ContactSearchAdapter gets the plain employee and
        // department click listeners. The fragment itself is passed as a listener to both.
        val adapter = if (holder.isMultiChoice) {
            SearchResultAdapter(
                mActivity,
                employees,
                departments,
                mSelectedProvider.providerSelectedCollection(),
                mOnCheckStateChangeListener,
                this,
                mOnSearchItemSelectedListener,
                mOnDepartmentClickListener
            )
        } else {
            ContactSearchAdapter(
                mActivity,
                employees,
                departments,
                mOnEmployeeClickListener,
                mOnDepartmentClickListener,
                this
            )
        }
        mAdapter = adapter

        // 装饰HeaderView
        val itemDecoration = StickyHeaderDecoration(adapter)
        // 设置decoration
        mRecyclerView.addItemDecoration(itemDecoration)

        // 设置adapter
        mRecyclerView.adapter = mAdapter
        mRecyclerView.setHasFixedSize(true)
    }

    private fun initElLayout() {
        mElLayout = mRootView.findViewById(R.id.el_layout)!!
        mElLayout.setEmptyText(resources.getString(R.string.string_no_search_result))
        mElLayout.setEmptyImage(R.drawable.drawable_search_no_result)
    }

    private fun initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view)!!
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册EventBus
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册EventBus
        BusManager.unregister(this)
    }

    //复选框数量发生变化
    @Subscribe
    fun onMultiChoiceEvent(multiChoiceEvent: ExtrasHolder) {
        // Refreshes only when the event carries extras and the spec is multi-choice; all other
        // events are ignored.
        if (multiChoiceEvent.extras != null) {
            val spec = mSpecHolder
            if (spec.isMultiChoice) {
                //更新列表数据
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun search(keywords: String) {
        mKeywords = keywords
        // The keywords are stored even when the fragment is not added, so a later search from
        // initData uses the latest value.
        if (isAdded) {
            mPresenter.search(mKeywords)
        }
    }

    /**
     * The adapter takes these listeners when initAdapter builds it, so calling these setters
     * afterwards does not reach an existing adapter.
     */
    fun setOnEmployeeClickListener(listener: EmployeeClickListener?) {
        mOnEmployeeClickListener = listener
    }

    fun setOnDepartmentClickListener(listener: DepartmentClickListener?) {
        mOnDepartmentClickListener = listener
    }

    open fun setOnSearchItemSelectedListener(listener: ContactSelectionListener?) {
        mOnSearchItemSelectedListener = listener
    }

    fun setOnCheckStateChangeListener(listener: CheckStateListener?) {
        mOnCheckStateChangeListener = listener
    }

    /**
     * Must be called before initView whenever the spec is multi-choice, or the lateinit read in
     * initAdapter throws.
     */
    open fun setSelectedCollectionProvider(l: SelectedCollectionProvider) {
        mSelectedProvider = l
    }

    override fun showEmptyView() {
        mElLayout.showEmpty()
    }

    override fun notifySearchCompleted(
        empResults: Collection<Employee>,
        deptResults: Collection<Department>
    ) {
        // Switches from the empty view to the content before handing both result sets to the
        // adapter. mAdapter is null only before initView has run, and results arriving then are
        // dropped.
        mElLayout.showContent()
        mAdapter?.updateResults(
            empResults,
            deptResults
        )
    }

    override fun onMoreContactsClick() {
        // Opens the full employee search, carrying over the current keywords and spec.
        EmpSearchActivity.start(
            mActivity, mKeywords, mSpecHolder
        )
    }

    override fun onPackStatusChanged(status: Int) {
        // Only status 2 hides the soft keyboard; every other status is ignored.
        if (status == 2) {
            //收起键盘
            SoftKeyboardUtil.hideSoftInput(mActivity)
        }
    }

    companion object {
        const val KEY_KEYWORDS = "key_keywords"

        fun newInstance(keywords: String, specHolder: SpecHolder): BaseSearchFragment {
            // Always creates a plain BaseSearchFragment, never a subclass, with both argument keys
            // matching the ones read in handleArgsBundle.
            val fragment = BaseSearchFragment()
            val args = Bundle()
            args.putString(KEY_KEYWORDS, keywords)
            args.putParcelable("extra.spec.holder", specHolder)
            fragment.arguments = args
            return fragment
        }
    }
}
