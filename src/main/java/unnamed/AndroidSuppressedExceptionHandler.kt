/*
 * Attaches one exception as suppressed to another, using the platform addSuppressed on SDK 19 or
 * newer, or when no SDK level is known, and the superclass route otherwise. SdkIntHolder reads the
 * level once, by reflection.
 */
package unnamed

class AndroidSuppressedExceptionHandler : SuppressedExceptions() {
    private fun sdkIsNullOrAtLeast(version: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    override fun addSuppressedException(cause: Throwable, exception: Throwable) {
        if (sdkIsNullOrAtLeast(19)) {
            (cause as java.lang.Throwable).addSuppressed(exception)
        } else {
            super.addSuppressedException(cause, exception)
        }
    }

    object SdkIntHolder {
        @JvmField
        val sdkInt: Int?

        init {
            // Any failure, a non-Int value or a value of zero or below leaves sdkInt null.
            sdkInt = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (t: Throwable) {
                null
            }.takeIf {
                it != null && it > 0
            }
        }
    }
}
