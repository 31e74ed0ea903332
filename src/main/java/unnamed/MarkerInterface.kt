/*
 * An annotated interface extending ApiElement that declares no members of its own.
 */
package unnamed

@ApiExperimental
@ApiMarker
@TypeMarker
public interface ExperimentalHomeApi : ApiElement
