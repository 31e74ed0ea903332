/*
 * Marker interface that joins the binding-callback and animated-layer contracts into one type.
 */
package unnamed;

public interface CompoundType extends BindingCallback, AnimatedLayer {
}
