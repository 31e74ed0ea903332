package com.fenlarex.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.track.TrackPage
import io.reactivex.disposables.Disposable
import unnamed.SearchRepository

/**
 * What the search page shows before anything is typed: the words searched before in this scene
 * (newest first, at most [MAX_HISTORY]) and the words the server offers. Tapping a word hands it
 * to [onKeywordClick]; the offered words also go to [onRecommend] for the voice prompt ("" when
 * there are none).
 */
@TrackPage("给到搜索首页")
@SuppressLint("ValidFragment")
class SearchEntryFragment
@JvmOverloads
constructor(
    private val onKeywordClick: (String) -> Unit = {},
    private val scene: Int = 1,
    private val onRecommend: (String) -> Unit = {}
) : BaseFragment() {

    private val searchRepository = SearchRepository()
    private var appContext: Context? = null
    private var entryRequest: Disposable? = null

    override fun getLayoutResourceId(): Int = R.layout.fragment_search_entry

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context.applicationContext
    }

    override fun initView() {
        view?.findViewById<View>(R.id.ifvClearHistory)?.setOnClickListener {
            getTrackHelper().onButtonClick("清空历史搜索")
            appContext?.let { prefs(it).edit().remove(historyKey()).apply() }
            showHistory()
        }
    }

    override fun initData() {
        showHistory()
        entryRequest?.dispose()
        entryRequest = searchRepository.searchEntry(scene).subscribe({ rsp ->
            val titles = rsp.dataList.map { it.title }.filter { it.isNotBlank() }
            fillWords(R.id.llHot, R.id.cgHot, titles)
            onRecommend(titles.take(MAX_RECOMMEND).joinToString("、"))
        }, {
            fillWords(R.id.llHot, R.id.cgHot, emptyList())
            onRecommend("")
        })
    }

    override fun onDestroyView() {
        entryRequest?.dispose()
        super.onDestroyView()
    }

    /**
     * Puts [key] first in this scene's history, dropping an older copy of it and the oldest words
     * past [MAX_HISTORY]. A blank key is not saved. Works while the page is not shown as well.
     */
    fun saveHistoryWord(key: String) {
        val context = appContext ?: return
        if (key.isBlank()) return
        val words = loadHistory(context).filter { it != key }.toMutableList()
        words.add(0, key)
        prefs(context).edit().putString(historyKey(), words.take(MAX_HISTORY).joinToString(SEPARATOR)).apply()
        if (view != null) showHistory()
    }

    private fun showHistory() {
        val context = appContext ?: return
        fillWords(R.id.llHistory, R.id.cgHistory, loadHistory(context))
    }

    private fun fillWords(sectionId: Int, groupId: Int, words: List<String>) {
        val root = view ?: return
        root.findViewById<View>(sectionId)?.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        val group = root.findViewById<ViewGroup>(groupId) ?: return
        group.removeAllViews()
        val inflater = LayoutInflater.from(root.context)
        for (word in words) {
            val item = inflater.inflate(R.layout.search_word_item, group, false) as TextView
            item.text = word
            item.setOnClickListener { onKeywordClick(word) }
            group.addView(item)
        }
    }

    private fun loadHistory(context: Context): List<String> =
        prefs(context).getString(historyKey(), null)
            ?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: emptyList()

    private fun historyKey() = "search_history_$scene"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "search_history"
        private const val SEPARATOR = "\u0001"
        private const val MAX_HISTORY = 10
        private const val MAX_RECOMMEND = 3
    }
}
