/*
 * Shows a searchable employee list and returns either the tapped employee or a cancel flag to the
 * screen below it. handleIntent reads the keywords and a SpecHolder, and initView needs that
 * SpecHolder to build the presenter with the ids to leave out. initView then wires the list,
 * buttons and search box, and initData fills the box with the starting keywords. Each search from
 * SearchLayout stores the keywords and runs update, and the presenter reports back through
 * showResults or showEmptyView. An EmployeeHolder event on the bus ends the screen with the chosen
 * employee.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.presenter.EmpSearchPresenter
import com.fenlarex.jalvitro.contacts.ui.widget.SearchLayout
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.utils.BusManager

import java.util.ArrayList

import unnamed.Bindable
import org.greenrobot.eventbus.Subscribe as BusSubscriber
import unnamed.EmpSearchView
import unnamed.LoginLabel
import unnamed.EmployeeClickListener
import unnamed.EmployeeHolder
import unnamed.EmployeeAdapter
import unnamed.R
import unnamed.SearchListener
import unnamed.PageAnnotation
import unnamed.FieldTag
import unnamed.ContactsNavigator

@LoginLabel("通讯录搜索")
@PageAnnotation
class EmpSearchActivity : BaseUIActivity(), SearchListener, EmpSearchView,
    EmployeeClickListener {
    private var mCancelBtn: TextView? = null
    private var mBackBtn: ImageView? = null
    private var mSubTitle: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Starts with an empty list, and this activity receives its item clicks.
     */
    private lateinit var mAdapter: EmployeeAdapter
    private lateinit var mEmptyLayout: EmptyLayout
    private lateinit var mSearchView: SearchLayout
    /**
     * Set in handleIntent, falling back to SpecHolder.createDefault() when the intent carries
     * none.
     */
    private lateinit var mSpecHolder: SpecHolder
    /**
     * Latest search text; null or empty means no search, so update clears the list instead of
     * querying.
     */
    @Bindable
    @FieldTag
    var mKeywords: String? = null
    private lateinit var mEmpSearchPresenter: EmpSearchPresenter

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_contacts_result
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        mKeywords = intent.getStringExtra(EXTRA_KEYWORDS)
        // The key must match the one start() writes.
        mSpecHolder = intent.getParcelableExtra("extra.spec.holder") ?: SpecHolder.createDefault()
    }

    override fun initData() {
        super.initData()
        // When no keywords came in, the box gets empty text rather than null.
        mSearchView.setSearchKeyWords(if (mKeywords == null) "" else mKeywords!!)
    }

    override fun initView() {
        super.initView()
        hideActionBar()
        // Reads mSpecHolder, so handleIntent must have run before initView.
        mEmpSearchPresenter = EmpSearchPresenter(
            mSpecHolder.excludeEmpIds.toTypedArray(),
            this
        )
        mRecyclerView = findViewById(R.id.recycler_view)
        mSearchView = findViewById(R.id.search_View)!!
        mBackBtn = findViewById(R.id.iv_back)
        mCancelBtn = findViewById(R.id.cancel_btn)
        mSubTitle = findViewById<TextView>(R.id.tv_title)
        mEmptyLayout = findViewById(R.id.el_layout)!!
        mEmptyLayout.setEmptyText(resources.getString(R.string.string_no_search_result))
        mEmptyLayout.setEmptyImage(R.drawable.drawable_search_no_result)
        // Cancel still reports RESULT_OK, so the caller tells a cancel from a choice by the
        // extra_cancel_search flag, not the result code.
        mCancelBtn?.setOnClickListener { v ->
            val intent = Intent()
            intent.putExtra("extra_cancel_search", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        mBackBtn?.setOnClickListener { v -> onBackPressed() }
        mSubTitle?.setText(R.string.string_contacts)
        mRecyclerView?.setLayoutManager(LinearLayoutManager(this))
        mAdapter = EmployeeAdapter(this, ArrayList())
        mAdapter.onItemClickListener = this
        mRecyclerView?.setAdapter(mAdapter)

        mRecyclerView?.setHasFixedSize(true)
        mSearchView.setOnSearchListener(this)
    }

    override fun onClick(employee: Employee) {
        // The same SpecHolder is passed on to the detail screen.
        ContactsNavigator.openEmployee(this, employee, mSpecHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDestroy, so bus events arrive for the whole lifetime,
        // even while another screen is on top.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    override fun onSearch(keywords: String) {
        mKeywords = keywords
        update()
    }

    @BusSubscriber
    fun onSingleChoiceEvent(event: EmployeeHolder) {
        val intent = Intent()
        if (event.employee != null) {
            intent.putExtra("extra_selected_employee", event.employee)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showEmptyView() {
        mSubTitle?.setVisibility(View.GONE)
        mEmptyLayout.showEmpty()
    }

    override fun showResults(results: Collection<Employee>) {
        mSubTitle?.setVisibility(View.VISIBLE)
        mEmptyLayout.showContent()
        mAdapter.setData(results)
    }

    private fun update() {
        // isEmpty is true for both null and "", e.g. a cleared box hides the subtitle, shows the
        // empty-layout background and sets the adapter data to null.
        if (TextUtils.isEmpty(mKeywords)) {
            mSubTitle?.setVisibility(View.GONE)
            mRecyclerView?.setBackgroundResource(R.color.background_empty_layout)
            mAdapter.setData(null)
        } else {
            mRecyclerView?.setBackgroundColor(Color.WHITE)
            // The !! holds because isEmpty returned false, so mKeywords is not null.
            mEmpSearchPresenter.searchEmployees(mKeywords!!)
        }
    }

    companion object {
        private const val EXTRA_KEYWORDS = "keywords"
        /**
         * Writes the keywords and SpecHolder under the keys that handleIntent reads.
         */
        fun start(activity: Activity, keywords: String, specHolder: SpecHolder) {
            val intent = Intent(activity, EmpSearchActivity::class.java)
            intent.putExtra(EXTRA_KEYWORDS, keywords)
            intent.putExtra("extra.spec.holder", specHolder)
            activity.startActivity(intent)
        }
    }
}
