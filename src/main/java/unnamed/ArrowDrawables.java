/*
 * Reads an asset fully into memory, walks its PNG chunks and gathers one Frame per fcTL with the
 * image data after it. Each Frame is rebuilt as a stand-alone PNG from the file's IHDR, the chunks
 * before the first frame and its own data. It is then decoded and drawn onto one shared canvas,
 * and a copy of that canvas becomes the frame's bitmap. load hands the results to
 * PngAnimationDrawable, or an empty one when reading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.fenlarex.jalvitro.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Loads the mall tab's raise and return arrows: animated PNGs (APNG) in assets. Each frame is
 * composed onto a full-size canvas by its fcTL offsets, blend and dispose operations. A plain PNG
 * gives a one-frame drawable.
 */
public final class ArrowDrawables {

    /**
     * Checked at the start of decode and written again at the head of each rebuilt frame PNG.
     */
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private ArrowDrawables() {
    }

    /**
     * Any IO or runtime failure, including a chunk length running past the buffer, is logged and
     * yields a drawable with no frames and a play count of 0.
     */
    public static PngAnimationDrawable load(Context context, String assetName) {
        List<Bitmap> frames = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        int plays = 0;
        try (InputStream in = context.getAssets().open(assetName)) {
            plays = decode(readAll(in), frames, delays);
        } catch (IOException | RuntimeException e) {
            LogUtil.e("load " + assetName + " failed: " + e.getMessage());
            frames.clear();
            delays.clear();
        }
        int[] delayArray = new int[delays.size()];
        for (int i = 0; i < delayArray.length; i++) {
            delayArray[i] = delays.get(i);
        }
        return new PngAnimationDrawable(frames, delayArray, plays);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Fills frames and delays (ms) and returns the file's play count (0 = forever).
     */
    private static int decode(byte[] png, List<Bitmap> frames, List<Integer> delays) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(png);
        for (byte b : SIGNATURE) {
            if (buf.get() != b) {
                throw new IOException("not a PNG");
            }
        }
        byte[] ihdr = null;
        List<byte[]> sharedChunks = new ArrayList<>();
        boolean animated = false;
        int plays = 0;
        Frame frame = null;
        List<Frame> frameList = new ArrayList<>();
        // A chunk needs at least 12 bytes (length, type, CRC), so trailing bytes shorter than that
        // are ignored.
        while (buf.remaining() >= 12) {
            int length = buf.getInt();
            byte[] typeBytes = new byte[4];
            buf.get(typeBytes);
            String type = new String(typeBytes, "US-ASCII");
            byte[] data = new byte[length];
            buf.get(data);
            // The CRC is skipped, not verified.
            buf.getInt(); // crc
            switch (type) {
                case "IHDR":
                    ihdr = data;
                    break;
                case "acTL":
                    animated = true;
                    // acTL holds the frame count at offset 0 and the play count at 4; only the
                    // play count is kept.
                    plays = ByteBuffer.wrap(data).getInt(4);
                    break;
                case "fcTL":
                    // Each fcTL opens a new frame, and the IDAT or fdAT data after it is appended
                    // to that frame.
                    frame = Frame.parse(data);
                    frameList.add(frame);
                    break;
                case "IDAT":
                    // The default image is a frame only when an fcTL came before it.
                    if (frame != null) {
                        frame.data.write(data);
                    }
                    break;
                case "fdAT":
                    if (frame != null) {
                        // The first 4 bytes of fdAT are its sequence number, not image data.
                        frame.data.write(data, 4, data.length - 4);
                    }
                    break;
                case "IEND":
                    break;
                default:
                    // Chunks before the first fcTL, apart from the text chunks, are copied into
                    // every frame PNG so that palettes and transparency still apply.
                    if (frameList.isEmpty() && !"tEXt".equals(type) && !"zTXt".equals(type) && !"iTXt".equals(type)) {
                        sharedChunks.add(chunk(type, data));
                    }
                    break;
            }
        }
        // Without acTL, any fcTL or an IHDR, the whole file is decoded as a single still frame
        // with delay 0, and the play count returned is 1.
        if (!animated || frameList.isEmpty() || ihdr == null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
            if (bitmap == null) {
                throw new IOException("undecodable PNG");
            }
            frames.add(bitmap);
            delays.add(0);
            return 1;
        }
        ByteBuffer header = ByteBuffer.wrap(ihdr);
        int width = header.getInt(0);
        int height = header.getInt(4);
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (Frame f : frameList) {
            // Dispose op 2 restores the canvas as it was before this frame, so it is copied before
            // drawing.
            Bitmap previous = f.disposeOp == 2 ? canvasBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
            byte[] framePng = f.toPng(ihdr, sharedChunks);
            Bitmap image = BitmapFactory.decodeByteArray(framePng, 0, framePng.length);
            // Blend op 0 replaces the region instead of drawing over it, so the region is cleared
            // first.
            if (f.blendOp == 0) {
                canvas.drawRect(f.x, f.y, f.x + f.width, f.y + f.height, clear);
            }
            // A frame that fails to decode still adds the canvas as it stands, with its delay.
            if (image != null) {
                canvas.drawBitmap(image, f.x, f.y, null);
            }
            // Each stored frame is an immutable full-size copy, so the disposal steps below do not
            // change it.
            frames.add(canvasBitmap.copy(Bitmap.Config.ARGB_8888, false));
            delays.add(f.delayMillis());
            // Dispose op 1 clears the frame's region to transparent for the next frame.
            if (f.disposeOp == 1) {
                canvas.drawRect(f.x, f.y, f.x + f.width, f.y + f.height, clear);
            } else if (previous != null) {
                canvas.drawRect(0, 0, width, height, clear);
                canvas.drawBitmap(previous, 0, 0, null);
            }
        }
        return plays;
    }

