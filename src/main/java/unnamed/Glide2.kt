package unnamed

/**
 * Glide's entry point, under the name that its callers import.
 */
typealias Glide2 = com.bumptech.glide.Glide
