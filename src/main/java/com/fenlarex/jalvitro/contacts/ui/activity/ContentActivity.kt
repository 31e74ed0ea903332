package com.fenlarex.jalvitro.contacts.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.widget.SlideView
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import unnamed.ContactsNavigator
import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.R
import unnamed.ScrollListener
import unnamed.SearchVisibilityListener
import unnamed.SelectedCollectionProvider
import unnamed.SelectionState
import unnamed.WordsCallback

/**
 * Base of the contacts pages below the home page (organisation, department): one content fragment
 * in R.id.content_panel with the letter index bar beside it. It reads the spec and the selection
 * passed in the intent, and answers its fragments' listener lookups (clicks, index words, scroll
 * position, search page visibility, the selection).
 */
abstract class ContentActivity : BaseUIActivity(), SlideView.OnSelectionListener, ScrollListener,
    SearchVisibilityListener, EmployeeClickListener, DepartmentClickListener, SelectedCollectionProvider,
    WordsCallback {

    protected var mSpecHolder: SpecHolder = SpecHolder.createDefault()
    protected var mSelectedCollection: SelectionState = SelectionState(this, mSpecHolder)

    private lateinit var slideView: SlideView
    private lateinit var tvPrompt: TextView

    /** Shows the page's fragment in R.id.content_panel. */
    abstract fun initContent()

    /** Scrolls the page's list to the first row of the letter ('@' for the departments). */
    abstract fun scrollItemToPosition(word: Char)

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_contacts_home
    }

    override fun handleIntent(intent: Intent) {
        mSpecHolder = SpecHolder.fromBundle(intent.extras)
        mSelectedCollection = SelectionState(this, mSpecHolder)
        if (intent.hasExtra("extra_default_bundle")) {
            mSelectedCollection.restoreState(intent.getBundleExtra("extra_default_bundle"))
        }
    }

    override fun initView() {
        super.initView()
        hideActionBar()
        slideView = findViewById<SlideView>(R.id.slide_view)!!
        tvPrompt = findViewById<TextView>(R.id.tv_prompt)!!
        initContent()
        slideView.addOnSelectionListener(this)
    }

    override fun onClick(dept: Department) {
        SoftKeyboardUtil.hideSoftInput(this)
        ContactsNavigator.startDeptList(this, dept, mSelectedCollection.toBundle(), mSpecHolder)
    }

    override fun onClick(e: Employee) {
        SoftKeyboardUtil.hideSoftInput(this)
        ContactsNavigator.openEmployee(this, e, mSpecHolder)
    }

    override fun onCompleted(words: List<Char>) {
        slideView.setWords(words)
    }

    override fun onScroll(currWord: Char) {
        slideView.setSelectedIndex(currWord)
    }

    override fun onSearchContentChanged(visibility: Int) {
        // The index bar is hidden while the search page is shown.
        slideView.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun onSelectionWordDown(word: Char) {
        scrollItemToPosition(word)
        // '@' scrolls to the departments but shows no letter prompt.
        if (word == '@') {
            return
        }
        tvPrompt.text = word.toString()
        tvPrompt.animate().alpha(1f).setDuration(50).start()
    }

    override fun onSelectionWordUp() {
        tvPrompt.animate().alpha(0f).setDuration(50).start()
    }

    override fun providerSelectedCollection(): SelectionState {
        return mSelectedCollection
    }

    override fun finish() {
        super.finish()
        SoftKeyboardUtil.hideSoftInput(this)
    }
}
