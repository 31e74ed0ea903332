package com.fenlarex.jalvitro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的读取、缩放与压缩（上传、分享、网页取图用）
 */
public final class BitmapUtils {

    /** compressFile 不限尺寸时的边长上限（px） */
    private static final int DEFAULT_MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /**
     * 按不超过 reqWidth x reqHeight 的采样率读出图片；读不出时为 null
     */
    public static Bitmap getBitmap(File file, int reqWidth, int reqHeight) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 按原尺寸读出图片；读不出时为 null
     */
    public static Bitmap getBitmap(File file) {
        return getBitmap(file, 0, 0);
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * JPEG 的 Base64（不换行）；bitmap 为 null 时为 ""
     */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * JPEG 质量逐步降低，直到不超过 maxBytes（质量最低到 10）
     */
    public static byte[] compressBitmapToByteArray(Bitmap bitmap, int maxBytes, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * 压缩到不超过 maxBytes 字节；本来就不超过的原样返回
     */
    public static File compressFile(File file, long maxBytes) {
        return compressFile(file, DEFAULT_MAX_SIDE, DEFAULT_MAX_SIDE, maxBytes);
    }

    /**
     * 缩到 maxWidth x maxHeight 以内，再压到不超过 maxBytes 字节，存到临时图片目录；
     * 原文件本来就不超过 maxBytes 或读不出图片时原样返回
     */
    public static File compressFile(File file, int maxWidth, int maxHeight, long maxBytes) {
        if (file == null || !file.isFile() || file.length() <= maxBytes) {
            return file;
        }
        Bitmap bitmap = getBitmap(file, maxWidth, maxHeight);
        if (bitmap == null) {
            return file;
        }
        byte[] bytes = compressBitmapToByteArray(bitmap, (int) Math.min(maxBytes, Integer.MAX_VALUE), true);
        File out = FileUtils.getTempImageFileName("compress_" + System.currentTimeMillis() + "_" + file.getName());
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            stream.write(bytes);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            IOUtils.close(stream);
        }
    }

    /**
     * 纯色图片
     */
    public static Bitmap colorToBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }
}
