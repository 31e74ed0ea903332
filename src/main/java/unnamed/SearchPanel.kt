/*
 * Drives a search overlay on a contacts page. Focusing or tapping the search box slides the root
 * view up by the header height minus the status bar height, then reveals the result container,
 * cancel button and divider and opens the keyboard; cancelling slides it back and clears
 * everything. Text changes arrive through onSearch: empty text resets the container and hides
 * results, while non-empty text shows a lazily created BaseSearchFragment in the container and
 * runs the query. The optional page listener hears each open and close.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.fragment.BaseSearchFragment
import com.fenlarex.jalvitro.contacts.ui.widget.SearchLayout
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.jalvitro.utils.StatusBarUtils

class SearchPanel(
    private val activity: Activity,
    private val rootView: View,
    private val searchContainerId: Int,
    private val specHolder: SpecHolder,
    private val fragmentManager: FragmentManager,
    private var employeeClickListener: EmployeeClickListener? = null,
    private var departmentClickListener: DepartmentClickListener? = null
) : SearchListener {

    private val searchContainer: View = rootView.findViewById(searchContainerId)!!
    /**
     * Declared above the init block so its zero initializer runs before initViews stores the real
     * distance; placed below it, the initializer would overwrite that value.
     */
    private var translationHeight = 0
    private lateinit var searchView: SearchLayout
    private lateinit var searchLine: View
    private lateinit var cancelSearchView: TextView
    private var pageListener: SearchPageListener? = null
    private var searchFragment: BaseSearchFragment? = null

    init {
        initViews()
    }

    private fun performSearch(keywords: String) {
        searchFragment?.search(keywords)
    }

    private fun initViews() {
        translationHeight = activity.resources
            .getDimensionPixelSize(LayoutIds.Dimens.contacts_page_header_height) - StatusBarUtils.getStatusBarHeight(
            activity
        )
        val searchLayout = rootView.findViewById<View>(LayoutIds.Id.search_layout)!!
        searchView = searchLayout.findViewById(LayoutIds.Id.search_view)!!
        cancelSearchView = searchLayout.findViewById(LayoutIds.Id.cancel_btn)!!
        searchLine = searchLayout.findViewById(LayoutIds.Id.line)!!
        searchView.setOnSearchListener(this)
        // Clicks on the box and on its edit text both open the page, and showSearchPage ignores
        // repeats while the container is visible.
        searchView.setOnClickListener { showSearchPage() }
        searchView.setSearchEditClickListener { showSearchPage() }
        cancelSearchView.setOnClickListener { cancelSearch() }
        searchView.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showSearchPage() else hideKeyboard()
        }
        // Tapping the backdrop closes search only while the box is empty; with a query typed the
        // tap is ignored.
        searchContainer.setOnClickListener {
            if (searchView.getSearchKeywords().isEmpty()) {
                cancelSearch()
            }
        }
    }

    fun hideSearchPage() {
        // Already hidden means nothing to do, which also stops repeated cancels from replaying the
        // slide.
        if (searchContainer.visibility == View.GONE) return
        val ta = TranslateAnimation(0f, 0f, -translationHeight.toFloat(), 0f)
        ta.duration = 300
        ta.setAnimationListener(object : Animation.AnimationListener {
            // Hiding updates the views at the start of the slide back, whereas showSearchPage
            // waits for its slide to end before revealing them.
            override fun onAnimationStart(animation: Animation) {
                searchLine.visibility = View.GONE
                cancelSearchView.visibility = View.GONE
                searchContainer.visibility = View.GONE
                searchView.clearSearchText()
                hideKeyboard()
                pageListener?.onSearchPageChanged(false)
            }
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
        })
        rootView.startAnimation(ta)
    }

    fun showSearchPage() {
        if (searchContainer.visibility == View.VISIBLE) return
        val ta = TranslateAnimation(0f, 0f, 0f, -translationHeight.toFloat())
        ta.duration = 300
        ta.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                searchLine.visibility = View.VISIBLE
                cancelSearchView.visibility = View.VISIBLE
                searchContainer.visibility = View.VISIBLE
                showKeyboard()
                pageListener?.onSearchPageChanged(true)
            }
        })
        rootView.startAnimation(ta)
    }

    /**
     * 点击搜索取消
     */
     fun cancelSearch() {
        // Clearing focus first lets the focus listener hide the keyboard before the page slides
        // back.
        searchView.searchEditText.clearFocus()
        hideSearchPage()
    }

    fun hideResultFragment() {
        searchFragment?.let { fragment ->
            if (fragment.isVisible) {
                val ft = fragmentManager.beginTransaction()
                ft.hide(fragment).commit()
            }
        }
    }

    fun resetSearch() {
        setContainerBackground()
        hideResultFragment()
    }

    override fun onSearch(keywords: String) {
        val searchText = searchView.searchEditText.text
        // Emptiness is judged from the edit text itself, not from the keywords argument.
        if (searchText == null || searchText.isEmpty()) {
            resetSearch()
        } else {
            showSearchResults(keywords)
        }
    }

    fun setContainerBackground() {
        searchContainer.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                LayoutIds.Colors.search_container_bg_color
            )
        )
    }

    fun setPageListener(l: SearchPageListener) {
        pageListener = l
    }

    private fun showSearchResults(keywords: String) {
        searchContainer.visibility = View.VISIBLE
        // White replaces the backdrop color that setContainerBackground restores once the text is
        // emptied.
        searchContainer.setBackgroundColor(Color.WHITE)
        // The fragment is built once, with the first keywords and the click listeners held at that
        // moment; later searches reuse it and only pass new keywords.
        if (searchFragment == null) {
            searchFragment = BaseSearchFragment.newInstance(keywords, specHolder).apply {
                setOnDepartmentClickListener(departmentClickListener)
                setOnEmployeeClickListener(employeeClickListener)
            }
        }
        searchFragment?.let { FragmentHelper.showInContainer(fragmentManager, it, searchContainerId, "search_container_fragment") }
        performSearch(keywords)
    }

    fun showKeyboard() {
        SoftKeyboardUtil.showSoftInput(activity, searchView.searchEditText)
    }

    private fun hideKeyboard() {
        SoftKeyboardUtil.hideSoftInput(activity, searchView.searchEditText)
    }
}
