/*
 * Narrows the return types of Glide's RequestManager so that call chains stay typed as
 * GlideRequestManager and GlideRequest. Almost every override calls the superclass and casts its
 * result. as(Class) is the one method that builds a GlideRequest directly. The asX, load and
 * download casts hold because the superclass creates its requests through as(). setRequestOptions
 * converts a plain RequestOptions into GlideRequestOptions before it is stored, so the stored
 * options are always of that subclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The cast holds because the superclass returns this manager itself, which is a
        // GlideRequestManager.
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public synchronized GlideRequestManager applyDefaultRequestOptions(RequestOptions options) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each request this manager builds is created here from its own glide, context and this
        // manager. Returning a plain RequestBuilder here would make every cast below throw
        // ClassCastException.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest download(Object model) {
        // Returns the raw type because the superclass's download result carries no resource type
        // that matches this override's signature.
        return (GlideRequest) super.download(model);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Kept raw to match the untyped Object model, unlike the typed load overloads around it.
     */
    @Override
    public GlideRequest load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest<Drawable> load(String model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized GlideRequestManager setDefaultRequestOptions(RequestOptions options) {
        // Stays synchronized like the superclass method, so option updates from several threads
        // are serialized on this manager.
        return (GlideRequestManager) super.setDefaultRequestOptions(options);
    }

    @SuppressWarnings("CastToConcreteClass")
    @Override
    public void setRequestOptions(@NonNull RequestOptions toAdd) {
        // Options that are already GlideRequestOptions are stored unchanged. Others are merged
        // into a fresh GlideRequestOptions through apply, so a plain RequestOptions with
        // centerCrop is stored as a GlideRequestOptions with centerCrop.
        if (toAdd instanceof GlideRequestOptions) {
            super.setRequestOptions(toAdd);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toAdd));
        }
    }
}
