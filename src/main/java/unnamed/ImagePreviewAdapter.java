/*
 * Pager adapter with one zoomable preview page per entry in images. instantiateItem inflates each
 * page fresh, loads the original image from its path, attaches the shared click listener and tags
 * the page with its position. destroyItem removes the page again, and isViewFromObject works
 * because the page view itself is the key object. selectedImages, startIndex and photoListener are
 * only stored here.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;
import com.fenlarex.jalvitro.imagepicker.widget.PicturePreviewPageView;

import java.util.ArrayList;

public class ImagePreviewAdapter extends PagerAdapter {
    public final ArrayList<ImageItem> images;
    public final ArrayList<ImageItem> selectedImages;
    public PreviewPhotoListener photoListener;
    public View.OnClickListener clickListener;
    public final int startIndex;

    public ImagePreviewAdapter(ArrayList<ImageItem> images, ArrayList<ImageItem> selectedImages, int startIndex) {
        this.images = images;
        this.selectedImages = selectedImages;
        this.startIndex = startIndex;
    }

    public void setPhotoListener(PreviewPhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated with a null parent and then added with explicit MATCH_PARENT
        // sizes, so the page fills the pager whatever the layout's root parameters say.
        View view = LayoutInflater.from(container.getContext()).inflate(ImagePickerR.layout.layout_image_preview_item, null);
        PicturePreviewPageView pictureView = view.findViewById(ImagePickerR.id.picture_view);
        pictureView.setMaxScale(15);
        // The listener is read when the page is created, so setClickListener only affects pages
        // built after it is called.
        pictureView.setOnClickListener(clickListener);
        pictureView.setOriginImage(ImageSource.fromPath(images.get(position).path));
        pictureView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pictureView.setTag(position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
