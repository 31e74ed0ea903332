package unnamed

/**
 * The page a tab fragment sits in (parent fragment or activity), told when the tab's content is
 * scrolled past or back within its threshold, as MarketCMSFragment tells its own parent.
 */
typealias ParentCallback = ScrollThresholdListener
