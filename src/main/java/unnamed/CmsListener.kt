package unnamed

/** What HomeCMSFragment reports to the tab page holding it: the tab page's FragmentSwitcher. */
typealias CmsListener = FragmentSwitcher
