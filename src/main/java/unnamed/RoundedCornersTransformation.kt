package unnamed

/**
 * Rounds a bitmap's corners by the given radius in pixels: Glide's own transformation, under the
 * name that AppImageLoader uses.
 */
typealias RoundedCornersTransformation = com.bumptech.glide.load.resource.bitmap.RoundedCorners
