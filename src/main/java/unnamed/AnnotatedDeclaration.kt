/*
 * Contract for declarations that expose a list of annotations of any element type.
 */
package unnamed

interface AnnotatedDeclaration {
    val annotations: List<*>
}
