package unnamed

@Target()
@Retention(AnnotationRetention.SOURCE)
@RepeatableAnnotation3 @RuntimeMarker2
public annotation class SourceOnlyMarker2
