/*
 * Base fragment for the contacts home list. It reads a SpecHolder from its arguments, builds a
 * HomePresenter, and sets up a RecyclerView with a subclass-supplied HomeAdapter and sticky
 * section headers. handleArgsBundle must set mSpecHolder before initView, and initView must create
 * mPresenter before initData or getData run; otherwise the lateinit fields throw. The presenter
 * replies through notifyUpdateUI, which loads the data and a letter-to-SectionIndex map into the
 * adapter and reports the letters to the query listener. Scrolling reports the section of the
 * first visible row, and scrollToPosition jumps to a letter's section.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.contacts.ui.R
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.adapters.HomeAdapter
import unnamed.EmployeeClickListener as OnEmployeeClickListener
import unnamed.GroupViewClickListener as OnGroupViewClickListener
import unnamed.WordsCallback as OnQuerySizeCompleteListener
import unnamed.ScrollListener as OnRecyclerViewItemScrollChangeListener
import com.fenlarex.jalvitro.contacts.ui.presenter.HomePresenter
import unnamed.StickyHeaderDecoration
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil

import unnamed.ContactsView
import unnamed.SectionIndex

abstract class BaseHomeContentFragment : BaseFragment(), ContactsView {


    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_home
    }

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mSpecHolder: SpecHolder

    private lateinit var mPresenter: HomePresenter

    /**
     * The click listeners are handed to the adapter only in initView, so setters called after that
     * do not reach the adapter already built.
     */
    private var mOnEmployeeClickListener: OnEmployeeClickListener? = null
    private var mOnGroupViewClickListener: OnGroupViewClickListener? = null
    private var mOnQuerySizeCompleteListener: OnQuerySizeCompleteListener? = null
    private var mOnRecyclerViewItemScrollChangeListener: OnRecyclerViewItemScrollChangeListener? = null


    companion object {
        /**
         * Always builds a HomeContentFragment, storing the SpecHolder under "extra.spec.holder",
         * the same key that handleArgsBundle reads.
         */
        fun newInstance(specHolder: SpecHolder): HomeContentFragment {
            val result = HomeContentFragment()
            val bundle = Bundle()
            bundle.putParcelable("extra.spec.holder", specHolder)
            result.arguments = bundle
            return result
        }
    }

    abstract fun createHomeAdapter(): HomeAdapter

    abstract fun getAdapter(): HomeAdapter

    override fun handleArgsBundle(bundle: Bundle) {
        // A missing holder falls back to SpecHolder.createDefault().
        mSpecHolder = bundle.getParcelable("extra.spec.holder")
            ?: SpecHolder.createDefault()
    }

    override fun initData() {
        mPresenter.updateSections()
    }

    override fun initView() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view)!!
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView.setHasFixedSize(true)
        // The presenter gets excludeEmpIds as an array and reports back to this fragment as its
        // ContactsView.
        mPresenter = HomePresenter(mSpecHolder.excludeEmpIds.toTypedArray(), this)
        // The adapter created here is the one displayed, while later methods reach the adapter
        // through getAdapter. Both should therefore yield the same instance, or updates and
        // section lookups would go to a list that is not shown.
        val adapter = createHomeAdapter()
        adapter.apply {
            setOnEmployeeClickListener(mOnEmployeeClickListener)
            setOnGroupViewClickListener(mOnGroupViewClickListener)
        }
        val stickyDecoration = StickyHeaderDecoration(adapter)
        mRecyclerView.addItemDecoration(stickyDecoration)
        mRecyclerView.adapter = adapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Hides the soft keyboard only when the list scrolls toward later items (positive
                // dy).
                if (dy > 0) {
                    SoftKeyboardUtil.hideSoftInput(mActivity)
                }
            }
        })
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also calls onScrolled with zero deltas after layout, so those calls
                // are skipped and a section is reported only on real vertical scrolls.
                if (dy == 0) {
                    return
                }
                //通知首个可见条目所属的字母
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // The adapter maps the first visible position to its section, which is passed to
                // the scroll listener.
                val sectionIndex = adapter.getSectionForPosition(firstVisibleItemPosition)
                mOnRecyclerViewItemScrollChangeListener?.onScroll(sectionIndex)
            }
        })
    }

    /**
     * 刷新UI
     */
    fun getData() {
        // Asks the presenter to rebuild the sections; the result arrives later in notifyUpdateUI.
        mPresenter.updateSections()
    }

    fun notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged()
    }

    override fun notifyUpdateUI(
        data: List<Any>,
        map: Map<Char, SectionIndex>
    ) {
        getAdapter().updateData(data, map)
        //返回字母表
        val mSearchResultSectionIndexMap = mutableMapOf<Char, SectionIndex>()
        mSearchResultSectionIndexMap.clear()
        mSearchResultSectionIndexMap.putAll(map)
        // The letters come from the map's keys in the map's iteration order, so their order
        // follows the Map the presenter passed in.
        val sectionIndexs = ArrayList<Char>()
        sectionIndexs.addAll(mSearchResultSectionIndexMap.keys)
        mOnQuerySizeCompleteListener?.onCompleted(sectionIndexs)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host implements the query listener interface, it becomes that listener and
        // replaces any listener set earlier.
        if (context is OnQuerySizeCompleteListener) {
            mOnQuerySizeCompleteListener = context
        }
    }

    /**
     * 滚动到指定字母的位置
     */
    fun scrollToPosition(word: Char) {
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        // Offset 0 places the first row of the letter's section at the top of the list.
        layoutManager.scrollToPositionWithOffset(
            getAdapter().getPositionForSection(word),
            0
        )
    }

    fun setOnEmployeeClickListener(mOnEmployeeClickListener: OnEmployeeClickListener?) {
        this.mOnEmployeeClickListener = mOnEmployeeClickListener
    }

    fun setOnGroupViewClickListener(mOnGroupViewClickListener: OnGroupViewClickListener?) {
        this.mOnGroupViewClickListener = mOnGroupViewClickListener
    }

    fun setOnQuerySizeCompleteListener(mOnQuerySizeCompleteListener: OnQuerySizeCompleteListener?) {
        this.mOnQuerySizeCompleteListener = mOnQuerySizeCompleteListener
    }

    fun setOnRecyclerViewItemScrollChangeListener(mOnRecyclerViewItemScrollChangeListener: OnRecyclerViewItemScrollChangeListener?) {
        this.mOnRecyclerViewItemScrollChangeListener = mOnRecyclerViewItemScrollChangeListener
    }
}
