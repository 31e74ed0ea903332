/*
 * Runs the feedback screen: the user types an opinion, may attach pictures, and submits it through
 * the presenter. The chosen pictures live in mSelectedItems, which is shared by the grid adapter,
 * the picker launch and the picker result, and an intent extra may put one picture there at start.
 * The grid shows one tile per picture, plus a trailing add tile while fewer than MAX_SIZE are
 * chosen. Tapping the add tile checks camera and media permissions, shows an explanation dialog if
 * any is missing, then opens the picker, whose result replaces the list. On submit the text is
 * validated, pictures are uploaded first, and the presenter reports back through submitSuccess or
 * submitError.
 */
package com.fenlarex.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.presenter.IdeaContactUsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.Bindable;
import unnamed.RxView;
import io.reactivex.disposables.Disposable;
import unnamed.HomeViewHolder;
import unnamed.IdeaContactUsContract;
import unnamed.ImagePicker;
import unnamed.ImageUploader;
import unnamed.LoginLabel;
import unnamed.MainScheduler;
import androidx.annotation.NonNull;
import unnamed.NullableField;
import io.reactivex.Observer;
import unnamed.PageAnnotation;
import unnamed.PermissionHelper;
import unnamed.SpacingItemDecoration;

/**
 * 意见页面
 */
@PageAnnotation
@LoginLabel(value = "意见反馈")
public class IdeaContactUsActivity extends BaseActivity implements IdeaContactUsContract.IdeaContactUsView {

    /**
     * Upper bound on attached pictures; it sets both the counter label and whether the adapter
     * adds the add tile.
     */
    private static final int MAX_SIZE = 4;

    private static final String TAG = "IdeaContactUsActivity";

    private TextView mSelectedImageSize;

    private EditText mEtIdea;

    /**
     * Passed to the picker and matched in onActivityResult to pick up the returned selection.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 0x100;

    /**
     * View type for the add tile, returned by getItemViewType.
     */
    private static final int TYPE_ADD = 1;

    /**
     * View type for a selected picture tile.
     */
    private static final int TYPE_IMAGE = 2;

    /**
     * Selected pictures in display order; the adapter uses its indices directly as positions
     * 0..size-1, so the add tile can only be last.
     */
    private ArrayList<ImageItem> mSelectedItems = new ArrayList<>();

    @Bindable
    ImageItem imageItem;

    private RecyclerView.Adapter mAdapter;

    @NullableField
    IdeaContactUsPresenter mPresenter;

    /**
     * 是否正在提交
     */
    private boolean mIsSubmiting = false;


    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return true;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_idea_contact_us;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        imageItem = getIntent().getParcelableExtra("imageItem");

