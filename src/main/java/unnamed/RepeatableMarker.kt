/*
 * Source-only annotation for classes, functions and constructors that may repeat on one element;
 * the nested container type has the same retention and targets and holds the repeated uses.
 */
package unnamed

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@RuntimeMarker3
@AnnotationTypeMarker2
@Marker10
@MustBeDocumented
annotation class RepeatableMarker {

    /**
     * Container for repeated usages of [RepeatableMarker].
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
    @RuntimeMarker3
    @AnnotationTypeMarker2
    @ContainerMarker
    annotation class RepeatableContainer
}
