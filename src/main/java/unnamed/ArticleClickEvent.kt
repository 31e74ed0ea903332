package unnamed

/**
 * Posted on the bus when a recommended article of a CMS page is opened; id is the article's.
 */
class ArticleClickEvent {
    var id: String? = null
}
