/*
 * Replaces the user's avatar in two steps: updateAvatarUrl uploads the local file with
 * ImageUploader, and onUploadResult passes the first returned URL to uploadAvatar, which saves it
 * through the model. The view gets refreshAvatar with that URL on success, or showUploadError with
 * a message from whichever step failed.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageUploader;
import unnamed.MyInfoContract;
import unnamed.MyInfoModel;

public class MyInfoPresenter extends BasePresenter<MyInfoContract.View> implements MyInfoContract.Presenter {
    public MyInfoContract.Model model;

    public MyInfoPresenter(MyInfoContract.View myInfoActivity) {
        super(myInfoActivity);
        model = new MyInfoModel();
    }

    public final void onAvatarUploaded(String url, Object avatarUploadRsp) {
        getView().refreshAvatar(url);
    }

    public final void onAvatarUploadError(Object o) {
        getView().showUploadError(o.toString());
    }

    /**
     * Only the first URL is used because one path was uploaded; a null or empty list reports
     * "upload error!" without calling the model.
     */
    public final void onUploadResult(List<String> urls) {
        if (!CollectionUtils.isEmpty(urls)) {
            uploadAvatar(urls.get(0));
        } else {
            getView().showUploadError("upload error!");
        }
    }

    public final void onUploadFailed(Throwable e) {
        getView().showUploadError(e.toString());
    }

    public final void uploadAvatar(String url) {
        subscribeWithObserver(
                model.updateAvatar(url)
                        .doOnNext(object -> onAvatarUploaded(url, object))
                        .doOnError(object -> onAvatarUploadError(object)));
    }

    @Override
    public void updateAvatarUrl(String path) {
        // The uploader takes a list, so the single path is wrapped in a one-item list.
        List<String> strings = new ArrayList<>();
        strings.add(path);
        ImageUploader instance = ImageUploader.getInstance();
        subscribeWithObserver(
                instance.uploadImages(strings)
                        .doOnNext(urls -> onUploadResult(urls))
                        .doOnError(e -> onUploadFailed(e)));
    }
}
