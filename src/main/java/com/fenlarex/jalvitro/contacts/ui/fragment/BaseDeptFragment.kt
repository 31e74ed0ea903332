/*
 * Shows one level of an organization tree stored in Realm: the child departments and the employees
 * of one department, each sorted by pinyin, in a RecyclerView with sticky headers and an
 * empty-state layout. newInstance packs the arguments and handleArgsBundle reads them back.
 * onAttach then looks up on the parent fragment or activity any listener or provider not already
 * given through a setter, and initView queries Realm, publishes the index letters through
 * WordsCallback and builds either a multi-choice or a plain adapter. changeDept reruns the same
 * queries for another department. Scrolling reports the first visible row's letter, and
 * scrollToPosition jumps to a letter.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import unnamed.AppExecutors
import unnamed.BaseDeptAdapter
import unnamed.CheckStateListener
import unnamed.DeptEmployeeAdapter
import unnamed.DeptListView
import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.LayoutIds
import unnamed.ScrollListener
import unnamed.SectionIndex
import unnamed.SelectableContactAdapter
import unnamed.SelectedCollectionProvider
import unnamed.StickyHeaderDecoration
import unnamed.WordsCallback

/**
 * 通讯录的 组织结构；
 */
open class BaseDeptFragment : BaseFragment(), DeptListView {
    /**
     * Every query in this fragment goes through this instance, which is taken from AppExecutors
     * when the fragment object is constructed.
     */
    private val realm: Realm = AppExecutors.instance.realm
    /**
     * Stays null when no department id was passed; initView then queries with -1 instead.
     */
    private var mDepartmentId: Int? = null
    private var mShowCount = true
    /**
     * When false, scrolling over rows whose word is '@' reports nothing to the scroll listener.
     */
    private var mShowSearchIcon = true
    private var mOnDepartmentClickListener: DepartmentClickListener? = null
    private var mOnEmployeeClickListener: EmployeeClickListener? = null
    private var mOnQuerySizeCompleteListener: WordsCallback? = null
    private var mOnRecyclerViewItemScrollChangeListener: ScrollListener? = null
    private var mOnCheckStateChangeListener: CheckStateListener? = null
    /**
     * These lateinit fields are assigned in initView, so notifyDataSetChanged, changeDept and
     * scrollToPosition throw UninitializedPropertyAccessException if called before it.
     */
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: BaseDeptAdapter
    private lateinit var mElLayout: EmptyLayout
    /**
     * Set either by setSelectedCollectionProvider or by onAttach; it is read only when the spec
     * asks for multi-choice.
     */
    private lateinit var mSelectedCollectionProvider: SelectedCollectionProvider
    private lateinit var mSpecHolder: SpecHolder

    companion object {

        /**
         * A null deptId is left out of the bundle rather than stored, so handleArgsBundle can tell
         * it apart from a real id.
         */
        fun newInstance(
            deptId: Int?, specHolder: SpecHolder,
            showCount: Boolean = true,
            showSearchIcon: Boolean = true
        ): BaseDeptFragment {
            return BaseDeptFragment().apply {
                val bundle = Bundle()
                if (deptId != null) {
                    bundle.putInt(KEY_DEPT_ID, deptId)
                }
                bundle.putBoolean(KEY_SHOWCOUNT, showCount)
                bundle.putBoolean(KEY_SHOW_SEARCH_ICON, showSearchIcon)
                // This key must match the one read in handleArgsBundle. A missing value falls back
                // to SpecHolder.createDefault().
                bundle.putParcelable("extra.spec.holder", specHolder)
                arguments = bundle
            }
        }

        const val KEY_DEPT_ID = "key.dept.id"

        const val KEY_SHOWCOUNT = "key.showCount"

        const val KEY_SHOW_SEARCH_ICON = "key.show_search_icon"
    }

    override fun getLayoutResourceId(): Int {
        return LayoutIds.Layout.fragment_department
    }

