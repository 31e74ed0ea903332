package unnamed

/**
 * The banner height helper: the height of a full-width picture between two paddings, from its
 * width and height (a default height when either is 0), as ColumnLayoutHelper works it out.
 */
internal typealias BannerSizeHelper = ColumnLayoutHelper
