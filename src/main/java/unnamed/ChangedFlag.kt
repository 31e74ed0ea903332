package unnamed

/**
 * @param changed whether the data has changed
 */
class ChangedFlag(val changed: Boolean)
