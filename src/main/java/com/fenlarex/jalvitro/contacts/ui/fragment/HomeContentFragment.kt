/*
 * Shows the contact list grouped by letter, with sticky section headers. handleArgsBundle reads
 * the SpecHolder, and initView uses it to build the RecyclerView, the presenter and a multi- or
 * single-choice adapter. initData asks the presenter for sections, and the presenter answers
 * through notifyUpdateUI with rows and a letter-to-section map. That method refreshes the adapter,
 * caches the map for scrollToPosition and reports the letters to the query-size listener. Click
 * listeners and the selection provider must be set before initView, while the scroll and
 * query-size listeners are read each time they fire.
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
import com.fenlarex.jalvitro.contacts.ui.adapters.HomeMultiAdapter
import unnamed.EmployeeClickListener as OnEmployeeClickListener
import unnamed.GroupViewClickListener as OnGroupViewClickListener
import unnamed.WordsCallback as OnQuerySizeCompleteListener
import unnamed.ScrollListener as OnRecyclerViewItemScrollChangeListener
import unnamed.SelectedCollectionProvider
import com.fenlarex.jalvitro.contacts.ui.presenter.HomePresenter
import unnamed.StickyHeaderDecoration
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import unnamed.ContactsView
import unnamed.SectionIndex

class HomeContentFragment : BaseFragment(), ContactsView {

    private lateinit var mSpecHolder: SpecHolder

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mAdapter: HomeAdapter

    /**
     * Holds the latest letter-to-section map for scrollToPosition; its insertion order decides the
     * order of letters sent to the listener.
     */
    private val mMap = LinkedHashMap<Char, SectionIndex>()

    private lateinit var mPresenter: HomePresenter

    private var mOnQuerySizeCompleteListener: OnQuerySizeCompleteListener? = null
    private var mOnEmployeeClickListener: OnEmployeeClickListener? = null
    private var mOnGroupViewClickListener: OnGroupViewClickListener? = null
    private var mOnRecyclerViewItemScrollChangeListener: OnRecyclerViewItemScrollChangeListener? = null
    private var mSelectedProvider: SelectedCollectionProvider? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_home
    }

    override fun handleArgsBundle(bundle: Bundle) {
        // If no spec holder was passed, the default one is used.
        mSpecHolder = bundle.getParcelable<SpecHolder>("extra.spec.holder") ?: SpecHolder.createDefault()
    }

    override fun initData() {
        mPresenter.updateSections()
    }

    override fun initView() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view)!!

        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            setHasFixedSize(true)
        }

        // The fragment passes itself as the view, so the presenter's results arrive in
        // notifyUpdateUI.
        mPresenter = HomePresenter(mSpecHolder.excludeEmpIds.toTypedArray(), this)

        // The adapter starts empty and is filled later by updateData.
        val list = ArrayList<Any>()
        val map = LinkedHashMap<Char, SectionIndex>()

        if (mSpecHolder.isMultiChoice) {
            // In multi-choice mode a provider must already be set, or the !! throws.
            mAdapter = HomeMultiAdapter(mActivity, list, map, mSelectedProvider?.providerSelectedCollection()!!)
        } else {
            mAdapter = HomeAdapter(mActivity, list, map)

        }
        // The adapter gets the listeners as they are now; setting them after initView has no
        // effect on it.
        mAdapter.setOnEmployeeClickListener(mOnEmployeeClickListener)
        mAdapter.setOnGroupViewClickListener(mOnGroupViewClickListener)

        mRecyclerView.apply {
            addItemDecoration(StickyHeaderDecoration(mAdapter))
            adapter = mAdapter
            //列表开始滚动，关闭键盘
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only a downward scroll (dy > 0) hides the keyboard.
                    if (dy > 0) {
                        SoftKeyboardUtil.hideSoftInput(mActivity)
                    }
                }
            })
            //列表滚动时A-Z部分字母显示使用
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Calls with no vertical movement are ignored, so the letter is only reported
                    // while the list actually moves.
                    if (dy == 0) return
                    // The cast holds because a LinearLayoutManager is installed above.
                    val firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val c = mAdapter.getSectionChar(firstVisible)
                    mOnRecyclerViewItemScrollChangeListener?.onScroll(c)
                }
            })
        }
    }

    override fun notifyUpdateUI(data: List<Any>, map: Map<Char, SectionIndex>) {
        mAdapter.updateData(data, map)
        // The map is replaced rather than merged, so letters missing from the new data do not stay
        // behind.
        mMap.apply {
            clear()
            putAll(map)
        }
        // The keys are copied into a new list, in the map's order.
        mOnQuerySizeCompleteListener?.onCompleted(arrayListOf<Char>().apply { addAll(map.keys) })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that implements the listener is picked up automatically, and a later
        // setter call replaces it.
        if (context is OnQuerySizeCompleteListener) {
            mOnQuerySizeCompleteListener = context
        }
    }

    fun scrollToPosition(word: Char) {
        val manager = mRecyclerView.layoutManager as LinearLayoutManager
        // A letter not in the map scrolls to row 0; otherwise, if 'C' maps to position 12, row 12
        // is placed at the top with offset 0.
        manager.scrollToPositionWithOffset(mMap[word]?.getPosition() ?: 0, 0)
    }

    fun setOnEmployeeClickListener(listener: OnEmployeeClickListener?) {
        mOnEmployeeClickListener = listener
    }

    fun setOnGroupViewClickListener(listener: OnGroupViewClickListener?) {
        mOnGroupViewClickListener = listener
    }

    fun setOnQuerySizeCompleteListener(listener: OnQuerySizeCompleteListener?) {
        mOnQuerySizeCompleteListener = listener
    }

    fun setOnRecyclerViewItemScrollChangeListener(listener: OnRecyclerViewItemScrollChangeListener?) {
        mOnRecyclerViewItemScrollChangeListener = listener
    }

    fun setSelectedCollectionProvider(l: SelectedCollectionProvider) {
        mSelectedProvider = l
    }

    companion object {
        /**
         * Only the spec holder is stored, and handleArgsBundle reads it back under the same key.
         */
        fun newInstance(specHolder: SpecHolder): HomeContentFragment {
            return HomeContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra.spec.holder", specHolder)
                }
            }
        }
    }
}
