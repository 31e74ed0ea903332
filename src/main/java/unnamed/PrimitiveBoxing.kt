/*
 * Boxes Int, Long and Boolean into wrapper objects, with a new Integer or Long constructed on each
 * call.
 */
package unnamed

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object PrimitiveBoxing {
  @JvmStatic
  fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)

  @JvmStatic
  fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)

  @JvmStatic
  fun boxBoolean(primitive: Boolean): Boolean? = primitive
}
