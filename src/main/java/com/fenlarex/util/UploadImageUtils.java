/*
 * Uploads local images through one shared instance and reports where they ended up.
 * uploadFileToOss first asks the server for an upload target. It then either answers with a
 * download URL the server already has, or compresses the file and sends it through a lazily built
 * Retrofit client, answering with a small JSON string. uploadImage and uploadImages compress and
 * upload a batch through NetworkManager and emit the list of resulting URLs. A content-MD5-to-URL
 * map shared by all calls lets a file that was already uploaded skip compression and upload.
 */
package com.fenlarex.util;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.utils.BitmapUtils;
import com.fenlarex.jalvitro.utils.DeviceUtil;
import com.fenlarex.jalvitro.utils.FileUtils;
import com.fenlarex.jalvitro.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import io.reactivex.functions.Function;
import unnamed.MainScheduler;
import unnamed.NetworkManager;
import unnamed.JsonConverterFactory;
import unnamed.IoScheduler;
import unnamed.HttpService;
import unnamed.RetrofitNetworkClient;

public class UploadImageUtils {

    private static final String TAG = "UploadImageUtils";
    /**
     * Size limit handed to BitmapUtils.compressFile for batch uploads: 200 * 1024 = 204800.
     */
    private static final long MAX_SIZE = 200L * 1024;
    /**
     * Created eagerly when the class loads; getInstance returns it, and the private constructor
     * prevents other copies.
     */
    private static final UploadImageUtils ourInstance = new UploadImageUtils();

    /**
     * Built on first use by createUploadService and kept for the life of the instance.
     */
    private HttpService mService;
    /**
     * Maps content MD5 to uploaded URL and is filled by batch uploads from IO threads, hence the
     * synchronized wrapper. Entries are never removed, so repeated uploads of the same bytes reuse
     * the URL.
     */
    private final Map<String, String> mUploadedImages = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Synchronized so that concurrent OSS uploads build the client only once. It uses the base URL
     * NetworkManager reports at that moment, and later changes to that URL are not picked up
     * because mService is kept.
     */
    private synchronized void createUploadService() {
        if (mService == null) {
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(NetworkManager.getInstance().getBaseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NobodyConverterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .client(new OkHttpClient())
                    .build();
            mService = new RetrofitNetworkClient(retrofit);
        }
    }

    public static UploadImageUtils getInstance() {
        return ourInstance;
    }

    private UploadImageUtils() {
    }

    /**
     * Emits one JSON string with code, msg and, on success, url. Nothing runs until subscription,
     * because defer wraps the address request, and folder is used as the local file path
     * throughout. Errors from the address request reach the subscriber as errors, while failures
     * inside uploadToOss arrive as a code -1 string.
     */
    public Observable<String> uploadFileToOss(final String bucket, final int isPublic, final int isSupportOverride,
                                              final String folder, final int maxWidth, final long maxSize) {
        return Observable.defer(new Callable<ObservableSource<OssEntity>>() {
                    @Override
                    public ObservableSource<OssEntity> call() throws Exception {
                        return requestUploadOssUrl(bucket, isPublic, isSupportOverride, folder);
                    }
                })
                .flatMap(new Function<OssEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(OssEntity entity) throws Exception {
                        // A non-empty downloadUrl means no file is read or sent; the answer is
                        // code 0 with that URL.
                        if (!TextUtils.isEmpty(entity.downloadUrl)) {
                            JsonObject root = new JsonObject();
                            root.addProperty("code", 0);
                            root.addProperty("msg", "OK");
                            root.addProperty("url", entity.downloadUrl);
                            return Observable.just(root.toString());
                        }
                        return uploadToOss(entity.url, folder, maxWidth, maxSize);
                    }
                })
                .subscribeOn(IoScheduler.io());

    }

    /**
     * 请求上传 OSS 的地址
     */
    private Observable<OssEntity> requestUploadOssUrl(String bucket, int isPublic, int isSupportOverride, final String folder) {
        // The key is built from MD5Util.getFileMD5 of the path. For example, bucket avatar and MD5
        // abc give avatar/abc.jpg, so the same bucket and result always map to the same key.
        String object_key = bucket + "/" + MD5Util.getFileMD5(folder);
        JsonObject body = new JsonObject();
        body.addProperty("is_public", isPublic);
        body.addProperty("object_key", object_key + ".jpg");
        body.addProperty("is_support_override", isSupportOverride);
        return NetworkManager.getInstance().post("api/v1/common/gfs", body, OssEntity.class);
    }

