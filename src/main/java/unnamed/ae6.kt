package unnamed

/**
 * EventBus's @Subscribe (the handler of a posted event, for subscribers registered through
 * BusManager), under the shrunk name that its callers use.
 */
typealias ae6 = org.greenrobot.eventbus.Subscribe
