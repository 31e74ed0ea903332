package unnamed

/** The home floors' name for ColumnLayoutHelper (item sizes from the screen width and a ratio). */
internal typealias ItemSizeCalculator = ColumnLayoutHelper
