package unnamed;

/**
 * Told by SubsamplingScaleImageView once the size of the source image is known (in source pixels).
 */
public interface OnImageEventListener {
    void onImageSizeReady(int width, int height);
}
