package unnamed

/**
 * The festival Lottie popups' name for [BackgroundMusic]: the sound played with the animation.
 */
typealias LottieHelper = BackgroundMusic
