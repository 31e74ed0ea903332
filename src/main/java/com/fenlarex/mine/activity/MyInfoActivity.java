/*
 * Shows the signed-in user's profile and lets them edit parts of it. initView binds the rows and
 * routes their clicks to onClick. Each onResume refetches the profile through UserSession, and
 * fillData writes it onto row text, visibility and arrows. Row clicks push route keys through
 * ConfigMessenger or open the mobile-entry screen. The avatar row checks camera and media
 * permissions, then opens ImagePicker; the cropped result from onActivityResult goes to the
 * presenter, which answers through refreshAvatar or showUploadError. The activity stays on the
 * event bus from onCreate to onDestroy to receive mobile-change events.
 */
package com.fenlarex.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenlarex.R;
import com.fenlarex.jalvitro.AppImageLoader;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.PermissionUtil;
import com.fenlarex.jalvitro.utils.PhoneNumUtils;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.presenter.MyInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import unnamed.ImagePicker;
import unnamed.LoginLabel;
import io.reactivex.Observable;
import unnamed.PermissionHelper;
import io.reactivex.disposables.Disposable;
import unnamed.PageAnnotation;
import unnamed.TagHolder;
import unnamed.UserSession;
import io.reactivex.Observer;
import unnamed.NullableField;
import unnamed.MyInfoContract;
import androidx.annotation.NonNull;
import unnamed.ImageConfigs;

@LoginLabel(value = "个人信息")
@PageAnnotation
public class MyInfoActivity extends BaseActivity implements MyInfoContract.IView {

    /**
     * Receives the cropped avatar for upload in onActivityResult; the outcome comes back through
     * refreshAvatar or showUploadError.
     */
    @NullableField
    MyInfoPresenter mMyInfoPresenter;
    private GatItemView mRlAvatar;

    private RoundCornerImageView mIvAvatar;
    private GatItemView mRlBirthday;
    private GatItemView mRlMobile;
    private GatItemView mRlLicenseInfo;
    private GatItemView mRlMore;
    private RelativeLayout mRlFamilyInfo;
    private GatItemView mRlEntryDate;
    private GatItemView mRlEmail;
    private GatItemView mRlLandLine;
    private GatItemView mRlAddManager;
    /**
     * Request code handed to ImagePicker.start and matched in onActivityResult, so the picker
     * result can be told apart from other results.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 4097;
    /**
     * Subscription of the profile fetch started in onResume; onPause disposes it so fillData does
     * not run for a paused page.
     */
    private Disposable mProfileDisposable;

    /**
     * Detaches handlers from the rows an experience account may not edit. mRlFamilyInfo, mRlMore
     * and mRlAddManager keep theirs, though initExperienceAccountData hides the address row
     * afterwards.
     */
    private void cancelItemClick() {
        mRlAvatar.setOnClickListener(null);
        mRlLicenseInfo.setOnClickListener(null);
        mRlMobile.setOnClickListener(null);
        mRlLandLine.setOnClickListener(null);
        mRlEmail.setOnClickListener(null);
        mRlEntryDate.setOnClickListener(null);
    }

    /**
     * 检测权限
     */
    private boolean checkPermission() {
        String permissionImage;
        String permissionVideo;
        boolean cameraAllowed;
        boolean storageAllowed;
        boolean recordAudioAllowed;
        // From Android 13 storage access is split into per-media permissions, so the pair checked
        // depends on the SDK level; requestPermission picks the same pair, keeping check and
        // request aligned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionImage = Manifest.permission.READ_MEDIA_IMAGES;
            permissionVideo = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permissionImage = Manifest.permission.READ_EXTERNAL_STORAGE;
            permissionVideo = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        //检测是否拥有摄像头和相册的权限
        cameraAllowed = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        storageAllowed = ContextCompat.checkSelfPermission(this, permissionImage) == PackageManager.PERMISSION_GRANTED;
        recordAudioAllowed = ContextCompat.checkSelfPermission(this, permissionVideo) == PackageManager.PERMISSION_GRANTED;
        // True only when all three are granted; if any one is missing, onClick shows the
        // explanation dialog before requesting.
        return cameraAllowed && storageAllowed && recordAudioAllowed;
    }

