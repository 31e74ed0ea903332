/*
 * Public classifier interface with an optional label and hint that tests whether a given value is
 * accepted.
 */
package unnamed

public interface Selectable<out T> : DeclarationContainer, AnnotatedElement, Classifier {
    public val label: String?
    public val hint: String?
    public fun accepts(value: Any?): Boolean
}
