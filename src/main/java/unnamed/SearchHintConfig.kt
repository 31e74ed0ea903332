package unnamed

/** HomeSearchHeader's name for SearchHintCache. */
typealias SearchHintConfig = SearchHintCache