        // The extra is null when the caller passed no picture, and the list then starts empty.
        if (imageItem != null) {
            mSelectedItems.add(imageItem);
        }
    }

    @Override
    public void initView() {
        super.initView();

        initToolbar();
        mEtIdea = findViewById(R.id.et_idea);
        mSelectedImageSize = findViewById(R.id.selected_image_size);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns; since the adapter never holds more than four items, the grid has at most
        // two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(layoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen.dp_16);
        recyclerView.addItemDecoration(new SpacingItemDecoration(space));
        mAdapter = new ImageAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Run once here so the counter already counts a picture preloaded from the intent, showing
        // "1/4" in that case.
        updateSize();

        getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> onDecorViewTouch(view, motionEvent));
    }

    /**
     * Compares only the vertical coordinate: with the field's top at 300 and height 200, a touch
     * at y 250 or 550 hides the keyboard, while y 400 keeps it, whatever x is. ACTION_DOWN is
     * consumed and any other action is not.
     */
    private boolean onDecorViewTouch(View view, MotionEvent motionEvent) {
        int editExtraHeight = mEtIdea.getHeight();
        int[] editLocation = new int[2];
        mEtIdea.getLocationOnScreen(editLocation);
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //判断坐标是否在输入框范围之外, 不在输入框中则收起键盘
                if (motionEvent.getY() < editLocation[1] || motionEvent.getY() > (editLocation[1] + editExtraHeight)) {
                    SoftKeyboardUtil.hideSoftInput(IdeaContactUsActivity.this, mEtIdea);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so grid managers take the first
     * branch; other managers fall back to the last adapter index.
     */
    private int getLastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return layoutManager.getItemCount() - 1;
    }

    /**
     * Builds a custom header with the title and an orange submit label; tapping the label runs
     * dealMenuItemClick.
     */
    private void initToolbar() {
        setHeadNavigationIcon(R.drawable.iv_back_feedback);

        View toolbarView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_view, null);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvTitle = toolbarView.findViewById(R.id.tv_title);
        TextView tvMenu = toolbarView.findViewById(R.id.tv_menu);
        tvTitle.setText(getString(R.string.string_idea_feedback));
        tvMenu.setText(getResources().getString(R.string.string_idea_submit));
        tvTitle.setTextColor(getResources().getColor(R.color.color_111));
        tvMenu.setTextColor(getResources().getColor(R.color.color_ff6600));
        tvMenu.setOnClickListener(view -> dealMenuItemClick());
        addHeaderView(toolbarView, 0, param);
    }


    /**
     * Validates the trimmed text before anything is sent: empty text gives one hint, and fewer
     * than 10 characters another. For example, "  too short " trims to 9 characters and stops
     * here.
     */
    private void dealMenuItemClick() {
        getTrackHelper().onButtonClick("提交");
        String idea = mEtIdea.getText().toString().trim();
        if (TextUtils.isEmpty(idea)) {
            ToastUtil.show(this, R.string.idea_submit_tips);
            return;
        }

        if (idea.length() < 10) {
            ToastUtil.show(this, R.string.string_idea_min_char_hint);
            return;
        }
        // Set before any network work; only submitError or an upload error clears it again.
        mIsSubmiting = true;

        //先提交图片 再提交意见
        if(!CollectionUtils.isEmpty(mSelectedItems)){
            // The local path of each selected ImageItem goes to the uploader, in list order.
            List<String> imageUrls = new ArrayList<>();
            for (ImageItem uploadItem : mSelectedItems) {
                imageUrls.add(uploadItem.path);
            }
            // The loading indicator is shown only on this upload path; the text-only path calls
            // the presenter without it.
            getLoadingHelper().showLoading();
            // Loading is hidden here when the stream is disposed or an upload fails; an upload error
            // also clears the submitting flag.
            ImageUploader.getInstance().uploadImages(imageUrls)
                    .observeOn(MainScheduler.mainThread())
                    .doOnDispose(() -> getLoadingHelper().hideLoading())
                    .doOnNext(imageUrl -> mPresenter.submitIdea(idea,imageUrl))
                    .doOnError(throwable -> {
                        setIsSubmiting(IdeaContactUsActivity.this, false);
                        getLoadingHelper().hideLoading();
                    }).subscribe(result -> { }, error -> { });
        }else {
            // With no pictures the opinion is sent at once, with an empty list.
            mPresenter.submitIdea(idea,new ArrayList<>());
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Presenter callback on failure: clears the submitting flag and hides the loading shown before
     * the upload.
     */
    @Override
    public void submitError() {
        mIsSubmiting = false;
        getLoadingHelper().hideLoading();
    }

    /**
     * The dialog cannot be cancelled by touching outside it or by pressing back, so OK is the only
     * way out, and it runs the superclass back-press handling.
     */
    @Override
    public void submitSuccess() {
        getLoadingHelper().hideLoading();
        AlertDialogUtils.newBuilder(getContext())
                .setContent(R.string.string_idea_thank)
                .setOKBtn(R.string.string_ok)
                .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff8453))
                .setOKCallback(() -> super.onBackPressed())
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from the picker request that carries data is accepted, whatever the
        // resultCode.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE && data != null) {
            ArrayList<ImageItem> imageList = data.getParcelableArrayListExtra("ImagePickerActivity.extra.pick.selected");
            // Replaces rather than appends, because the picker was started with the current
            // selection and returns the whole set.
            mSelectedItems.clear();
            mSelectedItems.addAll(imageList);


            updateSize();
            // A full refresh, since both the number of pictures and the add tile's presence may
            // have changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the counter as current/MAX_SIZE, so two pictures show "2/4"; the first call also sets
     * mHasTrack.
     */
    private void updateSize() {
        int current = CollectionUtils.isEmpty(mSelectedItems) ? 0 : mSelectedItems.size();
        if (!mHasTrack) {
            mHasTrack = true;
        }
        mSelectedImageSize.setText(current + "/" + MAX_SIZE);
    }

    /**
     * Maps mSelectedItems onto the grid: with two pictures it holds three items typed IMAGE,
     * IMAGE, ADD, and with four it holds four pictures and no add tile.
     */
    public class ImageAdapter extends RecyclerView.Adapter<HomeViewHolder> {

        LayoutInflater mInflater;
        private RecyclerView.LayoutParams mParams;

        ImageAdapter(Context context) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Every tile is a fixed 100dp square with an 8dp bottom margin, applied in
            // onBindViewHolder.
            int W = getResources().getDimensionPixelSize(R.dimen.dp_100);
            int H = getResources().getDimensionPixelSize(R.dimen.dp_100);
            mParams = new RecyclerView.LayoutParams(W, H);
            mParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        }

        @Override
        public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeViewHolder holder;
            // Both tile layouts are wrapped by the same holder type; only the inflated layout
            // differs.
            if (viewType == TYPE_ADD) {
                View itemView_gridSinglePhoto = mInflater.inflate(
                        R.layout.layout_add_image, parent, false);

                holder = HomeViewHolder.create(IdeaContactUsActivity.this, itemView_gridSinglePhoto);
            } else {
                View itemView_gridSinglePhoto = mInflater.inflate(
                        R.layout.layout_selected_image, parent, false);

                holder = HomeViewHolder.create(IdeaContactUsActivity.this, itemView_gridSinglePhoto);
            }

            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // An empty selection leaves just the add tile at position 0.
            if (CollectionUtils.isEmpty(mSelectedItems)) {
                return TYPE_ADD;
            }

            int selected = mSelectedItems.size();

            // Below the limit, the positions after the pictures hold the add tile, which can only
            // be at index size.
            if (selected < MAX_SIZE) {
                return position < selected ? TYPE_IMAGE : TYPE_ADD;
            }

            return TYPE_IMAGE;
        }

        @Override
        public void onBindViewHolder(HomeViewHolder holder, int position) {
            // Replaces whatever layout params the inflated layout had, on each bind.
            holder.itemView.setLayoutParams(mParams);

            int type = getItemViewType(position);
            if (type == TYPE_ADD) {
                // Each bind of the add tile subscribes a new click stream to that view.
                triggerAddImage(IdeaContactUsActivity.this, holder.itemView);
            } else {
                // The position indexes mSelectedItems directly, because pictures fill the leading
                // positions.
                ImageItem imageItem = mSelectedItems.get(position);
                // The delete handler removes this position as captured at bind time; the range
                // rebind below rebinds shifted rows so they capture their new positions.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                holder.setImageUrl(R.id.selected_image, imageItem.path);

                // throttleFirst ignores further taps on the delete icon within one second.
                RxView.clicks((ImageView) holder.getView(R.id.delete_selected_image)).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
                    mSelectedItems.remove(bindingAdapterPosition);
                    notifyItemRemoved(bindingAdapterPosition);
                    // Counted after removal. Deleting position 1 of four pictures leaves three, so
                    // the count is 4; the add tile is inserted at 3, and rows 1 to 3 are rebound.
                    // Deleting position 0 of two leaves one, so the count is 2 and rows 0 to 1 are
                    // rebound.
                    int itemCount = getItemCount();
                    // Dropping below MAX_SIZE brings the add tile back as the last row.
                    if (mSelectedItems.size() == MAX_SIZE - 1) {
                        notifyItemInserted(itemCount - 1);
                    }
                    if (bindingAdapterPosition != itemCount) {
                        notifyItemRangeChanged(bindingAdapterPosition, itemCount - bindingAdapterPosition);
                    }
                    // Updates the n/MAX_SIZE label through the static helper.
                    refreshSize(IdeaContactUsActivity.this);
                });
            }
        }


        /**
         * Mirrors getItemViewType: 1 when empty, size+1 below MAX_SIZE, otherwise size.
         */
        @Override
        public int getItemCount() {
            if (CollectionUtils.isEmpty(mSelectedItems)) {
                return 1;
            }

            int selected = mSelectedItems.size();

            if (selected < MAX_SIZE) {
                return selected + 1;
            }

            return selected;
        }
    }

    /**
     * Taps on the add tile are throttled to one per second before the permission flow starts.
     */
    private void addImage(View itemView) {
        RxView
                .clicks(itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext(click -> startRequestPermission())
                .subscribe();
    }

    /**
     * Set to true by the first updateSize call.
     */
    private boolean mHasTrack = false;

    /**
     * If any permission is missing, an explanation dialog appears first: cancel closes the whole
     * screen and OK requests. When all are granted, the request still runs, because the picker
     * only opens from its result.
     */
    private void startRequestPermission() {

        // 先检查是否有权限
        if (!checkPermission()) {
            AlertDialogUtils.newBuilder(this)
                    .setTitle("\"示例应用\"想访问您的相机和照片")
                    .setContent("\"示例应用\"需要使用您的相机和媒体资源库，为您提供意见反馈等服务")
                    .setCancelCallback(this::finish)
                    .setCanceledOnTouchOutside(false)
                    .setOKBtn(R.string.string_ok)
                    .setCancelBtn(R.string.string_cancel)
                    .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_fc6621))
                    .setOKCallback(this::requestPermission).show();
        } else {
            requestPermission();
        }
    }

    /**
     * Returns true only when the camera and both media permissions are granted. From API 33 the
     * pair checked is READ_MEDIA_IMAGES and READ_MEDIA_VIDEO instead of external-storage read and
     * write.
     */
    private boolean checkPermission() {
        //判断是否有相机及读写媒体的权限
        String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        //Android 13(t) 级别的手机（包含）以上使用新的read 权限
        if (Build.VERSION.SDK_INT >= 33) {
            readPermission = Manifest.permission.READ_MEDIA_IMAGES;
            writePermission = Manifest.permission.READ_MEDIA_VIDEO;
        }

        int ret1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        boolean hasCameraPermission = ret1 == PackageManager.PERMISSION_GRANTED;


        int ret2 = ContextCompat.checkSelfPermission(this, readPermission);
        boolean hasReadPermission = ret2 == PackageManager.PERMISSION_GRANTED;


        int ret3 = ContextCompat.checkSelfPermission(this, writePermission);
        boolean hasStoragePermission = ret3 == PackageManager.PERMISSION_GRANTED;
        if (!hasCameraPermission || !hasReadPermission || !hasStoragePermission) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same version switch as checkPermission, so the two should be changed together.
     * onSubscribe logs the upload click, errors are ignored, and the picker opens only when the
     * helper emits true.
     */
    private void requestPermission() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        //Android 13(t) 级别的手机（包含）以上使用新的read 权限
        if (Build.VERSION.SDK_INT >= 33) {
            readPermission = Manifest.permission.READ_MEDIA_IMAGES;
            writePermission = Manifest.permission.READ_MEDIA_VIDEO;
        }
        permissionHelper.request(readPermission, writePermission, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        //do nothing
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        getTrackHelper().onButtonClick("上传图片");
                    }

                    @Override
                    public void onComplete() {
                        //do nothing
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            // The picker is seeded with the live selection list, and its result
                            // comes back to onActivityResult under REQUEST_CODE_SELECT_IMAGE.
                            ImagePicker.from2(IdeaContactUsActivity.this)
                                    .setMaxCount(1)
                                    .setColumnCount(4)
                                    .setSelectMode(4)
                                    .setSelectedImages(getSelectedItems(IdeaContactUsActivity.this))
                                    .setShowCamera(true)
                                    .start(REQUEST_CODE_SELECT_IMAGE);


                        }

                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, IdeaContactUsActivity.class));
    }

    /**
     * Static helpers such as this one give the adapter and picker callbacks access to private
     * members of the given activity.
     */
    public static void refreshSize(IdeaContactUsActivity activity) {
        activity.updateSize();
    }

    public static void triggerAddImage(IdeaContactUsActivity activity, View view) {
        activity.addImage(view);
    }

    /**
     * Returns the activity's own list rather than a copy, so the picker sees the current
     * selection.
     */
    public static ArrayList getSelectedItems(IdeaContactUsActivity activity) {
        return activity.mSelectedItems;
    }

    /**
     * Used by the upload error handler to clear the submitting flag.
     */
    public static void setIsSubmiting(IdeaContactUsActivity activity, boolean isSubmiting) {
        activity.mIsSubmiting = isSubmiting;
    }
}
