package unnamed

import com.fenlarex.home.callback.ILoadHomeData

/** The native home page as its tab sees it: reloadable, with a list, themed header and listeners. */
interface IHomePageView : ILoadHomeData, RecyclerViewHost {

    /** The header theme changed (posted on the bus); the header is drawn again. */
    fun onHeaderUIThemeChangedEvent(flagState: FlagState)

    fun setMessageChangeListener(listener: MessageChangedListener?)

    fun setOnSearchHeaderStickListener(listener: OnSearchHeaderStickListener?)
}
