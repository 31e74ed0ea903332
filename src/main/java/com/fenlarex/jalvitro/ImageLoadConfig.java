/*
 * Holds the options for one image load. They are set through a Builder and read by
 * AppImageLoader's loadImage, which turns each one into Glide RequestOptions and a request type.
 * The Builder writes straight into a single config that it creates, and build returns that same
 * object, so setter calls made after build still change it. Most setters have one or more alias
 * names that forward to the same field.
 */
package com.fenlarex.jalvitro;

import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载配置，由 {@link Builder} 创建，交给 AppImageLoader 加载时使用.
 *
 * scaleType: 0 centerCrop, 1 fitCenter, 2 centerInside, 其它 circleCrop.
 */
public class ImageLoadConfig {

    /**
     * 磁盘缓存策略，对应 Glide 的 {@link DiskCacheStrategy}.
     */
    public enum DiskCache {
        NONE(DiskCacheStrategy.NONE),
        ALL(DiskCacheStrategy.ALL),
        DATA(DiskCacheStrategy.DATA),
        RESOURCE(DiskCacheStrategy.RESOURCE),
        AUTOMATIC(DiskCacheStrategy.AUTOMATIC);

        /**
         * Public and read directly by the loader, which passes it to Glide's diskCacheStrategy.
         */
        public final DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }
    }

    /**
     * 加载优先级，对应 Glide 的 {@link Priority}.
     */
    public enum LoadPriority {
        LOW(Priority.LOW),
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH),
        IMMEDIATE(Priority.IMMEDIATE);

        private final Priority priority;

        LoadPriority(Priority priority) {
            this.priority = priority;
        }

        public Priority getPriority() {
            return priority;
        }
    }

    /**
     * 指定加载尺寸(px).
     */
    public static class Size {
        /**
         * Passed unchanged to Glide's override as the target width and height, so the image is
         * decoded at this size instead of at the view's size.
         */
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Defaults to 0, which the loader reads as centerCrop. It only takes effect when at least one
     * of asBitmap, asDrawable or asFile is true.
     */
    private int scaleType;
    /**
     * The loader picks the request type from these flags in the order gif, drawable, file, bitmap.
     * With none of them set, it still makes a bitmap request.
     */
    private boolean asBitmap;
    private boolean asDrawable;
    private boolean asGif;
    private boolean asFile;
    /**
     * Only values above 0 apply. The loader applies a single transform, and a round radius
     * outranks cropCircle, blurRadius and rotate.
     */
    private int roundRadius;
    private boolean cropCircle;
    /**
     * As with roundRadius, only a value above 0 applies.
     */
    private float blurRadius;
    private boolean rotate;
    private float rotateDegree;
    /**
     * Used when no strategy is set; AppImageLoader's preset configs all set ALL instead.
     */
    private DiskCache diskCacheStrategy = DiskCache.AUTOMATIC;
    private boolean skipMemoryCache;
    private LoadPriority loadPriority = LoadPriority.NORMAL;
    /**
     * When null, the loader uses the url's string form as the signature in its options.
     */
    private String signature;
    /**
     * Boxed so that null means unset: the loader only calls Glide's error and placeholder when the
     * value is non-null.
     */
    private Integer errorResId;
    private Integer placeholderResId;
    private Size size;
    private boolean crossFade;
    /**
     * Passed to Glide's withCrossFade as milliseconds. It is only read for drawable requests that
     * have crossFade turned on.
     */
    private int crossFadeDuration = 300;
    private int repeatCount;

    private ImageLoadConfig() {
    }

    /**
     * 默认配置: centerCrop，缓存全部，高优先级.
     */
    public static ImageLoadConfig getDefault() {
        // The Builder leaves scaleType at 0 and every as-flag false. So loadImage applies no
        // scaling and no transform for this config, and falls back to a bitmap request.
        return new Builder()
                .diskCacheStrategy(DiskCache.ALL)
                .priority(LoadPriority.HIGH)
                .build();
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isAsDrawable() {
        return asDrawable;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isAsFile() {
        return asFile;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public boolean isCropCircle() {
        return cropCircle;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public boolean isRotate() {
        return rotate;
    }

    public float getRotateDegree() {
        return rotateDegree;
    }

    public DiskCache getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public LoadPriority getLoadPriority() {
        return loadPriority;
    }

    @Nullable
    public String getSignature() {
        return signature;
    }

    @Nullable
    public Integer getErrorResId() {
        return errorResId;
    }

    @Nullable
    public Integer getPlaceholderResId() {
        return placeholderResId;
    }

    @Nullable
    public Size getSize() {
        return size;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public int getCrossFadeDuration() {
        return crossFadeDuration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public static class Builder {
        /**
         * One instance per builder; build hands out this instance rather than a copy.
         */
        private final ImageLoadConfig config = new ImageLoadConfig();

        public Builder scaleType(int scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            return scaleType(scaleType);
        }

        /**
         * true 时按 centerCrop 缩放.
         */
        public Builder centerCrop(boolean centerCrop) {
            if (centerCrop) {
                // Passing false leaves the current scale type as it is instead of resetting it.
                config.scaleType = 0;
            }
            return this;
        }

        public Builder setCenterCrop(boolean centerCrop) {
            return centerCrop(centerCrop);
        }

        public Builder asBitmap(boolean asBitmap) {
            config.asBitmap = asBitmap;
            return this;
        }

        public Builder asDrawable(boolean asDrawable) {
            config.asDrawable = asDrawable;
            return this;
        }

        public Builder asGif(boolean asGif) {
            config.asGif = asGif;
            return this;
        }

        public Builder asFile(boolean asFile) {
            config.asFile = asFile;
            return this;
        }

        public Builder roundRadius(int roundRadius) {
            config.roundRadius = roundRadius;
            return this;
        }

        public Builder setRadius(int roundRadius) {
            return roundRadius(roundRadius);
        }

        public Builder cropCircle(boolean cropCircle) {
            config.cropCircle = cropCircle;
            return this;
        }

        public Builder blurRadius(float blurRadius) {
            config.blurRadius = blurRadius;
            return this;
        }

        /**
         * 按 [degree] 旋转.
         */
        public Builder rotate(float degree) {
            // Nothing clears the flag once it is set, and a later call only replaces the degree.
            // Rotation also loses to any round radius, crop circle or blur in the loader.
            config.rotate = true;
            config.rotateDegree = degree;
            return this;
        }

        public Builder diskCacheStrategy(DiskCache diskCache) {
            config.diskCacheStrategy = diskCache;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache diskCache) {
            return diskCacheStrategy(diskCache);
        }

        public Builder diskCache(DiskCache diskCache) {
            return diskCacheStrategy(diskCache);
        }

        public Builder setDiskCache(DiskCache diskCache) {
            return diskCacheStrategy(diskCache);
        }

        public Builder skipMemoryCache(boolean skipMemoryCache) {
            config.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            return skipMemoryCache(skipMemoryCache);
        }

        /**
         * 使用内存缓存，即不跳过内存缓存.
         */
        public Builder setCacheInMemory(boolean cacheInMemory) {
            // Inverts its argument: true keeps the memory cache, false skips it.
            return skipMemoryCache(!cacheInMemory);
        }

        public Builder priority(LoadPriority priority) {
            config.loadPriority = priority;
            return this;
        }

        public Builder setPriority(LoadPriority priority) {
            return priority(priority);
        }

        public Builder signature(String signature) {
            config.signature = signature;
            return this;
        }

        public Builder errorResId(int errorResId) {
            config.errorResId = errorResId;
            return this;
        }

        public Builder error(int errorResId) {
            return errorResId(errorResId);
        }

        /** Glide shows the error image for a null url as well, so the fallback is the error image. */
        public Builder fallback(int fallbackResId) {
            return error(fallbackResId);
        }

        public Builder setError(int errorResId) {
            return errorResId(errorResId);
        }

        public Builder placeholderResId(int placeholderResId) {
            config.placeholderResId = placeholderResId;
            return this;
        }

        public Builder placeholder(int placeholderResId) {
            return placeholderResId(placeholderResId);
        }

        public Builder setPlaceholder(int placeholderResId) {
            return placeholderResId(placeholderResId);
        }

        public Builder size(Size size) {
            config.size = size;
            return this;
        }

        public Builder setSize(Size size) {
            return size(size);
        }

        public Builder crossFade(boolean crossFade) {
            config.crossFade = crossFade;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            return crossFade(crossFade);
        }

        public Builder crossFadeDuration(int duration) {
            config.crossFadeDuration = duration;
            return this;
        }

        /**
         * 动图循环次数.
         */
        public Builder repeatCount(int repeatCount) {
            config.repeatCount = repeatCount;
            return this;
        }

        public ImageLoadConfig build() {
            // Calling build again returns the same object, so two configs built from one builder
            // are one instance.
            return config;
        }
    }
}
