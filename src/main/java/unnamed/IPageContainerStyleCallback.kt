package unnamed

/** DefaultHomeFragment's name for the parent that styles the page container. */
typealias IPageContainerStyleCallback = PageBackgroundSetter
