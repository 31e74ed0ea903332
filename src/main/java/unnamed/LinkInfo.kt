package unnamed

/**
 * 链接信息
 */
class LinkInfo(val linkUrl: String? = null)
