package unnamed

/**
 * The view holder of the banner and gap floors: the home floors' plain holder.
 */
typealias BannerViewHolder = HomeViewHolder
