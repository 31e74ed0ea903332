/*
 * Runs one download through an RxDownloader and reports its progress to a callback built from the
 * URL and headers, and to an Observer when one is set. onHeaders registers the task in a shared
 * map keyed by URL and creates the callback, so it must run before onWait. onWait takes a
 * semaphore permit, which caps how many downloads run at once. It then subscribes on
 * SchedulerProvider.io() and returns the permit in doFinally. pause, waiting and cancel push
 * status results to the callback, and cancel also removes the URL from the download and can delete
 * its files.
 */
package unnamed;

import com.fenlarex.jalvitro.rxdownload.RxDownloader;
import com.fenlarex.jalvitro.rxdownload.beans.DownloadStatus;
import com.fenlarex.jalvitro.utils.FileUtils;
import com.fenlarex.jalvitro.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.Semaphore;

import lombok.SneakyThrows;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxDownloadTask extends DownloadTask {

    public DownloadRequest request;
    public String tag;
    public Disposable disposable;
    public DownloadStatus status;

    public Observer observer;

    public RxDownloadTask(RxDownloader task,DownloadRequest request) {
        super(task);
        this.request = request;
    }

    public RxDownloadTask(RxDownloader task,DownloadRequest request,String tag,Observer<DownloadStatus> observer) {
        super(task);
        this.request = request;
        this.tag = tag;
        this.observer = observer;
    }

    /**
     * RxDownloadTask转换函数
     * @param task RxDownloadTask
     * @param observer Observer
     */
    public RxDownloadTask(RxDownloadTask task,Observer<DownloadStatus> observer) {
        // Copies request and tag from an existing task and attaches a new observer; status and
        // disposable start empty in the copy.
        super(task.task);
        this.request = task.getRequest();
        this.tag = task.getTag();
        this.observer = observer;
    }

    public final DownloadRequest getRequest(){
        return request;
    }

    public String getUrl() {
        return request.getUrl();
    }

    @Override
    public void onHeaders(Map tasks, Map headers) {
        // An existing entry can be replaced only when that task is paused. A second task for a URL
        // whose first task is still running throws, but once the first is paused the second takes
        // its place.
        DownloadTask task = (DownloadTask) tasks.get(getUrl());
        if (task == null) {
            tasks.put(getUrl(), this);
        } else {
            if (task.isPaused()) {
                tasks.put(getUrl(), this);
            } else {
                throw new IllegalArgumentException(LogUtil.formatStr("The url [%s] already exists.", getUrl()));
            }
        }
        // The callback is rebuilt on each call; the subscribe handlers and waiting use it without
        // a null check.
        callback = DownloadUtils.createCallback(getUrl(), headers);
    }

    @SneakyThrows
    @Override
    public void onWait(final Semaphore semaphore){
        // The paused check runs before and after acquire because the task can be paused while
        // blocked on a permit. The second check returns the permit so it is not held without a
        // download.
        if (isPaused()){
            return;
        }
        semaphore.acquire();
        if (isPaused()) {
            semaphore.release();
            return;
        }
        disposable = task.download(request).subscribeOn(SchedulerProvider.io())
                .doOnSubscribe(new ValueConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable value) {
                         if(getObserver(RxDownloadTask.this)!=null){
                             getObserver(RxDownloadTask.this).onSubscribe(value);
                         }

                    }
                })
                .doFinally(new Task() {
                    @Override
                    public void run() {
                        // doFinally runs after completion, error or disposal, so the permit is
                        // returned and the task is marked paused in each case.
                        LogUtil.log("finally and release...");
                        setPaused(true);
                        semaphore.release();
                    }
                })
                .subscribe(new ValueConsumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus downloadStatus) {
                        // status keeps the latest value for the error and completion handlers; it
                        // is still null if an error arrives before any value.
                        status = downloadStatus;
                        callback.onNext(DownloadResultFactory.complete(status));
                        if(getObserver(RxDownloadTask.this)!=null){
                            getObserver(RxDownloadTask.this).onNext(status);
                        }
                    }
                }, new ValueConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onNext(DownloadResultFactory.failure(status, throwable));
                        if(getObserver(RxDownloadTask.this)!=null){
                            getObserver(RxDownloadTask.this).onError(throwable);
                        }
                    }
                }, new Task() {
                    @Override
                    public void run() {
                        callback.onNext(DownloadResultFactory.ofStatus(status));
                        // Marking the task finished here stops a later pause from sending a pause
                        // result.
                        setFinished(true);
                        if(getObserver(RxDownloadTask.this)!=null){
                            getObserver(RxDownloadTask.this).onComplete();
                        }
                    }
                });
    }

    @Override
    public void start(Download download) {
        if(download.isDownloading(getUrl())){
            // Both branches pass the same 9991 and tag. A URL that is already downloading is
            // restarted from its full request, and any other from its URL alone.
            download.start(request, 9991, tag);
        }else{
            download.start(getUrl(), 9991, tag);
        }
    }

    @Override
    public void pause(Download download) {
        DownloadUtils.dispose(disposable);
        setPaused(true);
        // callback is null until onHeaders has run, hence the check; a finished task reports no
        // pause.
        if(callback!=null && !isFinished()){
            callback.onNext(DownloadResultFactory.pause(download.getStatus(getUrl())));
        }
    }

    @Override
    public void waiting(Download download) {
        // Unlike pause and cancel, this does not check callback, so onHeaders must have run first.
        callback.onNext(DownloadResultFactory.waiting(download.getStatus(getUrl())));
    }

    @Override
    public void cancel(Download download,boolean deleteFile){
        // pause runs first so the subscription is disposed before the cancel result is sent and
        // any files are deleted.
        pause(download);
        if(callback!=null){
            callback.onNext(DownloadResultFactory.cancel(null));
        }
        if(deleteFile){
            FileInfo fileInfo = download.getFileInfo(getUrl());
            if(fileInfo!=null){
                // Files are found by the stored directory and file name. Without stored info
                // nothing is deleted, but the URL is still removed.
                FileUtils.deleteFiles(FileUtils.getFiles(fileInfo.getDirectory(),fileInfo.getFileName()));
            }
        }
        download.remove(getUrl());
    }

    public final String getTag() {
        return tag;
    }

    public static Observer getObserver(RxDownloadTask downloadTask){
        return downloadTask.observer;
    }
}
