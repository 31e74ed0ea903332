/*
 * Builds an AnimatedLayer from a drawable, a composition and a layer model argument.
 */
package unnamed;

public interface LayerFactory {
  AnimatedLayer createLayer(AnimationDrawable2 drawable, AnimationComposition composition,
      com.airbnb.lottie.model.layer.a layerModel);
}
