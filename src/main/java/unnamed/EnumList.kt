package unnamed

/** A read-only list whose elements are constants of the enum [E]. */
@MustBeDocumented
@DeclarationMarker
public interface EnumList<out E: Enum<E>> : List<E>
