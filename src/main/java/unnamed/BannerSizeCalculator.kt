package unnamed

/**
 * The banner floors' height from the first picture's width and height between two side margins,
 * as ColumnLayoutHelper works it out.
 */
internal typealias BannerSizeCalculator = ColumnLayoutHelper
