/*
 * Builds an ellipse outline from an animated size and position and caches it until something
 * changes. The constructor registers both keyframe animations with the layer and subscribes to
 * their updates. Any update, or a change reported by a registered trim path, reaches
 * onValueChanged, which clears the cache flag and asks the drawable to redraw. getPath then
 * rebuilds the outline from four cubic Béziers around the origin, moves it to the position and
 * applies the collected trims. Trims only count once setContents has registered them.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

/**
 * Can be used to create an ellipse or circle
 */
public class EllipseContent
    implements
    PathContent, KeyframeAnimation.AnimationListener, CompoundType {
  /**
   * The same Path instance is returned on every call and refilled on each rebuild, so callers must
   * not rely on its contents across changes.
   */
  public final Path path = new Path();
  public final TrimPathCollector trimPathsCollector = new TrimPathCollector();
  public final String name;
  public final AnimationDrawable2 lottieDrawable;
  public final KeyframeAnimation sizeAnimation;
  public final KeyframeAnimation positionAnimation;

  public final EllipseShape shape;

  /**
   * True while path matches the current animation values; only invalidatePath clears it, and only
   * getPath sets it.
   */
  public boolean pathCached;

  public EllipseContent(
      AnimationDrawable2 animationDrawable,
      com.airbnb.lottie.model.layer.a layer,
      EllipseShape ellipseShape) {
    this.name = ellipseShape.getName();
    this.lottieDrawable = animationDrawable;
    this.sizeAnimation = ellipseShape.getSize().createAnimation();
    this.positionAnimation = ellipseShape.getPosition().createAnimation();
    this.shape = ellipseShape;

    layer.k(sizeAnimation);
    layer.k(positionAnimation);
    sizeAnimation.addUpdateListener(this);
    positionAnimation.addUpdateListener(this);
  }

  @Override
  public String getName() {
    return name;
  }

  public final void invalidatePath() {
    pathCached = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void onValueChanged() {
    invalidatePath();
  }

  @Override
  public void setContents(List list, List list1) {
    // Only trim contents from the first list whose type is SIMULTANEOUSLY are collected; the
    // second list is not read.
    for (int i = 0; i < list.size(); i++) {
      AnimatedLayer content = (AnimatedLayer) list.get(i);
      if (content instanceof TrimContent) {
        TrimContent trimPath = (TrimContent) content;
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPathsCollector.addTrimPath(trimPath);
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public void addValueCallback(Object property, ResultBox valueCallback) {
    if (property == AnimProperty.ELLIPSE_SIZE) {
      sizeAnimation.setValueCallback(valueCallback);
    } else if (property == AnimProperty.POSITION) {
      positionAnimation.setValueCallback(valueCallback);
    }
  }

  @Override
  public void resolveKeyPath(KeyPathRef keyPath, int depth, List accumulator, KeyPathRef currentPartialKeyPath) {
    MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public Path getPath() {
    if (pathCached) {
      return path;
    }

    path.reset();

    // A hidden shape caches an empty path, so later calls return it without rebuilding until the
    // next invalidation.
    if (shape.isHidden()) {
      pathCached = true;
      return path;
    }

    PointF size = (PointF) sizeAnimation.getValue();
    // Half extents are the radii: a size of 100 by 60 gives half-width 50 and half-height 30.
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    // This ratio defines how far the circle bezier handles should be away from the center.
    float magicN = .55228f;
    // Control-point offsets for each quarter arc: with half-width 50, xCps is about 27.6, so the
    // handles sit that far from each axis point.
    float xCps = halfWidth * magicN;
    float yCps = magicN * halfHeight;

    path.reset();
    // Both branches start at the top point (0, -halfHeight). Reversed runs through left, bottom
    // and right; the other branch runs through right, bottom and left, which flips the winding
    // direction.
    if (shape.isReversed()) {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 - xCps, -halfHeight, -halfWidth, 0 - yCps, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 + yCps, 0 - xCps, halfHeight, 0, halfHeight);
      path.cubicTo(0 + xCps, halfHeight, halfWidth, 0 + yCps, halfWidth, 0);
      path.cubicTo(halfWidth, 0 - yCps, 0 + xCps, -halfHeight, 0, -halfHeight);
    } else {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 + xCps, -halfHeight, halfWidth, 0 - yCps, halfWidth, 0);
      path.cubicTo(halfWidth, 0 + yCps, 0 + xCps, halfHeight, 0, halfHeight);
      path.cubicTo(0 - xCps, halfHeight, -halfWidth, 0 + yCps, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 - yCps, 0 - xCps, -halfHeight, 0, -halfHeight);
    }

    PointF position = (PointF) positionAnimation.getValue();
    // The Bézier math stays centred on the origin; the offset then places the centre at the
    // animated position.
    path.offset(position.x, position.y);
    path.close();

    // Trimming is applied before the cache flag is set, so the cached path already includes it.
    trimPathsCollector.apply(path);
    pathCached = true;
    return path;
  }
}
