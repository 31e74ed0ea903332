package unnamed

/** HomeFragment's name for UiTaskRunner. */
typealias UiHandler = UiTaskRunner