    /**
     * Reads the profile from UserSession rather than from its caller, so it serves both initData
     * and the fetch in onResume. It ends the loading state that either onResume or a caller
     * started. Empty values either fall back to the unbound text or hide their row.
     */
    private void fillData() {
        getLoadingHelper().hideLoading();
        UserProfile profile = UserSession.getInstance()
                .getProfile();
        String mobile = profile.getMobile();
        mRlMobile.setContentText(TextUtils.isEmpty(mobile) ? getString(R.string.string_mobile_un_bind) : mobile);
        // The family row needs a URL and a non-experience account; for example, a profile with a
        // URL that is an experience account still hides it.
        mRlFamilyInfo.setVisibility(TextUtils.isEmpty(profile.getFamilyInfoUrl()) || profile.isExperienceAccount() ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(profile.getBirthday())) {
            mRlBirthday.setVisibility(View.GONE);
        } else {
            mRlBirthday.setVisibility(View.VISIBLE);
            mRlBirthday.setContentText(profile.getBirthday());
        }
        boolean phoneEmpty = TextUtils.isEmpty(profile.getTelephone());
        // isPhoneEditable is an int flag and only the value 1 counts as editable.
        boolean editable = profile.isPhoneEditable() == 1;
        // The landline row stays visible when there is a number to show or the user may add one; a
        // stored number that is not editable shows disabled and without an arrow.
        if (!phoneEmpty || editable) {
            mRlLandLine.setVisibility(View.VISIBLE);
            mRlLandLine.setEnabled(editable);
            mRlLandLine.setArrawVisibility(editable && !profile.isExperienceAccount());
            mRlLandLine.setContentText(phoneEmpty ? getString(R.string.string_mobile_un_bind) : profile.getTelephone());
        } else {
            mRlLandLine.setVisibility(View.GONE);
        }
        // Emptiness is tested on the raw email, but the masked form is what gets displayed.
        mRlEmail.setContentText(TextUtils.isEmpty(profile.getEmail()) ? getString(R.string.string_mobile_un_bind) : profile.getMaskEmail());

        if (TextUtils.isEmpty(profile.getJoinDate())) {
            mRlEntryDate.setVisibility(View.GONE);
        } else {
            mRlEntryDate.setVisibility(View.VISIBLE);
            mRlEntryDate.setContentText(profile.getJoinDate());
        }

        mRlMore.setVisibility(CollectionUtils.isEmpty(profile.getExtras()) ? View.GONE : View.VISIBLE);
        mRlLicenseInfo.setVisibility(CollectionUtils.isEmpty(profile.getCredentials()) ? View.GONE : View.VISIBLE);

        String defaultAddress = profile.getDefaultAddress();
        mRlAddManager.setContentText(TextUtils.isEmpty(defaultAddress) ? getString(R.string.string_add_new_address) : defaultAddress);

        // Experience accounts lose all row interaction; for other accounts, disEditPersonSelf
        // locks only the mobile and email rows.
        if (profile.isExperienceAccount()) {
            initExperienceAccountData();
        } else {
            if (profile.disEditPersonSelf()) {
                mRlMobile.setArrawVisibility(false);
                mRlEmail.setArrawVisibility(false);
                mRlMobile.setOnClickListener(null);
                mRlEmail.setOnClickListener(null);
            }
        }
        // Runs last, so for family accounts it overrides the landline visibility set above and the
        // address text just written.
        if (UserSession.getInstance().getProfile().isFamilyAccount()) {
            mRlLandLine.setVisibility(View.GONE);//电话
            mRlEmail.setVisibility(View.GONE);//邮箱
            mRlAddManager.setVisibility(View.GONE);//地址
        }
    }

    /**
     * Pushed without a request code, unlike the email and telephone routes in onClick.
     */
    private void gotoChangeMobileActivity() {
        ConfigMessenger.INSTANCE.push(this, "account.user_info.modify_binding_phone", null);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_personal_info;
    }

    private void hideItemArrow() {
        mRlAvatar.setArrawVisibility(false);
        mRlLicenseInfo.setArrawVisibility(false);
        mRlMobile.setArrawVisibility(false);
        mRlLandLine.setArrawVisibility(false);
        mRlEmail.setArrawVisibility(false);
        mRlEntryDate.setArrawVisibility(false);
    }

