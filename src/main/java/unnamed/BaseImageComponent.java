package unnamed;

/**
 * A picture component of a VirtualView template: ImageLoader2's listener loads an image by URL
 * and binds it into the component at the requested size.
 */
public abstract class BaseImageComponent {
}
