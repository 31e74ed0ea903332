/*
 * Decodes a chunked animated image into frames and composites each frame onto a full-canvas bitmap
 * kept in the shared frame buffer. read must run first: it parses chunks from the reader, records
 * canvas size, transparency, background color and loop count, and queues one frame per frame
 * chunk. renderFrame then copies the buffer into a scratch bitmap, clears what needs clearing,
 * draws the frame and copies the result back, so each frame builds on the one before.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;
import java.nio.Buffer;
import java.util.List;

public class GifFrameDecoder extends FrameSequenceDecoder<ReaderWithBytes, ByteStreamWriter> {
    public int canvasWidth;
    public int canvasHeight;
    public int backgroundColor;
    public boolean transparent;
    public int loopCount;
    public Paint paint;
    /**
     * Uses SRC mode so its fill replaces pixels outright rather than blending, which is what
     * clearing needs. read recolors it to the background color when the image is not transparent.
     */
    public final Paint clearPaint = new Paint();
    public ByteStreamWriter options;

    public GifFrameDecoder(Context2 context, FrameSequenceDecoder.RenderCallback imgLoader) {
        super(context, imgLoader);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    @Override
    public void release() {

    }

    @Override
    public void renderFrame(AnimationFrame frame) {
        // Nothing is drawn until read has produced a non-empty canvas rectangle.
        if (frame == null || fullRect == null || fullRect.width() <= 0 || fullRect.height() <= 0) {
            return;
        }
        // Scratch bitmap at sampled size; for example, with sampleSize 2 a 400x300 canvas gives
        // 200x150.
        Bitmap frameImage = obtainBitmap(fullRect.width() / sampleSize,
                fullRect.height() / sampleSize);
        if (frameImage == null) {
            return;
        }
        // Canvases are cached per bitmap, so a pooled bitmap that comes back does not get a new
        // Canvas every frame.
        Canvas canvas = ((Canvas) cachedCanvas.get(frameImage));

        if (canvas == null) {
            canvas = new Canvas(frameImage);
            cachedCanvas.put(frameImage, canvas);
        }
        ((Buffer) frameBuffer).rewind();
        frameImage.copyPixelsFromBuffer(frameBuffer);
        // The first frame starts from a cleared canvas: transparent if the header marks the image
        // transparent, otherwise the background color.
        if (frameIndex == 0) {
            if (transparent) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            } else {
                canvas.drawColor(backgroundColor, PorterDuff.Mode.SRC);
            }
        } else {
            // Clear the area of the previous frame if it is disposed to the background
            final AnimationFrame preFrame = (AnimationFrame) frames.get(frameIndex - 1);
            if (preFrame instanceof ChunkFrame) {
                final ChunkFrame preImg = (ChunkFrame) preFrame;
                if (preImg.disposeToBackground) {
                    canvas.drawRect(preFrame.frameX * 2f / sampleSize, preFrame.frameY * 2f / sampleSize,
                            (preFrame.frameX * 2 + preFrame.frameWidth) * 1f / sampleSize, (preFrame.frameY * 2 + preFrame.frameHeight) * 1f / sampleSize, clearPaint);
                }
            }
        }
        // A block bitmap is obtained only for a frame with positive size; otherwise null is passed
        // to draw.
        Bitmap block = null;
        if (frame.frameWidth > 0 && frame.frameHeight > 0) {
            block = obtainBitmap(frame.frameWidth / sampleSize, frame.frameHeight / sampleSize);
        }
        // The bitmap draw returns and the scratch block are both recycled, so they go back to the
        // pool after each frame.
        recycleBitmap(frame.draw(canvas, paint, sampleSize, block, getWriter()));
        recycleBitmap(block);
        ((Buffer) frameBuffer).rewind();
        // Writing the composited pixels back makes this frame the base that the next renderFrame
        // call starts from.
        frameImage.copyPixelsToBuffer(frameBuffer);
        recycleBitmap(frameImage);
    }

    @Override
    public ReaderWithBytes getReader(Reader reader) {
        return new ReaderWithBytes(reader);
    }

    @Override
    public ByteStreamWriter getWriter() {
        if (options == null) {
            options = new ByteStreamWriter();
        }
        return options;
    }

    @Override
    public Rect read(ReaderWithBytes reader) throws IOException {

        boolean foundCanvas = false;
        boolean foundLoop = false;
        // Later canvas or animation chunks overwrite values set by earlier ones, and each frame
        // chunk becomes one ChunkFrame in order.
        for (Chunk chunk : (List<Chunk>) ChunkParser.parse(reader)) {
            if (chunk instanceof CanvasChunk) {
                foundCanvas = true;
                final CanvasChunk screenDescriptor = (CanvasChunk) chunk;
                canvasWidth = screenDescriptor.width;
                canvasHeight = screenDescriptor.height;
                transparent = screenDescriptor.isTransparent();
            } else if (chunk instanceof AnimationChunk) {
                foundLoop = true;
                final AnimationChunk applicationExtension = (AnimationChunk) chunk;
                backgroundColor = applicationExtension.backgroundColor;
                loopCount = applicationExtension.loopCount;
            } else if (chunk instanceof FrameChunk) {
                frames.add(new ChunkFrame(reader, (FrameChunk) chunk));
            }
        }
        // Without an animation chunk the input is treated as one still image shown once. If no
        // canvas chunk was seen either, its size comes from decoding only the image bounds.
        if (!foundLoop) {
            if (!foundCanvas){
                // No canvas size was found; take it from the image bounds
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(reader.toInputStream(), null, options);
                canvasWidth = options.outWidth;
                canvasHeight = options.outHeight;
            }
            frames.add(new StillFrame(reader, canvasWidth, canvasHeight));
            loopCount = 1;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        // For opaque images, disposal clears to the background color instead of to transparency.
        if(!transparent){
            clearPaint.setColor(backgroundColor);
        }
        return new Rect(0, 0, canvasWidth, canvasHeight);
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }
}
