package unnamed

/** The fingerprint prompt dialog's name for [BiometricAuthCallback]. */
typealias OnBiometricIdentifyCallback = BiometricAuthCallback