    /**
     * Uploads each path, reusing a cached URL when the file's MD5 is already known, and emits one
     * list of URLs on the main thread. files must not be empty, because buffer needs a count of at
     * least one.
     */
    private Observable<List<String>> uploadImages(final List<String> files) {
        return Observable.fromIterable(files)
                .flatMap(new Function<String, ObservableSource<UploadImage>>() {
                    @Override
                    public ObservableSource<UploadImage> apply(String filePath) throws Exception {
                        File file = new File(filePath);
                        String fileMD5 = FileUtils.getFileMD5ToString(file);
                        final UploadImage uploadImage = new UploadImage();
                        uploadImage.fileMD5 = fileMD5;
                        // Cache hit: skip compression and upload, and emit the known URL at once.
                        if (mUploadedImages.containsKey(uploadImage.fileMD5)) {
                            uploadImage.uploadUrl = mUploadedImages.get(uploadImage.fileMD5);
                            return Observable.just(uploadImage);
                        }
                        return Observable.just(file)
                                .map(new Function<File, UploadImage>() {
                                    @Override
                                    public UploadImage apply(File imageFile) throws Exception {
                                        // The same UploadImage object is filled step by step
                                        // across these three stages and finally emitted.
                                        uploadImage.uploadFile = BitmapUtils.compressFile(imageFile, MAX_SIZE);
                                        return uploadImage;
                                    }
                                })
                                .flatMap(new Function<UploadImage, ObservableSource<JsonObject>>() {
                                    @Override
                                    public ObservableSource<JsonObject> apply(UploadImage image) throws Exception {
                                        return NetworkManager.getInstance().uploadFile("api/v1/common/upload/image",
                                                image.uploadFile, JsonObject.class);
                                    }
                                })
                                .map(new Function<JsonObject, UploadImage>() {
                                    @Override
                                    public UploadImage apply(JsonObject jsonObject) throws Exception {
                                        // The URL is read from the response's result field; a
                                        // response without that field throws here and ends the
                                        // whole batch with an error.
                                        String uploadUrl = jsonObject.get("result").getAsString();
                                        uploadImage.uploadUrl = uploadUrl;
                                        mUploadedImages.put(uploadImage.fileMD5, uploadUrl);
                                        return uploadImage;
                                    }
                                });
                    }
                })
                .subscribeOn(IoScheduler.io())
                .buffer(files.size())
                .map(new Function<List<UploadImage>, List<String>>() {
                    @Override
                    public List<String> apply(List<UploadImage> uploadImages) throws Exception {
                        // Runs once, after the whole batch is collected, so the temp image
                        // directory is not cleared while any upload of the batch is still pending.
                        FileUtils.deleteTempImageDir();
                        List<String> result = new ArrayList<>();
                        for (UploadImage uploadImage : uploadImages) {
                            result.add(uploadImage.uploadUrl);
                        }
                        return result;
                    }
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Turns the local file into an upload to url and maps every outcome, thrown errors included,
     * to a JSON string with code 0 or -1, so subscribers see no error from this stage.
     */
    private Observable<String> uploadToOss(final String url, final String folder, final int maxWidth, final long maxSize) {
        return Observable.just(folder)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String filePath) throws Exception {
                        // Empty paths and missing files throw here; onErrorResumeNext below turns
                        // the exception message into a code -1 result.
                        if (TextUtils.isEmpty(filePath)) {
                            throw new RuntimeException("file is null");
                        }
                        // Must run before the flatMap below, which calls mService directly.
                        createUploadService();
                        File file = new File(filePath);
                        if (!file.exists()) {
                            throw new RuntimeException("file is not exists");
                        }
                        // maxWidth is passed for both dimension arguments, with maxSize as the
                        // size limit.
                        return BitmapUtils.compressFile(file, maxWidth, maxWidth, maxSize);
                    }
                })
                .flatMap(new Function<File, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(File file) throws Exception {
                        // The file goes under the name imageFile to the address the server
                        // returned.
                        return (ObservableSource<JsonObject>) mService.uploadFile(url, "imageFile", file, JsonObject.class);
                    }
                })
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        JsonObject root = new JsonObject();
                        if (jsonObject != null) {
                            root.addProperty("code", 0);
                            root.addProperty("msg", "OK");
                            // The reported URL is the upload address up to its query, e.g.
                            // a/b.jpg?sig=1 gives a/b.jpg. An address without ? makes substring
                            // throw, which the handler below reports as code -1.
                            root.addProperty("url", url.substring(0, url.indexOf("?")));
                        } else {
                            root.addProperty("code", -1);
                            root.addProperty("msg", "error");
                        }
                        return root.toString();
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Throwable throwable) {
                        // Any error in the steps above becomes code -1 carrying the exception's
                        // message.
                        JsonObject root = new JsonObject();
                        root.addProperty("code", -1);
                        root.addProperty("msg", throwable != null ? throwable.getMessage() : "error");
                        return Observable.just(root.toString());
                    }
                })
                .subscribeOn(IoScheduler.io());
    }

    /**
     * Batch upload that keeps the input order. Free space is checked when this method is called,
     * not on subscription: internal plus external space must be at least 1024 * 1024 * 10 =
     * 10485760 bytes, or the result is an immediate error. Otherwise all files are hashed and
     * compressed, uploaded one after another, and their URLs emitted as one list on the main
     * thread. oldFiles must not be empty, since buffer needs a count of at least one.
     */
    public Observable<List<String>> uploadImage(final List<String> oldFiles) {

        if ((DeviceUtil.getAvailableInternalMemorySize() + DeviceUtil.getAvailableExternalMemorySize()) >= (1024 * 1024 * 10)) {
            return Observable.just(oldFiles).map(new Function<List<String>, List<UploadImage>>() {
                @Override
                public List<UploadImage> apply(List<String> oldFiles) throws Exception {

                    List<UploadImage> result = new ArrayList<>();
                    for (int i = 0, size = oldFiles.size(); i < size; i++) {
                        String oldPath = oldFiles.get(i);

                        File oldFile = new File(oldPath);
                        String newFileName = FileUtils.getFileMD5ToString(oldFile);

                        UploadImage uploadImage = new UploadImage();
                        // Records the position in oldFiles; the order of the result is kept by
                        // concat below, not by this field.
                        uploadImage.index = i;
                        uploadImage.fileMD5 = newFileName;
                        // Content that is already known gets its URL now and is not compressed;
                        // only the other entries carry an uploadFile.
                        if (mUploadedImages.containsKey(uploadImage.fileMD5)) {
                            uploadImage.uploadUrl = mUploadedImages.get(uploadImage.fileMD5);
                        } else {
                            uploadImage.uploadFile = BitmapUtils.compressFile(oldFile, MAX_SIZE);
                        }
                        result.add(uploadImage);
                    }
                    return result;

                }
            }).subscribeOn(IoScheduler.io()).flatMap(new Function<List<UploadImage>, ObservableSource<UploadImage>>() {
                @Override
                public ObservableSource<UploadImage> apply(List<UploadImage> uploadImages) throws Exception {
                    List<Observable<UploadImage>> observables = new ArrayList<>();
                    for (int i = 0, size = uploadImages.size(); i < size; i++) {
                        final UploadImage uploadImage = uploadImages.get(i);
                        Observable<UploadImage> observable;
                        // Only entries without a URL are uploaded; cached ones pass straight
                        // through.
                        if (TextUtils.isEmpty(uploadImage.uploadUrl)) {
                            observable = NetworkManager.getInstance().uploadFile("api/v1/common/upload/image",
                                    uploadImage.uploadFile, JsonObject.class).map(new Function<JsonObject, UploadImage>() {
                                @Override
                                public UploadImage apply(JsonObject jsonObject) throws Exception {
                                    String uploadUrl = jsonObject.get("result").getAsString();
                                    uploadImage.uploadUrl = uploadUrl;
                                    mUploadedImages.put(uploadImage.fileMD5, uploadUrl);
                                    return uploadImage;
                                }
                            });
                        } else {
                            observable = Observable.just(uploadImage);
                        }
                        observables.add(observable);
                    }
                    // concat subscribes to one upload at a time and emits in list order, so the
                    // URL list lines up with oldFiles.
                    return Observable.concat(observables);
                }
            }).subscribeOn(IoScheduler.io())
                    .buffer(oldFiles.size())
                    .map(new Function<List<UploadImage>, List<String>>() {
                        @Override
                        public List<String> apply(List<UploadImage> uploadImages) throws Exception {
                            FileUtils.deleteTempImageDir();
                            List<String> result = new ArrayList<>();
                            for (UploadImage uploadImage : uploadImages) {
                                result.add(uploadImage.uploadUrl);
                            }
                            return result;
                        }
                    })
                    .observeOn(MainScheduler.mainThread());
        } else {
            return Observable.error(new Exception("has't  available size"));
        }
    }

    /**
     * Per-file state passed through the batch chains: content MD5, the compressed file to send,
     * the resulting URL and the input position. toString leaves out the file and the index.
     */
    class UploadImage {
        String fileMD5;
        File uploadFile;
        String uploadUrl;
        int index;

        @Override
        public String toString() {
            return "UploadImage{" +
                    "fileMD5='" + fileMD5 + '\'' +
                    ", uploadUrl='" + uploadUrl + '\'' +
                    '}';
        }
    }
}
