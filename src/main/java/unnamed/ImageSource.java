package unnamed;

/**
 * Where SubsamplingScaleImageView reads its image from: a file path.
 */
public final class ImageSource {
    public final String path;

    private ImageSource(String path) {
        this.path = path;
    }

    public static ImageSource fromPath(String path) {
        return new ImageSource(path);
    }
}
