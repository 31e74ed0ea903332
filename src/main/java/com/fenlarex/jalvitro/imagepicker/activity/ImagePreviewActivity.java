/*
 * Shows a pager of images for preview and lets the user check or uncheck the current image into a
 * selection with a maximum count, then returns that selection to the caller. The caller launches
 * it through start, which passes the prior selection, the cap and the start position, and
 * handleIntent reads them back with defaults. An ImageDataSource load reports images through
 * loadImages. That method fills mItems, builds the pager adapter over the shared mItems and
 * mSelectedItems lists, jumps to the start position and syncs the checkbox and counters. Leaving
 * by back or by the confirm view sends the selection back, and EXTRA_FINISH tells the caller which
 * of the two was used.
 */
package com.fenlarex.jalvitro.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenlarex.jalvitro.imagepicker.beans.ImageFolder;
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;
import com.fenlarex.jalvitro.imagepicker.widget.PreviewViewPager;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePickerResources;
import unnamed.ImageDataCallback;
import unnamed.ImageDataSource;
import unnamed.ImagePreviewAdapter;
import unnamed.PreviewPhotoListener;

public class ImagePreviewActivity extends FragmentActivity implements ImageDataCallback {

    private static final String TAG = "ImagePreviewActivity";

    public static final String EXTRA_FINISH = "ImagePreviewActivity.extra.finish";
    /**
     * Key shared by the selection that start passes in and the selection that setResultAction
     * returns.
     */
    public static final String EXTRA_SELECTED_IMAGES = "ImagePickerActivity.extra.pick.selected";

    private static final String EXTRA_MAX_COUNT = "ImagePreviewActivity.extra.max.count";
    private static final String EXTRA_CURRENT_POS = "ImagePreviewActivity.extra.curr.pos";
    private static final String EXTRA_ALL_IMAGES = "ImagePreviewActivity.extra.all.images";
    private static final String EXTRA_IS_CHECKED = "ImagePreviewActivity.extra.is.checked";


    /**
     * Cap on selected images; it defaults to 1 when the intent has none.
     */
    private int mMaxCount;
    /**
     * Page to open at; it is read only when the pager and header are first set up and is not
     * updated on swipes.
     */
    private int mCurrentPosition;
    private TextView mSureTv;
    private CheckBox sureSelect;
    private PreviewViewPager mViewpager;
    /**
     * Images loaded by ImageDataSource; the same list instance is handed to the adapter, so it is
     * refilled in place and not replaced.
     */
    private ArrayList<ImageItem> mItems = new ArrayList<>();

