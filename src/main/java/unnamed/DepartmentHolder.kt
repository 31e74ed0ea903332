/*
 * Exposes one shared RandomSource, an SdkAwareRandom created with the companion object.
 */
package unnamed

internal class DepartmentHolder {

    companion object {
        val instance: RandomSource = SdkAwareRandom()
    }

}
