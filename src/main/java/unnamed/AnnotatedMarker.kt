package unnamed

/**
 * Declares no members of its own; it carries the three annotations.
 */
@RetainedAnnotation
@Documented2
@HomeApiExperimental
interface AnnotatedMarker {
    class Nested
}

// Annotated by:
// - @Documented2
// - @RetainedAnnotation
// - @HomeApiExperimental
