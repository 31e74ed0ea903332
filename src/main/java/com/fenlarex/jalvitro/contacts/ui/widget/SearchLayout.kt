/*
 * A RelativeLayout that inflates a search row with an icon, a text field and a clear button, and
 * reports the field's text to a SearchListener. Every text change toggles the clear button and
 * calls performSearch, so the listener fires on each edit, including programmatic setText calls,
 * and again on the IME search action, which also drops focus. The hideClearBtn flag, read from XML
 * or set later, blocks the clear button from being shown. Pressing delete in an empty field
 * notifies a DeleteActionListener, and tapping clear empties the text and notifies a
 * ClearListener.
 */
package com.fenlarex.jalvitro.contacts.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import unnamed.DeleteActionListener
import unnamed.R
import unnamed.SearchListener

/**
 * description: 搜索输入框
 */
class SearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val searchIcon: ImageView
    val searchEditText: EditText
    private val clearButton: ImageView

    /**
     * When true, showClearButton does nothing, so the button stays hidden whatever the text is.
     */
    private var hideClearBtn = false
    private var searchListener: SearchListener? = null

    private var clearListener: ClearListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SearchLayout,
            defStyleAttr,
            0
        )

        // A resource id of 0 means no background was given, so the white default below applies.
        val backgroundId = typedArray.getResourceId(
            R.styleable.SearchLayout_android_background,
            0
        )

        hideClearBtn = typedArray.getBoolean(R.styleable.SearchLayout_hide_close_btn, false)

        typedArray.recycle()

        // With this layout passed as the parent, the layout is attached here and the returned root
        // is this widget, so the background below is set on the widget itself.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_search_widgt, this)

        if (backgroundId > 0) {
            root.setBackgroundResource(backgroundId)
        } else {
            root.setBackgroundColor(Color.WHITE)
        }

        // The !! throws if the inflated layout lacks any of these ids.
        searchIcon = root.findViewById(R.id.search_icon)!!
        searchEditText = root.findViewById(R.id.search_et)!!
        clearButton = root.findViewById(R.id.clear_iv)!!

        if (hideClearBtn) {
            clearButton.visibility = GONE
        }
        // Must run after the three views are assigned, because the listeners reference them.
        bindListeners()
    }

    fun clearSearchText() {
        searchEditText.setText("")
    }

    fun getSearchKeywords(): String {
        return searchEditText.text.toString()
    }

    fun hideClearButton() {
        clearButton.visibility = GONE
    }

    private var deleteActionListener: DeleteActionListener? = null

    private fun bindListeners() {
        clearButton.setOnClickListener { this.onClearClick(it) }
        searchEditText.setOnKeyListener { view, keyCode, event ->
            onDeleteKey(view, keyCode, event)
        }
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    hideClearButton()
                } else {
                    showClearButton()
                }
                // Runs for empty text too, so clearing the field reports an empty keyword string
                // to the listener.
                performSearch()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun isSearchTextEmpty(): Boolean {
        return searchEditText.text.isNullOrEmpty()
    }

    fun showClearButton() {
        if (hideClearBtn) {
            return
        }
        this.clearButton.visibility = VISIBLE
    }

    fun performSearch() {
        if (this.searchListener != null) {
            this.searchListener!!.onSearch(getSearchKeywords())
        }
    }

    /**
     * Passing false only lifts the block; the button stays hidden until the next non-empty text
     * change shows it.
     */
    fun setHideClearBtn(hideClearBtn: Boolean) {
        this.hideClearBtn = hideClearBtn
        if (hideClearBtn) {
            this.clearButton.visibility = GONE
        }
    }

    fun setOnClearBtnClickListener(listener: ClearListener) {
        this.clearListener = listener
    }

    fun setOnDeleteActionClickListener(listener: DeleteActionListener?) {
        deleteActionListener = listener
    }

    fun setOnSearchListener(listener: SearchListener) {
        searchListener = listener
    }

    /**
     * clearSearchText already triggers the watcher, which hides the button and searches with an
     * empty string before onClear runs.
     */
    private fun onClearClick(v: View) {
        clearSearchText()
        this.clearButton.visibility = GONE
        if (clearListener != null) {
            clearListener!!.onClear()
        }
    }

    /**
     * The key listener runs before the EditText handles the key, so with text "a" a delete removes
     * the character with no callback, and only a delete on an already empty field reaches
     * onDeleteAction. Returning false lets the EditText still process the key.
     */
    private fun onDeleteKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL &&
            event.action == KeyEvent.ACTION_DOWN && isSearchTextEmpty()
        ) {
            if (deleteActionListener != null) {
                deleteActionListener!!.onDeleteAction()
            }
        }
        return false
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch()
            searchEditText.clearFocus()
        }
        // Returning false leaves the default editor-action handling in place.
        return false
    }

    fun setSearchEditClickListener(listener: OnClickListener) {
        searchEditText.setOnClickListener(listener)
    }

    fun setSearchIconShow(show: Boolean) {
        if (show) {
            searchIcon.visibility = VISIBLE
        } else {
            searchIcon.visibility = GONE
        }
    }

    /**
     * Moves the cursor to the end of the new text; the watcher also runs a search for it.
     */
    fun setSearchKeyWords(text: String) {
        searchEditText.setText(text)
        searchEditText.setSelection(text.length)
    }

    interface ClearListener {
        fun onClear()
    }
}
