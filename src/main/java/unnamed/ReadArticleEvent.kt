package unnamed

/**
 * Tells the main page that an article is about to be read, so its data can be fetched ahead.
 */
class ReadArticleEvent(@JvmField val article: String?)
