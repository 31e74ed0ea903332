/*
 * Uploads local images with RxJava and reports their remote URLs. uploadImages hashes each path
 * with buildUploadImages, reuses URLs already stored by MD5 in the shared uploadedUrls map,
 * uploads the rest, then restores input order and emits the URL list on the main thread.
 * uploadImageFlow handles one path: it requests an OssEntity, then either reuses its downloadUrl
 * or compresses the file and uploads it, emitting a JSON string with code and msg. initApi must
 * build api before uploadFile runs.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.utils.BitmapUtils;
import com.fenlarex.jalvitro.utils.DeviceUtil;
import com.fenlarex.jalvitro.utils.FileUtils;
import com.fenlarex.jalvitro.utils.MD5Util;
import com.fenlarex.util.NobodyConverterFactory;
import com.fenlarex.util.OssEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import io.reactivex.ObservableSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.Observable;

/**
 * 上传图片
 */
public class ImageUploader {

    public static final ImageUploader INSTANCE = new ImageUploader();
    //key md5
    public final Map<String, String> uploadedUrls = Collections.synchronizedMap(new HashMap<>());
    /**
     * Null until initApi builds it; uploadFile dereferences it, so compressImage calls initApi
     * before uploadFromPath reaches uploadFile.
     */
    public HttpService api;

    private ImageUploader() {
    }

    public static Map<String, String> getUploadedUrls(ImageUploader uploader) {
        return uploader.uploadedUrls;
    }

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    /**
     * 清理临时图片目录，并收集上传后的图片地址
     */
    public static List<String> collectUrls(List<UploadImage> imageUrls) {
        // In uploadImages this runs only after toSortedList has collected every item, so the temp
        // directory is cleared after the uploads, and the URLs come out in input order.
        FileUtils.deleteTempImageDir();
        List<String> uploadUrls = new ArrayList<>();
        for (UploadImage image : imageUrls) {
            uploadUrls.add(image.uploadUrl);
        }
        return uploadUrls;
    }

    /**
     * Turns an error into a normal emission with code -1 and the exception message, or "error"
     * when e is null.
     */
    public static ObservableSource<String> errorResponse(Throwable e) {
        JsonObject object = new JsonObject();
        object.addProperty("code", -1);
        object.addProperty("msg", e != null ? e.getMessage() : "error");
        return Observable.just(object.toString());
    }

    /**
     * url is the upload target passed in, not a value read from temp, which only decides success
     * or code -1. A query string is cut off, so "a/b.jpg?sig=1" becomes "a/b.jpg".
     */
    public static String successResponse(String url, JsonObject temp) {
        JsonObject object = new JsonObject();
        if (temp != null) {
            object.addProperty("code", 0);
            object.addProperty("msg", "OK");
            object.addProperty("url", url.indexOf("?") < 0 ? url : url.substring(0, url.indexOf("?")));
        } else {
            object.addProperty("code", -1);
            object.addProperty("msg", "error");
        }
        return object.toString();
    }

