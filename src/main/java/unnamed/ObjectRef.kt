/*
 * Holds one nullable reference, exposed as a plain Java field through JvmField.
 */
package unnamed

internal class ObjectRef(@JvmField val ref: Any?)
