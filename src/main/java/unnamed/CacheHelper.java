/*
 * Keeps encrypted byte records in a DiskCache directory and later uploads them in one batch.
 * saveToCache writes each item once under its key. uploadCachedData opens the same directory and
 * lets collectCacheData gather entries up to the policy's size limit. It then sends them with the
 * configured URL through d1 and f1. On a response whose "code" is 1 it removes the sent entries,
 * or the whole cache when the limit is Integer.MAX_VALUE. Both hasCacheFile and collectCacheData
 * find entries by their "<key>.0" file names.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class CacheHelper {

    /**
     * Returns the number of bytes uploaded. Returns -1 when the policy refuses, nothing was
     * collected, the response code is not 1, or anything throws; thrown errors are reported
     * through ErrorReporter.
     */
    public static int uploadCachedData(UploadConfig uploadConfig) {
        DiskCache diskLruCache = null;
        try {
            if (!uploadConfig.uploadPolicy.canUpload()){
                return -1;
            }
            uploadConfig.uploadPolicy.setUploading(true);
            diskLruCache = DiskCache.open(new File(uploadConfig.cachePath), uploadConfig.cacheVersion);
            List<String> deletedKeys = new ArrayList<String>();
            // deletedKeys is filled with exactly the keys whose data went into the batch, so only
            // those are removed after success.
            byte[] data = collectCacheData(diskLruCache, uploadConfig, deletedKeys);
            // null (no entries) and an empty array (directory missing or collection failed) both
            // end with -1.
            if (data != null && data.length != 0) {
                com.amap.api.col._3sl.d1 bo = new com.amap.api.col._3sl.d1(data, uploadConfig.uploadUrl);
                com.amap.api.col._3sl.f1.b();
                byte[] responseBody = com.amap.api.col._3sl.f1.d(bo).a;
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                    // 上传成功
                    if (null != uploadConfig.uploadPolicy){
                        uploadConfig.uploadPolicy.addUploadedSize(data.length);
                    }
                    // A limit below Integer.MAX_VALUE means the batch may be partial, so only the
                    // collected keys are removed and the cache is closed. With no limit every
                    // entry was collected, so the whole cache is deleted.
                    if (uploadConfig.uploadPolicy.getMaxUploadSize()<Integer.MAX_VALUE) {
                        // 删除本地缓存
                        deleteCachedFiles(diskLruCache, deletedKeys);
                    } else {
                        try{
                            diskLruCache.delete();
                        } catch (Throwable e){
                            ErrorReporter.report(e, "ofm", "dlo");
                        }
                    }
                    // 缓存已在上面关闭或删除，这里不再关闭
                    diskLruCache = null;
                    return data.length;
                }
                return -1;
            }
            return -1;
        } catch (Throwable e) {
            ErrorReporter.report(e, "leg", "uts");
            return -1;
        } finally {
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存数据至本地缓存文件
     */
    public static void saveToCache(String itemKey, byte[] data, UploadConfig uploadConfig)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DiskCache diskLruCache = null;
        OutputStream os = null;
        try {
            // An existing "<key>.0" file means the item is already cached, so it is not written
            // again.
            boolean isCacheExist = hasCacheFile(uploadConfig.cachePath, itemKey);
            if (isCacheExist) {
                return;
            }
            File cacheDir = new File(uploadConfig.cachePath);
            if (!cacheDir.exists()){cacheDir.mkdirs(); } // 如果文件缺失，重新创建。
            diskLruCache = DiskCache.open(cacheDir, uploadConfig.cacheVersion);
            diskLruCache.setMaxSize(uploadConfig.maxCacheSize);
            // Data is stored as the configured encryptor's output. Exceptions from it and from the
            // cache reach the caller after the stream and cache are closed.
            byte[] encryData = uploadConfig.encryptor.encrypt(data);
            DiskCache.Editor editor = diskLruCache.edit(itemKey);
            os = editor.newOutputStream();
            os.write(encryData);
            editor.commit();
            diskLruCache.flush();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Removes each key, then closes the cache, which is why uploadCachedData does not close it
     * again. Any error is reported, not thrown.
     */
    public static void deleteCachedFiles(DiskCache diskLruCache, List<String> deletedKeys){
        if (null != diskLruCache){
            try{
                for (String key:deletedKeys){
                    diskLruCache.remove(key);
                }
                diskLruCache.close();
            }catch (Throwable e){
                ErrorReporter.report(e, "ofm", "dlo");
            }
        }
    }
    public static boolean hasCacheFile(String fileDir, String ftp){
        try{
            // Checks "<dir>/<key>.0", e.g. key "a1" gives file "a1.0". Returns false if the check
            // throws.
            File file = new File(fileDir, ftp+".0");
            return file.exists();
        }catch (Throwable e){
            ErrorReporter.report(e, "leg", "fet");
        }
        return false;
    }
    /**
     * 收集缓存数据
     */
    public static byte[] collectCacheData(DiskCache diskLruCache, UploadConfig uploadConfig,
                                          List<String> deletedKeyFiles) {
        try {
            File file = diskLruCache.getDirectory();
            if (file != null && file.exists()) {
                int totalLength = 0;
                for (String fileName : file.list()) {
                    // A name containing ".0" marks an entry, and its key is the part before the
                    // first dot, so "a1.0" gives "a1".
                    if (fileName.contains(".0")) {
                        String itemKey = fileName.split("\\.")[0];
                        byte[] unzipData = CacheEntryReader.readEntry(diskLruCache, itemKey);
                        // 如果收集到的数据超过文件大小限制，则停止
                        totalLength += unzipData.length;
                        // The entry that would pass the limit is neither appended nor marked. With
                        // a limit of 100 and entries of 60 and 50 bytes, only the first is
                        // collected and the loop stops at 110.
                        if (totalLength > uploadConfig.uploadPolicy.getMaxUploadSize()) {
                            break;
                        }
                        deletedKeyFiles.add(itemKey);
                        uploadConfig.dataCollector.append(unzipData);
                    }
                }
                // Returns the collector's bytes when anything was read, and null when the
                // directory had no entries. A missing directory or an error gives an empty array.
                if (totalLength>0){
                    return uploadConfig.dataCollector.getData();
                }
                return null;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "leg", "gCo");
        }
        return new byte[0];
    }
}
