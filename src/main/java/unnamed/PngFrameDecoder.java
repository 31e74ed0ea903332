/*
 * Decodes animated PNG data into frames and renders them one by one onto a canvas-sized bitmap.
 * readFrames walks the parsed chunks and groups image data under frame controls. It falls back to
 * a single still frame when image data arrives before any animation control, then sizes two pixel
 * buffers. renderFrame keeps the composited canvas between calls in frameBuffer. It uses
 * DisposeState to carry the previous frame's dispose op, region and backup pixels into the next
 * call, so frames must be rendered in order after readFrames has run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PngFrameDecoder extends AnimationDecoder<FourCcReader, ByteWriter> {
    public static final String TAG = "z";
    public final Paint paint = new Paint();
    /**
     * Carries state from one renderFrame call to the next; its backup buffer is allocated in
     * readFrames and dropped in release.
     */
    public final DisposeState disposeState = new DisposeState();
    public int loopCount;
    public ByteWriter renderState;

    public PngFrameDecoder(Context2 data, AnimationDecoder.Config config) {
        super(data, config);
        paint.setAntiAlias(true);
    }

    @Override
    public void release() {
        disposeState.backupBuffer = null;
        renderState = null;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public void renderFrame(AnimationFrame frame) {
        if (frame == null || fullRect == null) {
            return;
        }
        try {
            Bitmap byteBuffBitmap = obtainBitmap(fullRect.width() / sampleSize, fullRect.height() / sampleSize);
            // One Canvas is cached per bitmap in canvasMap, so repeated frames reuse it.
            Canvas canvas = (Canvas) canvasMap.get(byteBuffBitmap);
            if (canvas == null) {
                canvas = new Canvas(byteBuffBitmap);
                canvasMap.put(byteBuffBitmap, canvas);
            }
            // Frames other than ApngFrame skip the restore and dispose steps and draw directly.
            if (frame instanceof ApngFrame) {
                ((Buffer) frameBuffer).rewind();
                byteBuffBitmap.copyPixelsFromBuffer(frameBuffer);
                // Handle dispose, dispose all if is the first frame
                if (frameIndex == 0) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                } else {
                    canvas.save();
                    // Dispose ops apply only to the previous frame's region: 0 keeps it, 1 clears
                    // it to transparent, and 2 restores the pixels saved in backupBuffer.
                    canvas.clipRect(disposeState.clipRect);
                    switch (disposeState.disposeOp) {
                        // Keep current canvas
                        case 0: {
                            break;
                        }
                        case 1: {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            break;
                        }
                        case 2: {
                            ((Buffer) disposeState.backupBuffer).rewind();
                            byteBuffBitmap.copyPixelsFromBuffer(disposeState.backupBuffer);
                            break;
                        }
                    }
                    canvas.restore();
                }


                if (((ApngFrame) frame).disposeOp == 2) {
                    // Pixels are saved before this frame draws, so the next call can restore them.
                    // When the previous op was also 2, the existing backup is kept.
                    if (disposeState.disposeOp != 2) {
                        ((Buffer) disposeState.backupBuffer).rewind();
                        byteBuffBitmap.copyPixelsToBuffer(disposeState.backupBuffer);
                    }
                }
                disposeState.disposeOp = ((ApngFrame) frame).disposeOp;
                // Handle blend to src
                canvas.save();
                // 只清除这个矩形，不影响其他部分恢复画布
                if (((ApngFrame) frame).blendOp == 0) {
                    // blendOp 0 clears the frame's region first, so the frame replaces what was
                    // there rather than compositing over it.
                    canvas.clipRect(frame.frameX / sampleSize, frame.frameY / sampleSize, (frame.frameX + frame.frameWidth) / sampleSize, (frame.frameY + frame.frameHeight) / sampleSize);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                // Coordinates use integer division by sampleSize: frameX 5 and frameWidth 10 at
                // sampleSize 2 give left 2 and right 7.
                disposeState.clipRect.set(frame.frameX / sampleSize, frame.frameY / sampleSize, (frame.frameX + frame.frameWidth) / sampleSize, (frame.frameY + frame.frameHeight) / sampleSize);
                canvas.restore();
            }
            Bitmap frameBitmap = obtainBitmap(frame.frameWidth, frame.frameHeight);
            // The frame draws onto the canvas through the shared writer, using a frame-sized
            // scratch bitmap. Both bitmaps are handed back for recycling afterwards.
            recycleBitmap(frame.draw(canvas, paint, sampleSize, frameBitmap, getWriter()));
            recycleBitmap(frameBitmap);
            ((Buffer) frameBuffer).rewind();
            // Saving the result into frameBuffer is what lets the next call start from this
            // frame's output.
            byteBuffBitmap.copyPixelsToBuffer(frameBuffer);
            recycleBitmap(byteBuffBitmap);
        } catch (Exception e) {
            // Any failure is printed, and the frame is skipped without rethrowing.
            e.printStackTrace();
        }
    }

    @Override
    public FourCcReader createReader(Reader reader) {
        return new FourCcReader(reader);
    }

    @Override
    public ByteWriter getWriter() {
        // One writer is created lazily and reused across frames until release clears it.
        if (renderState == null) {
            renderState = new ByteWriter();
        }
        return renderState;
    }

    @Override
    public Rect readFrames(FourCcReader fourCcReader) throws IOException {
        List<Chunk2> chunks = ChunkParser.parse(fourCcReader);
        List<Chunk2> otherChunks = new ArrayList<>();
        byte[] lastInfoChunk = new byte[0];
        ApngFrame lastFrame = null;
        boolean isEnd = false;
        int canvasWidth = 0;
        int canvasHeight = 0;
        for (Chunk2 chunk : chunks) {
            if (chunk instanceof EndChunk) {
                Log.e(TAG, "chunk read reach to end");
                break;
            } else if (chunk instanceof AnimationControlChunk) {//动画控制
                loopCount = ((AnimationControlChunk) chunk).loopCount;
                // Marks that an animation control chunk was seen, which decides how later image
                // data chunks are treated.
                isEnd = true;
            } else if (chunk instanceof ApngFrameControl) {// 帧控制
                ApngFrame item = new ApngFrame(fourCcReader, (ApngFrameControl) chunk);
                // Every frame receives the same otherChunks list object, so chunks collected after
                // this frame also appear in its list.
                item.otherChunks = otherChunks;
                item.headerData = lastInfoChunk;
                lastFrame = item;
                frames.add(item);
            } else if (chunk instanceof FrameDataChunk) {//图像数据
                if (lastFrame != null) {
                    lastFrame.dataChunks.add(chunk);
                }
            } else if (chunk instanceof ImageDataChunk) {// 有动画控制时归入当前帧，否则按静态图处理
                if (isEnd) {
                    if (lastFrame != null) {
                        lastFrame.dataChunks.add(chunk);
                    }
                } else {
                    // Without an animation control, the image is treated as still: one frame sized
                    // to the header, a loop count of 1, and parsing stops.
                    AnimationFrame item = new StillFrame(fourCcReader);
                    item.frameWidth = canvasWidth;
                    item.frameHeight = canvasHeight;
                    frames.add(item);
                    loopCount = 1;
                    break;
                }
            } else if (chunk instanceof HeaderChunk) {// 头信息
                HeaderChunk ihdrChunk = ((HeaderChunk) chunk);
                canvasWidth = ihdrChunk.width;
                canvasHeight = ihdrChunk.height;
                lastInfoChunk = ihdrChunk.data;
            } else {
                otherChunks.add(chunk);
            }
        }
        // Allows four bytes for each sampled pixel plus one spare pixel. A 100 by 100 canvas at
        // sampleSize 2 gives (10000 / 4 + 1) * 4 = 10004 bytes.
        frameBuffer = ByteBuffer.allocate((canvasWidth * canvasHeight / (sampleSize * sampleSize) + 1) * 4);
        disposeState.backupBuffer = ByteBuffer.allocate((canvasWidth * canvasHeight / (sampleSize * sampleSize) + 1) * 4);
        return new Rect(0, 0, canvasWidth, canvasHeight);
    }

    public static class DisposeState {
        public Rect clipRect = new Rect();
        public ByteBuffer backupBuffer;
        public byte disposeOp;

        private DisposeState() {
        }
    }
}