    /**
     * Current selection, handed to the pager adapter as the same object and edited here by the
     * checkbox.
     */
    private ArrayList<ImageItem> mSelectedItems;
    private RelativeLayout mToolbar;
    private RelativeLayout mPickerBottom;
    private TextView mSelectedSize;
    private TextView mHasSelectedSize;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        if (getIntent() != null) {

            handleIntent(getIntent());
        }
        // Results arrive through loadImages, which uses the views that initViews finds.
        new ImageDataSource(this, this).load();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Back still returns RESULT_OK with the edited selection; EXTRA_FINISH false marks that
        // the confirm view was not used.
        setResultAction(false);
        finish();
    }

    private void initView() {
        mViewpager = ((PreviewViewPager) findViewById(ImagePickerResources.IdRes.viewpager));
        mPickerBottom = (RelativeLayout) findViewById(ImagePickerResources.IdRes.bottom_bar);
        sureSelect = ((CheckBox) findViewById(ImagePickerResources.IdRes.sure_select));
        mSelectedSize = (TextView) findViewById(ImagePickerResources.IdRes.selected_image_size);
        mHasSelectedSize = (TextView) findViewById(ImagePickerResources.IdRes.has_selected_size);
        sureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when onClick runs.
                if (sureSelect.isChecked()) {
                    // At the cap the tick is undone and a dialog shows the limit; e.g. with a cap
                    // of 9 and 9 chosen, checking another leaves the selection at 9.
                    if (mSelectedItems.size() >= mMaxCount) {
                        sureSelect.setChecked(false);
                        AlertDialogUtils.newBuilder(ImagePreviewActivity.this)
                                .setContent(getResources().getString(ImagePickerResources.PickerStrings.string_beyong_max, mMaxCount))
                                .setOKBtn(ImagePickerResources.PickerStrings.string_i_know).setOKBtnTextColor(ContextCompat.getColor(ImagePreviewActivity.this, ImagePickerResources.ColorRes.colorPrimary)).show();
                        return;
                    }

                    ImageItem currentItems = mItems.get(mViewpager.getCurrentItem());
                    mSelectedItems.add(currentItems);
                } else {
                    ImageItem currentItems = mItems.get(mViewpager.getCurrentItem());
                    // ArrayList.remove matches by equals, so an equal item that came in with the
                    // incoming selection is removed too.
                    mSelectedItems.remove(currentItems);
                }

                updateTitle();
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // One checkbox serves every page, so it is set from whether the page now shown is
                // in the selection.
                ImageItem imageItem = mItems.get(position);
                if (mSelectedItems.contains(imageItem)) {
                    sureSelect.setChecked(true);
                } else {
                    sureSelect.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mSureTv = (TextView) findViewById(ImagePickerResources.IdRes.sureTv);
        mSureTv.setOnClickListener(v -> {
            // Confirm returns the same selection as back, but with EXTRA_FINISH true.
            setResultAction(true);
            finish();
        });
        mToolbar = (RelativeLayout) findViewById(ImagePickerResources.IdRes.toolbar);
    }

    private void initViewPager() {
        // The adapter receives the same list objects held here, not copies; onSelected only
        // refreshes the counters.
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(mItems, mSelectedItems, mMaxCount);
        // A tap on a page toggles the toolbar and bottom bar between shown and hidden.
        adapter.setClickListener(v -> {
            updateScreen();
        });

        adapter.setPhotoListener(new PreviewPhotoListener() {
            @Override
            public void onBottomBarVisibilityChanged(int visibility) {
                mToolbar.setVisibility(visibility);
            }

            @Override
            public void onSelected(ImageItem item, ArrayList<ImageItem> selectedItems) {
                updateTitle();
            }
        });
        mViewpager.setAdapter(adapter);
        // Must follow setAdapter, since the pager has no pages to move to before that.
        setUpViewPager();
    }

    private void initToolBar() {
        mToolbar.findViewById(ImagePickerResources.IdRes.back_btn).setOnClickListener(v ->
                {
                    onBackPressed();
                }
        );
    }

    private void exitFullScreen() {
        mToolbar.setVisibility(View.VISIBLE);
        mPickerBottom.setVisibility(View.VISIBLE);
    }

    private void fullScreen() {
        mToolbar.setVisibility(View.GONE);
        mPickerBottom.setVisibility(View.GONE);

    }

    /**
     * The result code is RESULT_OK in both cases; callers tell confirm from back by EXTRA_FINISH.
     */
    private void setResultAction(boolean selectFinish) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, mSelectedItems);
        intent.putExtra(EXTRA_FINISH, selectFinish);
        setResult(Activity.RESULT_OK, intent);
    }

    private void setUpViewPager() {
        mViewpager.setCurrentItem(mCurrentPosition);

    }

    private void updateHeader() {
        // Uses the start position, so mCurrentPosition must lie inside the loaded list or get
        // throws IndexOutOfBoundsException.
        ImageItem imageItem = mItems.get(mCurrentPosition);
        if (mSelectedItems.contains(imageItem)) {
            sureSelect.setChecked(true);
        } else {
            sureSelect.setChecked(false);
        }
        updateTitle();
    }

    private void updateScreen() {
        // Only the toolbar's visibility decides the current state, and both bars are then set
        // together.
        if (mToolbar.getVisibility() == View.VISIBLE) {
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    private void updateTitle() {
        int tempSize = 0;
        // A selection that CollectionUtils reports as empty counts as 0.
        if (CollectionUtils.isEmpty(mSelectedItems))
            tempSize = 0;
        else
            tempSize = mSelectedItems.size();
        // The badge is hidden at zero; e.g. with 3 selected it shows "3" and the has-selected text
        // is formatted with 3.
        if (tempSize > 0) {
            mSelectedSize.setVisibility(View.VISIBLE);
            mSelectedSize.setText(String.valueOf(tempSize));
        } else {
            mSelectedSize.setVisibility(View.GONE);
        }
        mHasSelectedSize.setText(getResources().getString(ImagePickerResources.PickerStrings.string_has_selected, tempSize));
    }

    /**
     * Only the selection, cap, position and isChecked flag go into the intent; the result comes
     * back to the caller under requestCode.
     */
    public static void start(Activity activity, ArrayList<ImageItem> items, ArrayList<ImageItem> selected, int maxNum, int pos, boolean isChecked, int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, selected);
        intent.putExtra(EXTRA_MAX_COUNT, maxNum);
        intent.putExtra(EXTRA_CURRENT_POS, pos);
        intent.putExtra(EXTRA_IS_CHECKED, isChecked);

        activity.startActivityForResult(intent, requestCode);
    }

    public void initViews() {
        initView();
        initToolBar();
    }

    public void handleIntent(Intent intent) {
        // A missing extra yields an empty, editable list, so later add and remove calls still
        // work.
        mSelectedItems = intent.getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (mSelectedItems == null) {
            mSelectedItems = new ArrayList<>();
        }
        mMaxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);
        mCurrentPosition = intent.getIntExtra(EXTRA_CURRENT_POS, 0);

    }

    public int getLayoutResId() {
        return ImagePickerResources.LayoutRes.activity_image_preview;
    }

    @Override
    public void loadFolders(List<ImageFolder> imageFolders) {

    }

    @Override
    public void loadImages(List<ImageItem> imageItems) {
        // Refills in place because the adapter built next holds this same list.
        mItems.clear();
        mItems.addAll(imageItems);
        initViewPager();
        updateHeader();
    }
}
