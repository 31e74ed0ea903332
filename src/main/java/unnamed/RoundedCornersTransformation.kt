package unnamed

/**
 * Rounds a bitmap's corners by the given radius in pixels: Glide's own transformation, under the
 * name that ImageLoader2 uses.
 */
typealias RoundedCornersTransformation = com.bumptech.glide.load.resource.bitmap.RoundedCorners
