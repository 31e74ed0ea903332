/*
 * Subclass of Glide's RequestBuilder that re-declares its chainable options so each one returns
 * this type instead of the base builder. Every override just calls the superclass and casts the
 * result. The cast holds because the superclass returns either this builder or a copy made through
 * clone, and clone keeps the runtime class. Most overrides return the raw type, so the
 * TranscodeType parameter is not carried past them in a chain.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copies the state of another builder while switching the result type; getDownloadOnlyRequest
   * uses it to turn this request into a File request.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts a fresh builder bound to the given Glide instance and request manager.
   */
  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    // Replaces any listeners already set, unlike addListener, which appends.
    return (GlideRequest<TranscodeType>)super.listener(requestListener);
  }

  @Override
  public GlideRequest load(Bitmap bitmap) {
    // Each load overload sets the model to fetch; a later load call replaces the earlier one.
    return (GlideRequest)super.load(bitmap);
  }

  @Override
  public GlideRequest load(Drawable drawable) {
    return (GlideRequest)super.load(drawable);
  }

  @Override
  public GlideRequest load(Uri uri) {
    return (GlideRequest)super.load(uri);
  }

  @Override
  public GlideRequest load(File file) {
    return (GlideRequest)super.load(file);
  }

  @Override
  public GlideRequest load(Integer resourceId) {
    return (GlideRequest)super.load(resourceId);
  }

  @Override
  public GlideRequest load(Object model) {
    return (GlideRequest)super.load(model);
  }

  @Override
  public GlideRequest load(String string) {
    return (GlideRequest)super.load(string);
  }

  @Override
  public GlideRequest load(URL url) {
    return (GlideRequest)super.load(url);
  }

  @Override
  public GlideRequest load(byte[] model) {
    return (GlideRequest)super.load(model);
  }

  @Override
  public GlideRequest lock() {
    // After lock, further option changes throw unless autoClone is enabled.
    return (GlideRequest)super.lock();
  }

  @Override
  public GlideRequest onlyRetrieveFromCache(boolean flag) {
    // With true, the request fails when nothing is cached instead of fetching from the source.
    return (GlideRequest)super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideRequest optionalCenterCrop() {
    // The optional variants apply the transformation only to resource types that have one
    // registered and skip the rest without error, while centerCrop and its siblings fail instead.
    return (GlideRequest)super.optionalCenterCrop();
  }

  @Override
  public GlideRequest optionalCenterInside() {
    return (GlideRequest)super.optionalCenterInside();
  }

  @Override
  public GlideRequest optionalCircleCrop() {
    return (GlideRequest)super.optionalCircleCrop();
  }

  @Override
  public GlideRequest optionalFitCenter() {
    return (GlideRequest)super.optionalFitCenter();
  }

  @Override
  public GlideRequest optionalTransform(Transformation transformation) {
    return (GlideRequest)super.optionalTransform(transformation);
  }

  @Override
  public <Y> GlideRequest optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
    return (GlideRequest)super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public GlideRequest override(int size) {
    // Uses the same value for width and height, so override(200) asks for 200 by 200 pixels.
    return (GlideRequest)super.override(size);
  }

  @Override
  public GlideRequest override(int width, int height) {
    return (GlideRequest)super.override(width, height);
  }

  @Override
  public GlideRequest placeholder(int resourceId) {
    // Shown while the load is in progress.
    return (GlideRequest)super.placeholder(resourceId);
  }

  @Override
  public GlideRequest placeholder(Drawable drawable) {
    return (GlideRequest)super.placeholder(drawable);
  }

  @Override
  public GlideRequest priority(Priority priority) {
    return (GlideRequest)super.priority(priority);
  }

  @Override
  public <Y> GlideRequest set(Option<Y> option, Y value) {
    return (GlideRequest)super.set(option, value);
  }

  @Override
  public GlideRequest signature(Key key) {
    // Adds the key to the cache key, so changing it forces a separate cache entry.
    return (GlideRequest)super.signature(key);
  }

  @Override
  public GlideRequest sizeMultiplier(float sizeMultiplier) {
    // Glide rejects multipliers outside 0 to 1; 0.5 asks for half the target size.
    return (GlideRequest)super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
    // Appends to the existing listeners instead of replacing them.
    return (GlideRequest<TranscodeType>)super.addListener(requestListener);
  }

  @Override
  public GlideRequest skipMemoryCache(boolean skip) {
    // With true, the memory cache is skipped for this load.
    return (GlideRequest)super.skipMemoryCache(skip);
  }

  @Override
  public GlideRequest apply(BaseRequestOptions<?> options) {
    // Merges the given options into this builder; values set in options win over earlier ones.
    return (GlideRequest)super.apply(options);
  }

  @Override
  public GlideRequest theme(Resources.Theme theme) {
    return (GlideRequest)super.theme(theme);
  }

  @Override
  public GlideRequest autoClone() {
    // After this call, every change returns a modified copy instead of throwing on a locked
    // builder.
    return (GlideRequest)super.autoClone();
  }

  @Override
  public GlideRequest thumbnail(float sizeMultiplier) {
    // Loads the same model at this fraction of the size as a thumbnail; like sizeMultiplier, it
    // must lie between 0 and 1.
    return (GlideRequest)super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest centerCrop() {
    return (GlideRequest)super.centerCrop();
  }

  @Override
  public GlideRequest thumbnail(RequestBuilder thumbnailRequest) {
    // The given request runs alongside the main one and is shown until the main one finishes.
    return (GlideRequest)super.thumbnail(thumbnailRequest);
  }

  @Override
  public GlideRequest centerInside() {
    return (GlideRequest)super.centerInside();
  }

  @Override
  public GlideRequest thumbnail(List thumbnails) {
    return (GlideRequest)super.thumbnail(thumbnails);
  }

  @Override
  public GlideRequest circleCrop() {
    return (GlideRequest)super.circleCrop();
  }

  @Override
  public final GlideRequest thumbnail(RequestBuilder... thumbnails) {
    return (GlideRequest)super.thumbnail(thumbnails);
  }

  @Override
  public GlideRequest clone() {
    // Returns an independent copy, so changing it leaves this builder as it was.
    return (GlideRequest)super.clone();
  }

  @Override
  public GlideRequest timeout(int timeoutMs) {
    // Sets the timeout option in milliseconds, so 2500 allows two and a half seconds.
    return (GlideRequest)super.timeout(timeoutMs);
  }

  @Override
  public GlideRequest decode(Class<?> resourceClass) {
    // Makes the request decode to the given resource class.
    return (GlideRequest)super.decode(resourceClass);
  }

  @Override
  public GlideRequest transform(Transformation<Bitmap> transformation) {
    return (GlideRequest)super.transform(transformation);
  }

  @Override
  public GlideRequest disallowHardwareConfig() {
    return (GlideRequest)super.disallowHardwareConfig();
  }

  @Override
  public <Y> GlideRequest transform(Class<Y> resourceClass, Transformation<Y> transformation) {
    return (GlideRequest)super.transform(resourceClass, transformation);
  }

  @Override
  public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest)super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest transform(Transformation<Bitmap>... transformations) {
    // Applies all the given transformations in the order they are passed.
    return (GlideRequest)super.transform(transformations);
  }

  @Override
  public GlideRequest dontAnimate() {
    // Turns off any transition, so the image appears without animation.
    return (GlideRequest)super.dontAnimate();
  }

  @Override
  public GlideRequest transforms(Transformation<Bitmap>... transformations) {
    return (GlideRequest)super.transforms(transformations);
  }

  @Override
  public GlideRequest transition(TransitionOptions<?, ? super TranscodeType> options) {
    return (GlideRequest)super.transition(options);
  }

  @Override
  public GlideRequest dontTransform() {
    // Removes every transformation set so far.
    return (GlideRequest)super.dontTransform();
  }

  @Override
  public GlideRequest useAnimationPool(boolean flag) {
    return (GlideRequest)super.useAnimationPool(flag);
  }

  @Override
  public GlideRequest downsample(DownsampleStrategy strategy) {
    // Chooses how the source is scaled down to the target size while decoding.
    return (GlideRequest)super.downsample(strategy);
  }

  @Override
  public GlideRequest useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest)super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideRequest encodeFormat(Bitmap.CompressFormat format) {
    return (GlideRequest)super.encodeFormat(format);
  }

  @Override
  public GlideRequest encodeQuality(int quality) {
    // Used together with encodeFormat when the result is compressed; Bitmap.compress takes a
    // quality from 0 to 100.
    return (GlideRequest)super.encodeQuality(quality);
  }

  @Override
  public GlideRequest error(int resourceId) {
    // Shown when the load fails; the RequestBuilder and model overloads start a second load
    // instead.
    return (GlideRequest)super.error(resourceId);
  }

  @Override
  public GlideRequest error(Drawable drawable) {
    return (GlideRequest)super.error(drawable);
  }

  @Override
  public GlideRequest error(RequestBuilder errorBuilder) {
    return (GlideRequest)super.error(errorBuilder);
  }

  @Override
  public GlideRequest error(Object model) {
    return (GlideRequest)super.error(model);
  }

  @Override
  public GlideRequest fallback(int resourceId) {
    // Shown when the model is null, in place of the error image.
    return (GlideRequest)super.fallback(resourceId);
  }

  @Override
  public GlideRequest fallback(Drawable drawable) {
    return (GlideRequest)super.fallback(drawable);
  }

  @Override
  public GlideRequest fitCenter() {
    return (GlideRequest)super.fitCenter();
  }

  @Override
  public GlideRequest format(DecodeFormat format) {
    // Sets the preferred bitmap configuration used while decoding.
    return (GlideRequest)super.format(format);
  }

  @Override
  public GlideRequest frame(long frameTimeMicros) {
    // Picks the video frame at this time in microseconds, so 2000000 takes the frame at two
    // seconds.
    return (GlideRequest)super.frame(frameTimeMicros);
  }

  @Override
  public GlideRequest getDownloadOnlyRequest() {
    // Builds a File request from this request's settings, then applies the superclass's
    // download-only options on top.
    return (GlideRequest)(new GlideRequest(File.class, this)).apply(DOWNLOAD_ONLY_OPTIONS);
  }
}
