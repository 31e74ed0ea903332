/*
 * Drives the search bar of a multi-select contact picker: a scrolling row of chips for the chosen
 * employees and departments, plus a search field whose results appear in a fragment. Two
 * collections are kept in step: selectedItems, an ordered in-memory list whose chips are found
 * again through their view tags, and selectionStore, the collection from the provider, which is
 * read at start and on restore. Selection callbacks add items and chips. Chip clicks, the delete
 * key and the remove callbacks take them out. Each change ends in refreshSelectedState, which
 * updates the search icon and reports the count to the listener. The delete key works in two
 * presses, tracked by currentState.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.fragment.BaseSearchFragment
import com.fenlarex.jalvitro.contacts.ui.widget.MaxWidthHScrollView
import com.fenlarex.jalvitro.contacts.ui.widget.SearchLayout
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil

/**
 * 这里是选择器中所有操作的入口
 */
class MultiSelectPanel(
    private val mActivity: Activity,
    private val mRootView: View,
    private val mSearchContainerId: Int,
    private val mSpecHolder: SpecHolder,
    private val mFragmentManager: FragmentManager,
    private val mSelectedProvider: SelectedCollectionProvider,
    //点击人
    private var mOnEmployeeClickListener: EmployeeClickListener? = null,
    //点击部门
    private var mOnDepartmentClickListener: DepartmentClickListener? = null,
    //勾选发生变化
    private var mOnCheckStateChangeListener: CheckStateListener? = null)
    : SearchLayout.ClearListener, SearchListener,
    DeleteActionListener, ContactSelectionListener {

    /**
     * Assigned in initViews during init; any use before then throws.
     */
    private lateinit var mSearchView: SearchLayout
    /**
     * Stays null if R.id.ll_selected is missing, so every chip operation goes through safe calls
     * and silently does nothing.
     */
    private var selectedContainer: LinearLayout? = null
    /**
     * Assigned in findContainer during init.
     */
    private lateinit var mSearchContainer: View

    private var multiSelectListener: OnMultiSelectedListener? = null

    /**
     * The two values of currentState: STATE_SELECTED means the last chip is marked for removal and
     * the next delete press removes it.
     */
    private val STATE_NORMAL = 0
    private val STATE_SELECTED = 1

    private var currentState = STATE_NORMAL

    private var searchPageListener: SearchPageListener? = null
    private var searchFragment: BaseSearchFragment? = null
    /**
     * Order of selection; the last element is what the delete key acts on. addSelectedItem keeps
     * entries unique by equals.
     */
    private val selectedItems = ArrayList<Any>()
    private val dataSource = ContactDataSource()

    /**
     * Fetched once at construction; this initializer must stay above the init block, because
     * property initializers and init blocks run in textual order.
     */
    private val selectionStore = mSelectedProvider.providerSelectedCollection()

    /**
     * loadSelectedItems needs selectionStore, and refreshAll needs both views found by initViews,
     * so this order is required.
     */
    init {
        initViews()
        findContainer()
        loadSelectedItems()
        refreshAll()
    }


    private fun resetSearchLayout() {
        mSearchView.clearSearchText()
    }


    /**
     * 初始化搜索框及已选列表
     */
    private fun initViews() {
        val searchLayout = mRootView.findViewById<View>(R.id.search_layout)!!
        mSearchView = searchLayout.findViewById(R.id.search_View)!!
        mSearchView.setHideClearBtn(true)

        val selectedView = searchLayout.findViewById<MaxWidthHScrollView>(R.id.selected_tv)!!

        // 72% of screen width, e.g. 1080 px gives 777.6, truncated to 777.
        val maxWidth = (0.72f * ScreenUtils.getInstance().getScreenWidth(mActivity)).toInt()
        selectedView.setMaxWidth(maxWidth)

        selectedContainer = selectedView.findViewById(R.id.ll_selected)
        // When the chip row grows past maxWidth, scroll by the overflow so the newest chip stays
        // visible, e.g. right 900 with max 777 scrolls 123 px.
        selectedContainer?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
            ->
            if (right > maxWidth) {
                selectedView.smoothScrollBy(right - maxWidth, 0)
            }
        }
        mSearchView.setOnClearBtnClickListener(this)
        mSearchView.setOnSearchListener(this)
        mSearchView.setOnDeleteActionClickListener(this)


    }

    /**
     * 从标准集恢复已选择对象
     */
    private fun loadSelectedItems() {
        // Cleared first so a second load from restoreState does not duplicate entries.
        selectedItems.clear()
        val employeeIds = selectionStore.employeeIds
        if (employeeIds.isNotEmpty()) {
            // Ids that the data source cannot resolve are dropped. Employees are added before
            // departments, so after a load the last item is a department whenever any exist.
            val employees = employeeIds.mapNotNull { id -> dataSource.findEmployee(id) }
            employees.forEach { emp -> selectedItems.add(emp) }
        }
        val departmentIds = selectionStore.departmentIds
        if (departmentIds.isNotEmpty()) {
            val departments = departmentIds.mapNotNull { id -> dataSource.findDepartment(id) }
            departments.forEach { dept -> selectedItems.add(dept) }
        }
    }




    /** 部门chip点击：移除该部门并同步删除部门标签 */
    private fun onDepartmentChipClick(it: MultiSelectPanel, department: Department, textView: TextView, v: View) {
        // Cancels any pending delete and gives the last chip back its normal background before
        // this chip is removed.
        currentState = STATE_NORMAL
        peekLastSelected()?.let { last -> highlightItem(last) }
        selectedItems.remove(department)
        selectionStore.removeDepartment(department)
        selectedContainer?.removeView(textView)
        refreshSelectedState()
    }

    /** 人员chip点击：移除该人员并同步删除人员标签 */
    private fun onEmployeeChipClick(it: MultiSelectPanel, employee: Employee, textView: TextView, v: View) {
        currentState = STATE_NORMAL
        peekLastSelected()?.let { last -> highlightItem(last) }
        selectedItems.remove(employee)
        selectionStore.removeEmployee(employee)
        selectedContainer?.removeView(textView)
        refreshSelectedState()
    }


    /**
     * 创建已选择项，标签
     */
    private fun createChipView(text: String): TextView{
        // The parent is passed only so the inflater can build layout params; the view is not
        // attached here, and its params are replaced just below.
        val tv = LayoutInflater.from(mActivity).inflate(R.layout.layout_choicse_item, selectedContainer, false) as TextView
        tv.text = text
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = mActivity.resources.getDimensionPixelSize(R.dimen.dp_8)
        tv.layoutParams = lp;
        return tv
    }

    /**
     * 选择其他部门
     */
    fun selectDepartment(dept: Department) {
        currentState = STATE_NORMAL
        val lastSelected = peekLastSelected()
        if (lastSelected != null){
            highlightItem(lastSelected)
        }

        // A duplicate makes addSelectedItem return false, so no second chip is added and no
        // refresh happens.
        if (addSelectedItem(dept)) {
            addDepartmentChip(dept)
            refreshSelectedState()
        }
    }

    private fun addDepartmentChip(department: Department) {
        val tv = createChipView(department.name)
        tv.setOnClickListener { v -> onDepartmentChipClick(this, department, tv, v) }
        // The tag is how findDepartmentView finds this chip later, comparing with equals.
        tv.tag = department
        selectedContainer?.addView(tv)
    }

    private fun addEmployeeChip(employee: Employee) {
        val tv = createChipView(employee.name)
        tv.setOnClickListener { v -> onEmployeeChipClick(this, employee, tv, v) }
        tv.tag = employee
        selectedContainer?.addView(tv)
    }

    /**
     * 选择人员，并恢复上一个已选项的背景
     */
    fun selectEmployee(e: Employee) {
        currentState = STATE_NORMAL
        val lastSelected = peekLastSelected()
        if (lastSelected != null){
            highlightItem(lastSelected)
        }
        if (addSelectedItem(e)) {
            addEmployeeChip(e)
            refreshSelectedState()
        }
    }

    /**
     * 选中项
     */
    private fun highlightItem(item: Any) {
        // Despite its name, this puts back the normal chip background, undoing markItemRemoving;
        // unknown item types are ignored.
        val view = when (item) {
            is Employee -> findEmployeeView(item)
            is Department -> findDepartmentView(item)
            else -> null
        }
        view?.let {
            it.setBackgroundResource(R.drawable.selector_multi_choice_item)
        }
    }

    /**
     * First press on a non-empty list marks the last chip and sets STATE_SELECTED. A second press
     * removes that item from the store, the list and the row, then resets the state. With no
     * items, nothing happens.
     */
    override fun onDeleteAction() {
        val lastSelected = peekLastSelected()
        lastSelected ?: return
        if (currentState != STATE_SELECTED) {
            markItemRemoving(lastSelected)
            currentState = STATE_SELECTED
            return
        }
        if (lastSelected is Employee) {
            selectionStore.removeEmployee(lastSelected)
        } else if (lastSelected is Department) {
            selectionStore.removeDepartment(lastSelected)
        }
        selectedItems.remove(lastSelected)

        if (lastSelected is Employee) {
            removeEmployeeView(lastSelected)
        } else if (lastSelected is Department) {
            removeDepartmentView(lastSelected)
        }

        refreshSelectedState()
        currentState = STATE_NORMAL
    }

    /**
     * 将最后一个已选项标记为待删除状态
     */
    private fun markItemRemoving(item: Any) {
        val view = when (item) {
            is Employee -> findEmployeeView(item)
            is Department -> findDepartmentView(item)
            else -> null
        }
        view?.let {
            it.setBackgroundResource(R.drawable.selector_multi_choice_item_removing)
        }
    }


    /**
     * Passes the count on to the listener, if one has been set.
     */
    private fun notifySelectedCount(size: Int) {
        multiSelectListener?.onMultiSelectedItemsChanged(size)

    }

    /**
     * 删除对应的部门
     */
    override fun onDepartmentSelected(department: Department) {
        // Although this callback is named "selected", it removes the department.
        removeDepartment(department)
    }

    /**
     * 删除对应的部门
     */
    fun removeDepartment(dept: Department) {
        // Updates only the list and the chip row; selectionStore and currentState are left
        // unchanged.
        selectedItems.remove(dept)
        removeDepartmentView(dept)
        refreshSelectedState()

    }

    /**
     * 删除人
     */
    fun removeEmployee(e: Employee) {
        selectedItems.remove(e)
        removeEmployeeView(e)
        refreshSelectedState()
    }

    /**
     * view删除对应的部门
     */
    private fun removeDepartmentView(department: Department) {
        val view = findDepartmentView(department) ?: return
        selectedContainer?.removeView(view)
    }

    private fun removeEmployeeView(employee: Employee) {
        val view = findEmployeeView(employee) ?: return
        selectedContainer?.removeView(view)
    }

    /**
     * Clears the search text before adding, so the chosen result replaces the query.
     */
    override fun onEmployeeSelected(employee: Employee) {
        resetSearchLayout()
        selectEmployee(employee)
    }

    override fun onDepartmentChanged(department: Department) {
        resetSearchLayout()
        selectDepartment(department)
    }

    /**
     * Treated as a deselection: the employee is removed.
     */
    override fun onEmployeeChanged(employee: Employee) {
        removeEmployee(employee)
    }

    override fun onClear() {
        // Clearing can hide the keyboard, so it is shown again while the field still has focus.
        if (mSearchView.searchEditText.hasFocus()){
            SoftKeyboardUtil.showSoftInput(mActivity, mSearchView.searchEditText)
        }
    }

    fun setMultiSelectListener(l: OnMultiSelectedListener) {
        multiSelectListener = l
    }

    interface OnMultiSelectedListener {
        fun onMultiSelectedItemsChanged(selectedSize: Int)
    }

    fun setSearchPageListener(l: SearchPageListener) {
        searchPageListener = l
    }

    private fun notifySearchPageEnter() {
        searchPageListener?.onSearchPageChanged(true)
    }


    private fun notifySearchPageExit() {
        searchPageListener?.onSearchPageChanged(false)
    }


    private fun showSearchContainer() {
        mSearchContainer.visibility = View.VISIBLE
    }

    private fun hideSearchContainer() {
        mSearchContainer.visibility = View.GONE
    }

    fun hideKeyboard() {
        SoftKeyboardUtil.hideSoftInput(mActivity, mSearchView.searchEditText)
    }

    private fun startSearch(key: String) {
        // Decides emptiness from the field's current text, not from key; empty text closes the
        // results, tells the listener that search was left, and hides the keyboard.
        val text = mSearchView.searchEditText.text
        if (text == null || text.isEmpty()) {
            hideSearchContainer()
            notifySearchPageExit()
            hideKeyboard()
            return
        }
        showSearchContainer()

        notifySearchPageEnter()

        // The fragment is built once, receiving the first key and the shared listeners and
        // provider; later searches reuse it through doSearch.
        if (searchFragment == null) {
            searchFragment = BaseSearchFragment.newInstance(key, mSpecHolder).apply {
                setOnSearchItemSelectedListener(this@MultiSelectPanel)
                setOnCheckStateChangeListener(mOnCheckStateChangeListener)
                setSelectedCollectionProvider(mSelectedProvider)
                setOnDepartmentClickListener(mOnDepartmentClickListener)
                setOnEmployeeClickListener(mOnEmployeeClickListener)
            }
        }

        searchFragment?.let {
            FragmentHelper.showInContainer(mFragmentManager, it, mSearchContainerId, "multi_search_container_fragment")
        }

        doSearch(key)
    }

    override fun onSearch(keywords: String) {
        startSearch(keywords)
    }


    private fun doSearch(key: String) {
        searchFragment?.search(key)
    }

    private fun refreshSelectedState() {
        val size = selectedItems.size
        // The search icon shows only while nothing is selected.
        mSearchView.setSearchIconShow(size == 0)
        notifySelectedCount(size)
    }

    /**
     * Returns true only for a new item; contains compares with equals.
     */
    private fun addSelectedItem(item: Any): Boolean {
        if (!selectedItems.contains(item)) {
            return selectedItems.add(item)
        }
        return false
    }

    private fun findContainer() {
        // Throws if the root has no view with mSearchContainerId.
        mSearchContainer = mRootView.findViewById(mSearchContainerId)!!
    }

    /**
     * 恢复状态
     */
    fun restoreState(bundle: Bundle) {
        // The store must be restored before loadSelectedItems reads it; refreshAll then rebuilds
        // every chip from the list.
        resetSearchLayout()
        selectionStore.restoreState(bundle)
        loadSelectedItems()
        refreshAll()
    }

    private fun rebuildChips() {
        // Rebuilds chips in list order, so the row matches selectedItems; items that are neither
        // Employee nor Department get no chip.
        selectedContainer?.removeAllViews()
        selectedItems.forEach { item ->
            when (item) {
                is Employee -> addEmployeeChip(item)
                is Department -> addDepartmentChip(item)
            }
        }
    }

    private fun refreshAll() {
        rebuildChips()
        refreshSelectedState()
    }


    private fun findDepartmentView(department: Department): View? {
        // A null container counts as having no children.
        val childCount = selectedContainer?.childCount ?: 0
        if (childCount == 0) {
            return null
        }
        val views = ArrayList<View?>()
        for (i in 0 until childCount) {
            views.add(selectedContainer?.getChildAt(i))
        }
        // Returns the first child whose tag equals the department, or null when none matches.
        return views.firstOrNull { view -> view?.tag == department }
    }

    private fun findEmployeeView(employee: Employee): View? {
        val childCount = selectedContainer?.childCount ?: 0
        if (childCount == 0) {
            return null
        }
        val views = ArrayList<View?>()
        for (i in 0 until childCount) {
            views.add(selectedContainer?.getChildAt(i))
        }
        return views.firstOrNull { view -> view?.tag == employee }
    }

    /**
     * The most recently added item, or null when the list is empty.
     */
    private fun peekLastSelected(): Any? {
        val size = selectedItems.size
        if (size == 0) {
            return null
        }
        return selectedItems[size - 1]
    }

    /**
     * Counts the in-memory list, not selectionStore.
     */
    fun getSelectedCount() = selectedItems.size

}
