/*
 * A sealed generic base with two type parameters and no members; its subclasses must be in the
 * same package and module.
 */
package unnamed

@DeclarationMarker
@MustBeDocumented
@SealedMarker
sealed class SealedBase<T, R>
