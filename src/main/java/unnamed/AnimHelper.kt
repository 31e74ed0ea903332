package unnamed

/**
 * The job-entry blessing popup's name for [BackgroundMusic]: the sound played with its animation.
 */
typealias AnimHelper = BackgroundMusic
