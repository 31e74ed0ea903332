/*
 * Factory contract that builds a Processor from a view context and its parameters.
 */
package unnamed;

public interface ViewCreator {
    Processor create(ViewContext context, ViewParams params);
}
