package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (Glide's generated options class): the default options that
 * GlideRequestManager keeps are always of this type. The app's Glide extensions add no options.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
}
