package unnamed

/**
 * Declares no members of its own; it carries the three annotations.
 */
@RetainedAnnotation
@MustBeDocumented
@HomeApiExperimental
interface AnnotatedMarker {
    class Nested
}

// Annotated by:
// - @MustBeDocumented
// - @RetainedAnnotation
// - @HomeApiExperimental
