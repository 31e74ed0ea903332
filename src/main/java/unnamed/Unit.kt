/*
 * Singleton whose toString matches Kotlin's own Unit: "kotlin.Unit".
 */
package unnamed

object Unit {

    override fun toString() = "kotlin.Unit"
}
