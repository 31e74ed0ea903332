/*
 * Lists every Realm Employee whose uid is not in the spec's exclusion list, sorted by pinyin, in a
 * RecyclerView with sticky section headers. It reports the sorted initial letters to a
 * WordsCallback when loaded and on every later Realm change. While scrolling, it reports the
 * section letter of the top visible row. scrollToPosition jumps to a letter's section. Listener
 * setters and setSelectedCollectionProvider must be called before initView, because the adapter
 * captures them there. The fragment is on the event bus from onCreate to onDestroy and refreshes
 * when a sync completes.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import io.realm.Sort

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CheckStateListener
import unnamed.EmployeeAdapter
import unnamed.EmployeeClickListener
import unnamed.EmployeeSelectAdapter
import unnamed.EmployeeSelectionHelper
import unnamed.FragmentHomeBinding
import unnamed.FragmentViewBindingProperty
import unnamed.GroupViewClickListener
import unnamed.StickyHeaderDecoration
import unnamed.R
import unnamed.RealmHelper
import unnamed.ScrollListener
import unnamed.SelectedCollectionProvider
import unnamed.SyncCompletedEvent
import unnamed.SyncManager
import unnamed.WordsCallback
import unnamed.requireFragmentContentView

class HomeAllEmployeeFragment : BaseFragment() {
    private lateinit var mAdapter: EmployeeAdapter
    private var mOnCheckStateChangeListener: CheckStateListener? = null
    private var mOnEmployeeClickListener: EmployeeClickListener? = null
    private var mOnGroupViewClickListener: GroupViewClickListener? = null
    private var mOnQuerySizeCompleteListener: WordsCallback? = null
    private var mOnRecyclerViewItemScrollChangeListener: ScrollListener? = null
    private lateinit var mSelectedProvider: SelectedCollectionProvider
    private lateinit var mSpecHolder: SpecHolder
    /**
     * Kept so that onDestroyView can detach the change listener from the same results.
     */
    private var mAllEmployees: RealmResults<Employee>? = null
    /**
     * Realm calls this after each change to the results, so the letter index follows inserts and
     * deletes.
     */
    private val allLettersChangedListener =
        OrderedRealmCollectionChangeListener<RealmResults<Employee>> { t, _ ->
            setSlideViewWords(t)
        }

    private val binding: FragmentHomeBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentHomeBinding.bind(requireFragmentContentView(fragment))
    }

    /**
     * Groups employees by their initial string and reports the first character of each distinct
     * key, sorted. For example, initials "B", "A", "B" give keys B and A, so the result is ['A',
     * 'B']. Empty results report an empty list.
     */
    private fun setSlideViewWords(t: RealmResults<Employee>) {
        val words = mutableMapOf<String, MutableList<Employee>>()
        t.forEach {
            words.getOrPut(it.initial, { mutableListOf() }).add(it)
        }
        val allLetters = words.keys.map { it.first() }.sorted()
        LogUtil.d("setSlideViewWords ${t.size}, allLetters : ${allLetters.joinToString()}")
        mOnQuerySizeCompleteListener?.onCompleted(allLetters)
    }

    companion object {
        fun newInstance(specHolder: SpecHolder): HomeAllEmployeeFragment {
            val bundle = Bundle()
            val fragment = HomeAllEmployeeFragment()
            SpecHolder.putToBundle(bundle, specHolder)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_home
    }

    override fun handleArgsBundle(bundle: Bundle) {
        this.mSpecHolder = SpecHolder.fromBundle(bundle)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.setHasFixedSize(true)
        // An empty exclusion list matches every employee. findAll runs the query synchronously.
        val allEmployees = RealmHelper.realm.where(Employee::class.java)
            .not()
            .`in`("uid", mSpecHolder.excludeEmpIds.toTypedArray())
            .sort("pinyin", Sort.ASCENDING)
            .findAll()

        // Called directly once, since the change listener only fires on later changes.
        setSlideViewWords(allEmployees)
        allEmployees.addChangeListener(allLettersChangedListener)
        mAllEmployees = allEmployees

        // Read once here; a later change to the flag is not seen by this adapter.
        val enableCheckBox = EmployeeSelectionHelper.isSelectionEnabled


        // Multi-choice needs mSelectedProvider; if it was never set, this lateinit access throws.
        mAdapter = if (mSpecHolder.isMultiChoice) {
            EmployeeSelectAdapter(
                mActivity, allEmployees, enableCheckBox, mOnCheckStateChangeListener,
                mSelectedProvider.providerSelectedCollection()
            )
        } else {
            EmployeeAdapter(mActivity, allEmployees, enableCheckBox)
        }
        // Only listeners already set at this point reach the adapter.
        mAdapter.onItemClickListener = mOnEmployeeClickListener
        mAdapter.onGroupClickListener = mOnGroupViewClickListener
        val headerItemDecoration = StickyHeaderDecoration(mAdapter)
        binding.recyclerView.addItemDecoration(headerItemDecoration)
        binding.recyclerView.adapter = mAdapter
        // Only downward scrolls (dy > 0) hide the keyboard.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    SoftKeyboardUtil.hideSoftInput(mActivity)
                }
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView reports onScrolled with zero deltas after layout; those are
                // ignored, so only real scrolls report a letter.
                if (dy == 0) {
                    return
                }
                val topViewPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val sectionLetter = mAdapter.getSectionForPosition(topViewPosition)
                mOnRecyclerViewItemScrollChangeListener?.onScroll(sectionLetter)
            }
        })

        // When sync is enabled, the completion path runs at once: the loading view is hidden and
        // the list is rebound without waiting for an event.
        if (SyncManager.isSyncEnabled) {
            onSyncCompleted(SyncCompletedEvent())
        }

    }

    fun notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Only WordsCallback is taken from the host; the other listeners come only from the setters. A
     * later setter call replaces this value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WordsCallback) {
            mOnQuerySizeCompleteListener = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lives from onCreate to onDestroy, longer than the view, so events can
        // arrive when no view exists.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    override fun onDestroyView() {
        // Detached before the view goes, so Realm changes no longer reach this fragment.
        mAllEmployees?.removeChangeListener(allLettersChangedListener)
        mAllEmployees = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes.
        notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncCompleted(event: SyncCompletedEvent) {
        // Without a view, binding cannot be used, so the event is dropped.
        if (view == null) {
            return
        }
        binding.loadingView.visibility = View.GONE
        binding.recyclerView.scrollToPosition(0)
        notifyDataSetChanged()
    }

    fun scrollToPosition(word: Char) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // Offset 0 puts the first row of the letter's section at the top of the list.
        layoutManager.scrollToPositionWithOffset(mAdapter.getPositionForSection(word), 0)

    }

    fun setOnCheckStateChangeListener(onCheckStateChangeListener: CheckStateListener?) {
        this.mOnCheckStateChangeListener = onCheckStateChangeListener
    }

    fun setOnEmployeeClickListener(onEmployeeClickListener: EmployeeClickListener?) {
        this.mOnEmployeeClickListener = onEmployeeClickListener
    }

    fun setOnGroupViewClickListener(onGroupViewClickListener: GroupViewClickListener?) {
        this.mOnGroupViewClickListener = onGroupViewClickListener
    }

    fun setOnQuerySizeCompleteListener(onQuerySizeCompleteListener: WordsCallback?) {
        this.mOnQuerySizeCompleteListener = onQuerySizeCompleteListener
    }

    fun setOnRecyclerViewItemScrollChangeListener(onRecyclerViewItemScrollChangeListener: ScrollListener?) {
        this.mOnRecyclerViewItemScrollChangeListener = onRecyclerViewItemScrollChangeListener
    }

    /**
     * Must be called before initView when the spec is multi-choice.
     */
    fun setSelectedCollectionProvider(l: SelectedCollectionProvider) {
        this.mSelectedProvider = l
    }

}