    @Override
    public void initData() {
        UserProfile profile = UserSession.getInstance().getProfile();
        // The avatar is loaded only here and in refreshAvatar and onUserInfo; fillData never
        // touches it, so the refetch in onResume does not reload the picture.
        AppImageLoader.INSTANCE.getInstance().loadWithConfig(mIvAvatar, profile.getAvatar(), ImageConfigs.avatarConfig());
        fillData();
    }

    @Override
    public void initView() {
        setHeadTitle(getResources().getString(R.string.string_user_info_title));
        mRlAvatar = findViewById(R.id.rl_avatar);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mRlBirthday = findViewById(R.id.rl_birthday);
        mRlMobile = findViewById(R.id.rl_mobile);
        mRlLicenseInfo = findViewById(R.id.rl_license_info);
        mRlLandLine = findViewById(R.id.rl_land_line);
        mRlEmail = findViewById(R.id.rl_email);
        mRlEntryDate = findViewById(R.id.rl_entry_date);
        mRlMore = findViewById(R.id.rl_more);
        mRlFamilyInfo = findViewById(R.id.rl_family);
        mRlAddManager = findViewById(R.id.rl_my_address);

        // Birthday and entry-date rows get no listener, so they are display-only.
        mRlAvatar.setOnClickListener(this);
        mRlLandLine.setOnClickListener(this);
        mRlEmail.setOnClickListener(this);
        mRlFamilyInfo.setOnClickListener(this);
        mRlMobile.setOnClickListener(this);
        mRlLicenseInfo.setOnClickListener(this);
        mRlMore.setOnClickListener(this);
        mRlAddManager.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results carrying data are handled; a cancelled pick with null data leaves
        // the page as it was.
        if (REQUEST_CODE_CROP_IMAGE == requestCode) {
            if (data != null) {
                // The crop_image extra holds the string passed on for the avatar update; the
                // loading shown next is hidden by refreshAvatar or showUploadError.
                String uploadUrl = data.getStringExtra("crop_image");
                mMyInfoPresenter.updateAvatarUrl(uploadUrl);
                getLoadingHelper().showLoading();
            }
        }
    }

