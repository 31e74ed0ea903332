/*
 * View binding for a layout under a RelativeLayout root with an app bar, banner, header, icons,
 * containers, a refresh layout, tabs, toolbar, list, pager and texts. inflate builds the layout
 * detached, adds it to the parent if asked, and then calls bind. bind resolves sixteen child views
 * by id in a fixed order and fails at the first one missing with a NullPointerException naming its
 * resource name. Every field is non-null once a binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ViewPtrScaleBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppBarLayout barLayout;
    @NonNull public final Banner banner;
    @NonNull public final GatClassicHeader header;
    @NonNull public final ImageView backIcon;
    @NonNull public final IconFontView feeDescIcon;
    @NonNull public final ImageView headerBgImage;
    @NonNull public final RelativeLayout barContainer;
    @NonNull public final RelativeLayout viewContainer;
    @NonNull public final RecyclerView contentList;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView emptyText;
    @NonNull public final IconFontView rightIcon;
    @NonNull public final TextView titleText;
    @NonNull public final ViewPager contentPager;

    private ViewPtrScaleBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout barLayout,
            @NonNull Banner banner, @NonNull GatClassicHeader header, @NonNull ImageView backIcon,
            @NonNull IconFontView feeDescIcon, @NonNull ImageView headerBgImage,
            @NonNull RelativeLayout barContainer, @NonNull RelativeLayout viewContainer,
            @NonNull RecyclerView contentList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView emptyText,
            @NonNull IconFontView rightIcon, @NonNull TextView titleText,
            @NonNull ViewPager contentPager) {
        this.rootView = rootView;
        this.barLayout = barLayout;
        this.banner = banner;
        this.header = header;
        this.backIcon = backIcon;
        this.feeDescIcon = feeDescIcon;
        this.headerBgImage = headerBgImage;
        this.barContainer = barContainer;
        this.viewContainer = viewContainer;
        this.contentList = contentList;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.contentPager = contentPager;
    }

    /**
     * Returns the same root view that was passed to bind; this is the view to attach or set as
     * content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it; parent may be null only when attachToParent is false.
     */
    @NonNull
    public static ViewPtrScaleBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated root itself, which bind needs;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.view_ptr_scale, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPtrScaleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the shared error path, and id keeps the
        // last id tried, which is the missing one.
        missingId: {
            id = R.id.ablHeader;
            // findChildViewById searches below the root, not the root itself, and returns null
            // instead of throwing when nothing matches. Views are checked in the order written
            // here, so when several are absent only the first one is reported.
            AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
            if (barLayout == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.gdHeader;
            // The type comes from inference, so a view of another type under this id throws
            // ClassCastException at this assignment instead of returning null.
            GatClassicHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ivFeeDes;
            IconFontView feeDescIcon = ViewBindings.findChildViewById(rootView, id);
            if (feeDescIcon == null) {
                break missingId;
            }

            id = R.id.ivHeaderBg;
            ImageView headerBgImage = ViewBindings.findChildViewById(rootView, id);
            if (headerBgImage == null) {
                break missingId;
            }

            id = R.id.rlBar;
            RelativeLayout barContainer = ViewBindings.findChildViewById(rootView, id);
            if (barContainer == null) {
                break missingId;
            }

            id = R.id.rlView;
            RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.srlRefresh;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tltTab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvEmptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.tvRight;
            IconFontView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vprContent;
            ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ViewPtrScaleBinding((RelativeLayout) rootView, barLayout, banner, header,
                    backIcon, feeDescIcon, headerBgImage, barContainer, viewContainer, contentList,
                    refreshLayout, tabLayout, toolbar, emptyText, rightIcon, titleText,
                    contentPager);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and it
        // throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
