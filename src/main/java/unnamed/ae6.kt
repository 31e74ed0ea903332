package unnamed

/** EventBus's Subscribe annotation under its shrunk name. */
typealias ae6 = org.greenrobot.eventbus.Subscribe
