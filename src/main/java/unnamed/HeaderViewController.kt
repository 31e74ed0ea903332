package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView

/**
 * The title bar of the contacts pages (R.layout.layout_contacts_header): back button, title and,
 * in multi-choice mode, the confirm button that shows how many items are selected.
 */
class HeaderViewController(private val activity: Activity, rootView: View) {

    private val header: View = rootView.findViewById<View>(R.id.contacts_header)!!
    private val titleView: TextView = header.findViewById<TextView>(R.id.title_tv)!!

    val backButton: View = header.findViewById<View>(R.id.tv_back)!!

    /** The confirm button of multi-choice mode; hidden until setup() is called. */
    val searchButton: TextView = header.findViewById<TextView>(R.id.tv_confirm)!!

    init {
        backButton.setOnClickListener { activity.onBackPressed() }
    }

    /** Multi-choice mode: "选择联系人" with the confirm button. */
    fun setup() {
        titleView.setText(R.string.contacts_select_title)
        searchButton.visibility = View.VISIBLE
        updateSelectedCount(0)
    }

    /** Single-choice mode: "选择联系人" without a confirm button (a tap on a person ends the choice). */
    fun setupSingleChoice() {
        titleView.setText(R.string.contacts_select_title)
        searchButton.visibility = View.GONE
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun updateSelectedCount(count: Int) {
        searchButton.text = activity.getString(R.string.contacts_confirm_count, count)
    }

    fun setCount(count: Int) {
        updateSelectedCount(count)
    }

    /** The view whose tap confirms the selection. */
    fun getClickableView(): View = searchButton

    fun show() {
        header.visibility = View.VISIBLE
    }

    fun hide() {
        header.visibility = View.GONE
    }

    /** The search page takes the top of the screen: the title bar goes. */
    fun showSearchHeader() {
        hide()
    }

    fun hideSearchHeader() {
        show()
    }
}
