/*
 * Receives drawables from a Glide load and shows them on a BaseImageComponent. Any Animatable
 * drawable is started, then paused and resumed by the target's onStop and onStart. Load start,
 * clear and failure first drop the current image and animation, then show the placeholder or error
 * drawable. Each constructor sets only one of view and listener. A listener-only target therefore
 * draws nothing and just reports success through onPlaceholder and failure through onLoadFailed.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class AnimatedDrawableTarget extends SimpleTarget<Drawable> {
    public BaseImageComponent view;
    public Animatable animatable;
    public VirtualViewImageLoader.ImageLoadCallback listener;

    public AnimatedDrawableTarget(BaseImageComponent view) {
        this.view = view;
    }

    public AnimatedDrawableTarget(VirtualViewImageLoader.ImageLoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Keeps the reference only for Animatable drawables, so onStart, onStop and onLoadCleared can
     * control it. Null or static drawables clear it.
     */
    public final void updateAnimation(Drawable drawable) {
        if (drawable instanceof Animatable) {
            animatable = (Animatable) drawable;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        applyResource(resource);
        if (listener != null) {
            // The listener gets the loaded resource itself through onPlaceholder, after it has
            // already been shown.
            listener.onPlaceholder(resource);
        }
    }

    public final void applyResource(Drawable resource) {
        setResource(resource);
        updateAnimation(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before applyResource(null) drops the reference, because after that nothing could
        // stop it.
        if (animatable != null) {
            animatable.stop();
        }
        applyResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Clearing first also sets animatable to null, so a later onStart cannot restart the
        // previous animation.
        applyResource(null);
        setDrawable(errorDrawable);
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        applyResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    public void setDrawable(Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable, true);
        }
    }

    public void setResource(Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable, true);
        }
    }
}