    /**
     * Writes the length, the type and the data, then a CRC32 over the type and data, as a PNG
     * reader expects.
     */
    private static byte[] chunk(String type, byte[] data) throws IOException {
        ByteBuffer out = ByteBuffer.allocate(12 + data.length);
        out.putInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.put(typeBytes);
        out.put(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.putInt((int) crc.getValue());
        return out.array();
    }

    private static final class Frame {
        int width;
        int height;
        int x;
        int y;
        int delayNum;
        int delayDen;
        int disposeOp;
        int blendOp;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        /**
         * Fields are read at fixed fcTL offsets; the sequence number at 0 is skipped, and the
         * delays are unsigned 16-bit values.
         */
        static Frame parse(byte[] fctl) {
            ByteBuffer b = ByteBuffer.wrap(fctl);
            Frame f = new Frame();
            f.width = b.getInt(4);
            f.height = b.getInt(8);
            f.x = b.getInt(12);
            f.y = b.getInt(16);
            f.delayNum = b.getShort(20) & 0xffff;
            f.delayDen = b.getShort(22) & 0xffff;
            f.disposeOp = fctl[24];
            f.blendOp = fctl[25];
            return f;
        }

        /**
         * A denominator of 0 counts as 100, for example 5/0 gives 5*1000/100 = 50 ms; integer
         * division truncates, so 1/30 gives 33 ms.
         */
        int delayMillis() {
            int den = delayDen == 0 ? 100 : delayDen;
            return delayNum * 1000 / den;
        }

        /**
         * A stand-alone PNG of this frame: the file's IHDR with the frame's size, the chunks
         * before the first frame (palette, transparency) and the frame's image data.
         */
        byte[] toPng(byte[] ihdr, List<byte[]> sharedChunks) throws IOException {
            // Cloned so the file's IHDR, which is shared by all frames, keeps its own size.
            byte[] frameHeader = ihdr.clone();
            ByteBuffer.wrap(frameHeader).putInt(0, width).putInt(4, height);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(SIGNATURE);
            out.write(chunk("IHDR", frameHeader));
            for (byte[] c : sharedChunks) {
                out.write(c);
            }
            // All of the frame's collected data goes into a single IDAT chunk.
            out.write(chunk("IDAT", data.toByteArray()));
            out.write(chunk("IEND", new byte[0]));
            return out.toByteArray();
        }
    }
}
