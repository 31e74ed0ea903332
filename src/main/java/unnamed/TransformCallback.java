/*
 * Animated-layer contract that accepts a keyframe listener and maps one ContentData to another.
 */
package unnamed;

public interface TransformCallback extends AnimatedLayer {

    void setListener(KeyframeAnimation.Listener listener);

    ContentData transform(ContentData contentMatrix);
}