    /**
     * The null check under synchronized builds the client only once for concurrent first callers.
     * Retrofit asks converter factories in the order they were added, so NobodyConverterFactory is
     * tried before JsonConverterFactory.
     */
    public final synchronized void initApi() {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiClient.getInstance().getBaseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NobodyConverterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .client(new OkHttpClient())
                    .build();
            api = new RetrofitNetworkClient(retrofit);
        }
    }

    /**
     * A non-empty downloadUrl is emitted as-is, query string included, with no compression or
     * upload; otherwise the file at source is uploaded to ossEntity.url.
     */
    public final ObservableSource<String> uploadOrReuse(String source, int length, long maxMemory, OssEntity ossEntity) {
        if (TextUtils.isEmpty(ossEntity.downloadUrl)) {
            return uploadFromPath(ossEntity.url, source, length, maxMemory);
        } else {
            JsonObject object = new JsonObject();
            object.addProperty("code", 0);
            object.addProperty("msg", "OK");
            object.addProperty("url", ossEntity.downloadUrl);

            return Observable.just(object.toString());
        }
    }

    /**
     * Index i keeps each item's input position for the later sort. MD5 hits get the stored URL and
     * no file; misses are compressed with 204800 (200 * 1024) as the size argument. The map is
     * filled only after a successful upload, so a path listed twice in one call is uploaded twice.
     */
    public final List<UploadImage> buildUploadImages(List<String> paths) {
        List<UploadImage> result = new ArrayList<>();
        final int length = paths.size();
        for (int i = 0; i < length; i++) {
            String path = paths.get(i);
            File file = new File(path);
            // 获取指定文件的MD5
            final String fileMD5 = FileUtils.getFileMD5ToString(file);
            UploadImage uploadImage = new UploadImage();
            uploadImage.index = i;
            uploadImage.fileMD5 = fileMD5;
            if (uploadedUrls.containsKey(fileMD5)) {
                uploadImage.uploadUrl = uploadedUrls.get(uploadImage.fileMD5);
            } else {
                //压缩文件
                uploadImage.file = BitmapUtils.compressFile(file, 200 * 1024L);
            }
            result.add(uploadImage);
        }
        return result;
    }

    /**
     * Empty paths and missing files throw RuntimeException; in uploadFromPath, errorResponse turns
     * them into a code -1 reply. length is passed as both size arguments.
     */
    public final File compressImage(int length, long maxMemory, String path) {
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("file is null");
        }
        initApi();
        File file = new File(path);
        if (!file.exists()) {
            throw new RuntimeException("file is not exists");
        }
        return BitmapUtils.compressFile(file, length, length, maxMemory);
    }

    public final ObservableSource<JsonObject> uploadFile(String url, File file) {
        // The multipart part is named "imageFile".
        return (ObservableSource<JsonObject>) api.uploadFile(url, "imageFile", file, JsonObject.class);
    }

    /**
     * 获取图片的OSS上传信息
     *
     * @param path 图片本地路径
     */
    public final Observable<OssEntity> requestOssToken(String bucket, int isPub, int isCover, String path) {
        String md5Obj = MD5Util.getFileMD5(path);
        // The key is the bucket plus the file's MD5, so identical content in one bucket gets one
        // key: bucket "img" and MD5 "abc" give "img/abc.jpg".
        String objectKey = bucket + "/" + md5Obj;

        JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("is_public", isPub);
        paramsObj.addProperty("object_key", objectKey + ".jpg");
        paramsObj.addProperty("is_support_override", isCover);
        return ApiClient.getInstance().postJson("api/v1/common/gfs", paramsObj, OssEntity.class);
    }

    /**
     * @param path 图片本地路径
     */
    public Observable<String> uploadImageFlow(String bucket, int isPub, int isCover, String path, int length, long maxMemory) {
        // defer postpones hashing and the token request until subscription, and subscribeOn moves
        // that work off the calling thread.
        return Observable.defer(() -> requestOssToken(bucket, isPub, isCover, path))
                .flatMap(ossEntity -> uploadOrReuse(path, length, maxMemory, ossEntity))
                .subscribeOn(SchedulerProvider.background());
    }

    public Observable<List<String>> uploadImages(List<String> paths) {
        // Internal plus external free space below 10485760 bytes (10 * 1024 * 1024) fails at once,
        // before any file is read.
        long totalMemory = (DeviceUtil.getAvailableInternalMemorySize() + DeviceUtil.getAvailableExternalMemorySize());
        if (totalMemory < 10 * 1024 * 1024) {//存储卡空间不够
            return Observable.error(new Exception("has't  available size"));
        }
        // toSortedList waits for one result per path and puts them back in path order before
        // collectUrls builds the list and clears the temp image directory.
        return Observable.just(paths).map(this::buildUploadImages) //生成要上传图片的集合
                .subscribeOn(SchedulerProvider.background())
                .flatMap(list -> {
                    List<Observable<UploadImage>> observables = new ArrayList<>();
                    for (UploadImage item : list) {
                        if (!TextUtils.isEmpty(item.uploadUrl)) {
                            observables.add(Observable.just(item));
                        } else {
                            observables.add(ApiClient.getInstance().uploadFile("api/v1/common/upload/image", item.file, JsonObject.class)
                                    .map(res -> {
                                        // The URL comes from the response's "result" field and is
                                        // stored under the file's MD5 for reuse; a failed upload
                                        // stores nothing.
                                        item.uploadUrl = res.get("result").getAsString();
                                        uploadedUrls.put(item.fileMD5, item.uploadUrl);
                                        return item;
                                    }));
                        }
                    }
                    // mergeDelayError emits each item as it finishes; its index restores the order.
                    // An error is held until the other uploads end.
                    return Observable.mergeDelayError(observables);
                })
                .subscribeOn(SchedulerProvider.background())
                .toSortedList((a, b) -> a.index - b.index).toObservable()
                .map(ImageUploader::collectUrls)
                .observeOn(MainScheduler.mainThread());
    }

    public final Observable<String> uploadFromPath(String url, String path, int length, long maxMemory) {
        // onErrorResumeNext catches failures from every step above it, so subscribers get a code
        // -1 JSON string instead of an error signal.
        return Observable.just(path)
                .map(s -> compressImage(length, maxMemory, s))
                .flatMap(file -> uploadFile(url, file))
                .map(data -> successResponse(url, data))
                .onErrorResumeNext(ImageUploader::errorResponse)
                .subscribeOn(SchedulerProvider.background());
    }

    /**
     * Per-path state: buildUploadImages sets uploadUrl for MD5 hits and file for items still to
     * upload, and uploadImages fills uploadUrl after the upload.
     */
    public class UploadImage {
        public int index;
        public String fileMD5;
        public File file;
        public String uploadUrl;

        @Override
        public String toString() {
            return "UploadImage{" +
                    "fileMD5='" + fileMD5 + '\'' +
                    ", uploadUrl='" + uploadUrl + '\'' +
                    '}';
        }
    }
}