    override fun handleArgsBundle(bundle: Bundle) {
        // Bundle.getInt returns 0 when the key is absent, so the key is checked first and a null
        // deptId passed to newInstance stays null.
        mDepartmentId = if (bundle.containsKey(KEY_DEPT_ID)) bundle.getInt(KEY_DEPT_ID) else null
        mShowCount = bundle.getBoolean(KEY_SHOWCOUNT, true)
        mShowSearchIcon = bundle.getBoolean(KEY_SHOW_SEARCH_ICON, true)
        mSpecHolder = bundle.getParcelable("extra.spec.holder")
            ?: SpecHolder.createDefault()
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()

        // Without a department id, -1 is used, so the lists hold employees whose deptId is -1 and
        // departments whose parentId is -1.
        val (emp, dept, personCount) = getDataForDept(mDepartmentId ?: -1)

        // The index letters are sent before the adapter exists, using the same query results the
        // adapter will show.
        setSlideViewWords(dept, emp)

        // In multi-choice mode the adapter gets the selected collection and the check-state
        // listener in place of the employee click listener. This needs mSelectedCollectionProvider
        // to be set by this point.
        adapter = if (mSpecHolder.isMultiChoice) {
            SelectableContactAdapter(
                mActivity, emp, dept, mShowCount, personCount,
                mSelectedCollectionProvider.providerSelectedCollection(), mOnCheckStateChangeListener, mOnDepartmentClickListener
            )
        } else {
            DeptEmployeeAdapter(
                mActivity, emp, dept, mShowCount, personCount,
                mOnEmployeeClickListener, mOnDepartmentClickListener
            )
        }

        // The non-null assertions throw if the layout lacks these ids.
        mRecyclerView = mRootView.findViewById(LayoutIds.Id.recycler_view)!!
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mElLayout = mRootView.findViewById(LayoutIds.Id.el_layout)!!
        mElLayout.setEmptyText(resources.getString(LayoutIds.Strings.string_no_data))
        mElLayout.setEmptyImage(LayoutIds.Drawable.drawable_search_no_result)
        // The empty view is shown only when both lists are empty; otherwise the layout keeps its
        // default state.
        if (emp.isEmpty() && dept.isEmpty()) {
            mElLayout.showEmpty()
        }
        val headersDecor = StickyHeaderDecoration(adapter)
        mRecyclerView.addItemDecoration(headersDecor)
        mRecyclerView.adapter = adapter
        mRecyclerView.setHasFixedSize(true)

        // Only full data changes reset the cached sticky headers, so notifyDataSetChanged and
        // setData-driven refreshes keep headers matched to the new sections, while item-range
        // notifications do not reset them.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })

        // Only downward scrolls (dy > 0) hide the soft keyboard.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    SoftKeyboardUtil.hideSoftInput(mActivity)
                }
            }
        })

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Calls with dy == 0, such as the one RecyclerView makes after a layout pass, are
                // ignored so the index is not updated without a real scroll.
                if (dy != 0) {
                    val recyclerLayoutManager = recyclerView.layoutManager
                    if (recyclerLayoutManager is LinearLayoutManager) {
                        val position = recyclerLayoutManager.findFirstVisibleItemPosition()
                        val word = adapter.getWordAt(position)
                        // Letters pass through to the listener on every vertical scroll. '@' is
                        // passed only when mShowSearchIcon is true; otherwise the listener keeps
                        // the last letter it was sent.
                        if (word != '@') {
                            mOnRecyclerViewItemScrollChangeListener?.onScroll(word)
                        } else if (mShowSearchIcon) {
                            mOnRecyclerViewItemScrollChangeListener?.onScroll('@')
                        }
                    }
                }
            }
        })
    }

    /**
     * Because of the observer registered in initView, this also resets the sticky header cache.
     */
    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * The first list holds employees directly in deptId, and the second holds the departments
     * whose parentId is deptId. Both leave out ids listed in the spec holder. The person count
     * covers the whole subtree.
     */
    private fun getDataForDept(deptId: Int): Triple<RealmResults<Employee>, RealmResults<Department>, Int> {
        val emp = realm.where(Employee::class.java)
            .not()
            .`in`(
                "uid",
                mSpecHolder.excludeEmpIds.toTypedArray()
            )
            .and()
            .equalTo("deptId", deptId)
            .findAll()
            .sort("pinyin", Sort.ASCENDING)
        val dept = realm.where(Department::class.java)
            .not()
            .`in`(
                "deptId",
                mSpecHolder.excludeDeptIds.toTypedArray()
            )
            .and()
            .equalTo("parentId", deptId)
            .findAll()
            .sort("pinyin", Sort.ASCENDING)
        val personCount = getDeptPersonCount(deptId).toInt()

        LogUtil.d("personCount:" + personCount + ", empSize: " + emp.size + ", deptSize: " + dept.size)
        return Triple(emp, dept, personCount)
    }


    /**
     * Builds the index letters from the first character of each distinct employee initial, sorted,
     * after an optional '@'. For example, departments present and initials "Z", "A", "A" give
     * ['@', 'A', 'Z']. Every employee initial must be non-null and non-empty, or the !! or first()
     * throws.
     */
    private fun setSlideViewWords(
        deptList: RealmResults<Department>,
        empList: RealmResults<Employee>
    ) {
        val allLetters = arrayListOf<Char>()
        // '@' marks the department entries at the top of the list
        if (!deptList.isEmpty()) {
            allLetters.add('@')
        }
        val letters = empList.groupBy { it.initial }
        allLetters.addAll(letters.keys.map { it!!.first() }.sorted())
        LogUtil.d("setSlideViewWords " + empList.size + ", allLetters : " + allLetters.joinToString())
        mOnQuerySizeCompleteListener?.onCompleted(allLetters)
    }

    /**
     * Counts employees recursively. The result is the non-excluded employees directly in deptId
     * plus the count for each non-excluded child department. Example: dept 1 has 3 employees,
     * child 2 has 2 and child 3 is excluded with 5, giving 5. The parentId links must form a tree;
     * a cycle would recurse without end.
     */
    private fun getDeptPersonCount(deptId: Int): Long {
        val childDept = realm.where(Department::class.java)
            .not()
            .`in`(
                "deptId",
                mSpecHolder.excludeDeptIds.toTypedArray()
            )
            .equalTo("parentId", deptId)
            .findAll()

        var count = realm.where(Employee::class.java)
            .not()
            .`in`(
                "uid",
                mSpecHolder.excludeEmpIds.toTypedArray()
            )
            .and()
            .equalTo("deptId", deptId)
            .count()

        if (!childDept.isNullOrEmpty()) {
            for (d in childDept) {
                count += getDeptPersonCount(d.deptId)
            }
        }
        return count
    }

    /**
     * These DeptListView callbacks do nothing here; the list is filled in initView and changeDept
     * instead.
     */
    override fun showContent(
        data: List<Any>,
        map: Map<Char, SectionIndex>,
        empSize: Int, deptCount: Int
    ) {

    }

    override fun showEmptyView() {

    }

    /**
     * Each dependency is looked up only if it is still unset, so values given through the setters
     * before attach take precedence.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (!::mSelectedCollectionProvider.isInitialized) {
            this.mSelectedCollectionProvider = ClassUtils.parentFragmentOrActivityIsType(
                context, this,
                SelectedCollectionProvider::class.java
            )
        }
        if (mOnDepartmentClickListener == null) {
            mOnDepartmentClickListener = ClassUtils.parentFragmentOrActivityIsType(
                context, this,
                DepartmentClickListener::class.java
            )
        }
        if (mOnEmployeeClickListener == null) {
            mOnEmployeeClickListener = ClassUtils.parentFragmentOrActivityIsType(
                context, this,
                EmployeeClickListener::class.java
            )
        }
        if (mOnQuerySizeCompleteListener == null) {
            mOnQuerySizeCompleteListener = ClassUtils.parentFragmentOrActivityIsType(
                context, this,
                WordsCallback::class.java
            )
        }
        if (mOnRecyclerViewItemScrollChangeListener == null) {
            mOnRecyclerViewItemScrollChangeListener = ClassUtils.parentFragmentOrActivityIsType(
                context, this,
                ScrollListener::class.java
            )
        }
        if (mOnCheckStateChangeListener == null) {
            mOnCheckStateChangeListener = ClassUtils.parentFragmentOrActivityIsType(
                context, this,
                CheckStateListener::class.java
            )
        }
    }

    /**
     * The destructured dept shadows the parameter, which only supplies deptId. When both lists are
     * empty, the adapter keeps its previous rows and only the empty view is shown.
     */
    fun changeDept(dept: Department) {
        val (emp, dept, personCount) = getDataForDept(dept.deptId)
        setSlideViewWords(dept, emp)
        if (emp.isEmpty() && dept.isEmpty()) {
            mElLayout.showEmpty()
        } else {
            mElLayout.showContent()
            adapter.setData(emp, dept, personCount)
        }
    }

    /**
     * Offset 0 places the item for the letter at the top edge. The cast holds because initView
     * installs a LinearLayoutManager.
     */
    fun scrollToPosition(word: Char) {
        val manager = mRecyclerView.layoutManager as LinearLayoutManager
        val i = adapter.getPositionForWord(word)
        LogUtil.d("scrollToPosition: $i")
        manager.scrollToPositionWithOffset(i, 0)
    }

    /**
     * These setters only store the listener. Views built earlier keep whatever listener they were
     * built with, so call them before initView.
     */
    open fun setOnCheckStateChangeListener(onCheckStateChangeListener: CheckStateListener?) {
        this.mOnCheckStateChangeListener = onCheckStateChangeListener
    }

    fun setOnDepartmentClickListener(onDepartmentClickListener: DepartmentClickListener?) {
        this.mOnDepartmentClickListener = onDepartmentClickListener
    }

    fun setOnEmployeeClickListener(onEmployeeClickListener: EmployeeClickListener?) {
        this.mOnEmployeeClickListener = onEmployeeClickListener
    }

    fun setOnQuerySizeCompleteListener(onQuerySizeCompleteListener: WordsCallback?) {
        this.mOnQuerySizeCompleteListener = onQuerySizeCompleteListener
    }

    fun setOnRecyclerViewItemScrollChangeListener(onRecyclerViewItemScrollChangeListener: ScrollListener?) {
        this.mOnRecyclerViewItemScrollChangeListener = onRecyclerViewItemScrollChangeListener
    }

    open fun setSelectedCollectionProvider(l: SelectedCollectionProvider) {
        this.mSelectedCollectionProvider = l
    }

}