    /**
     * Bus subscriber for a changed mobile number: the tag is masked through PhoneNumUtils, and if
     * that yields null the unbound text is shown.
     */
    @Subscribe
    public void onChangeMobileSuccessEvent(TagHolder event) {
        String mobile = event.tag;
        mobile = PhoneNumUtils.getSecretMobile(mobile);
        mRlMobile.setContentText(mobile == null ? getString(R.string.string_mobile_un_bind) : mobile);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_avatar:
                // When all permissions are already held, or for experience accounts, the request
                // runs at once. Otherwise the dialog explains the need first, and its OK button
                // runs the same request.
                if (checkPermission() || UserSession.getInstance().getProfile().isExperienceAccount()) {
                    requestPermission();
                } else {
                    AlertDialogUtils.newBuilder(getContext())
                            .setTitle("\"福利盒\"想访问您的相机和照片")
                            .setCanceledOnTouchOutside(false)
                            .setContent("\"福利盒\"需要使用您的相机和媒体资源库，为您提供上传头像等服务")
                            .setOKBtn(R.string.string_ok)
                            .setOKCallback(this::requestPermission)
                            .setCancelBtn(R.string.string_cancel)
                            .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_fc6621))
                            .show();
                }
                break;
            case R.id.rl_mobile:
                // A bound mobile leads to the change-binding route; without one,
                // InputNewMobileActivity opens so a number can be bound.
                String mobile = UserSession.getInstance().getProfile().getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    gotoChangeMobileActivity();
                } else {
                    Intent intent = InputNewMobileActivity.getLaunchIntent(this);
                    startActivity(intent);
                }
                break;
            case R.id.rl_email:
                // These two routes pass request code 100, but onActivityResult acts only on the
                // crop code, so the edited value appears through the refetch in onResume.
                ConfigMessenger.INSTANCE.push(this, "account.user_info.modify_email", null, 100);
                break;
            case R.id.rl_land_line:
                ConfigMessenger.INSTANCE.push(this, "account.user_info.modify_telephone", null, 100);
                break;
            case R.id.rl_license_info:
                ConfigMessenger.INSTANCE.push(this, "account.user_info.show_certificate_info", null);
                break;
            case R.id.rl_family:
                // Unlike the other rows, this one pushes the URL taken from the profile rather
                // than a route key, and logs the click with the tracker first.
                String url = UserSession.getInstance().getProfile().getFamilyInfoUrl();
                getTrackHelper().onButtonClick("家属信息");
                ConfigMessenger.INSTANCE.push(getContext(), url);
                break;
            case R.id.rl_more:
                ConfigMessenger.INSTANCE.push(this, "account.user_info.show_more", null);
                break;
            case R.id.rl_my_address:
                //我的地址
                ConfigMessenger.INSTANCE.push(this, "account.user_info.to_address_list", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so mobile-change events still arrive
        // while another screen is in front.
        BusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    /**
     * Refetches the profile every time the page returns to the front, so edits made on other
     * screens show up here. Loading is shown now and hidden in fillData, or when the fetch fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLoadingHelper().showLoading();
        mProfileDisposable = UserSession.getInstance()
                .fetchProfile(true)
                .doOnNext(userProfile -> fillData())
                .subscribe(userProfile -> {
                }, throwable -> getLoadingHelper().hideLoading());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing drops the pending fillData and hideLoading callbacks; the next onResume starts
        // a fresh fetch.
        if (mProfileDisposable != null) {
            mProfileDisposable.dispose();
        }
    }

    /**
     * Writes the mobile and avatar straight onto the views, with the unbound text standing in for
     * a null mobile.
     */
    public void onUserInfo(String avatar, String mobile) {
        mRlMobile.setContentText(mobile == null ? getString(R.string.string_mobile_un_bind) : mobile);

        AppImageLoader.INSTANCE.getInstance().loadWithConfig(mIvAvatar, avatar, ImageConfigs.avatarConfig());
    }

    /**
     * 申请权限
     */

    private void requestPermission() {
        String permissionImage;
        String permissionVideo;
        PermissionHelper permissionHelper = new PermissionHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionImage = Manifest.permission.READ_MEDIA_IMAGES;
            permissionVideo = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permissionImage = Manifest.permission.READ_EXTERNAL_STORAGE;
            permissionVideo = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // The empty string only triggers the stream; the ensure transformer turns it into one
        // Boolean covering all three permissions.
        Observable.just("")
                .compose(permissionHelper.ensure(permissionImage, permissionVideo, Manifest.permission.CAMERA))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            // On grant, opens the picker with camera entry and four columns, and
                            // its result returns under REQUEST_CODE_CROP_IMAGE.
                            ImagePicker.from2(MyInfoActivity.this)
                                    .setMaxCount(2)
                                    .setColumnCount(4)
                                    .setSelectMode(1)
                                    .setShowCamera(true)
                                    .start(REQUEST_CODE_CROP_IMAGE);
                        } else {
                            // On denial, the same three permissions go to PermissionUtil.
                            PermissionUtil.INSTANCE.ensureAllShouldShowRequestPermissionRationale(MyInfoActivity.this, new String[]{permissionImage, permissionVideo, Manifest.permission.CAMERA});
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void refreshAvatar(String avatar) {
        getLoadingHelper().hideLoading();
        AppImageLoader.INSTANCE.getInstance().loadWithConfig(mIvAvatar, avatar, ImageConfigs.avatarConfig());
        UserSession.getInstance().getProfile().setAvatar(avatar);
        ToastUtil.show(getContext(), R.string.toast_avatar_update_success);
    }

    @Override
    public void showUploadError(String error) {
        getLoadingHelper().hideLoading();
        ToastUtil.show(getContext(), R.string.toast_avatar_update_failed);
    }


    /**
     * For experience accounts: clears handlers, hides arrows, moves the avatar toward the right
     * edge where the arrow was, and hides the address row.
     */
    private void initExperienceAccountData() {
        cancelItemClick();
        hideItemArrow();
        resetViewMarginRight();
        mRlAddManager.setVisibility(View.GONE);
    }

    /**
     * 重置View对齐屏幕右边的距离
     */
    private void resetViewMarginRight() {
        List<View> views = new ArrayList<>();
        views.add(mIvAvatar);
        setViewLayoutParams(views);
    }

    /**
     * Only views with RelativeLayout params change, and setMargins replaces all four margins with
     * 0, 0, dp_20, 0, so any earlier left, top or bottom margin is dropped.
     */
    private void setViewLayoutParams(List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
                view.setLayoutParams(relativeLayoutParams);
            }
        }
    }
}
