/*
 * Non-instantiable class with a private constructor, extending AnyMut.
 */
package unnamed

internal class SharingUtils private  constructor() : AnyMut()
