/*
 * Shows the home search bar as a Tangram cell view, with an icon area, a ViewFlipper of rotating
 * hint titles and a red badge. postBindView binds the header icons for the cell's
 * resource_module_name. It builds the hint list from SearchHintCache, or else from the cell's
 * search_titles array, then rebuilds the flipper and sets its click listener. A click posts a
 * CmsClickEvent and then pushes the main.home.search route with the hint currently shown. Outside
 * callers drive setRedIcon and setTransparentMode.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenlarex.R;
import com.fenlarex.jalvitro.cms.track.CmsClickEvent;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.home.fragment.DefaultHomeFragment;
import com.fenlarex.mine.entities.resp.Header;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.json.JSONArray;

import unnamed.EventPoster;
import unnamed.HeaderViewBinder;
import unnamed.HomeThemeCache;
import unnamed.SearchHintCache;

public class GNormalSearchView extends FrameLayout implements ITangramViewLifeCycle {

    public final View rootView;
    public final View iconLayout;
    public final ViewFlipper flipper;
    public final TextView redIconView;

    public GNormalSearchView(@NonNull Context context) {
        this(context, null);
    }

    public GNormalSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GNormalSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and added below, so rootView is the layout root whose
        // background setTransparentMode changes.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_cms_search_normal, this, false);
        iconLayout = rootView.findViewById(R.id.iconLayout);
        flipper = rootView.findViewById(R.id.flipper);
        redIconView = rootView.findViewById(R.id.redIcon);

        addView(rootView);
    }

    /**
     * The flipper is stopped and emptied first, so rebinding never stacks old titles; titles must
     * not be null. Each title gets its own view, and flipping every 3000 ms starts only with two
     * or more. An empty list leaves an empty, still flipper.
     */
    public final void refreshFlipper(List<String> titles) {
        if (flipper != null) {
            flipper.stopFlipping();
            flipper.removeAllViews();
            int size = titles.size();
            for (int i = 0; i < size; i++) {
                String title = titles.get(i);
                flipper.addView(createTitleView(title));
            }
            if (size > 1) {
                flipper.setFlipInterval(3000);
                flipper.startFlipping();
            }
        }
    }


    /**
     * Each hint is a single ellipsized line, sized in pixels from the sp_14 dimension and coloured
     * color_999999.
     */
    public final View createTitleView(String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);

        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_14));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        return textView;
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    public final void onSearchClick(String pageId, String channel, View view) {
        HashMap<String, String> map = new HashMap<>(2);
        // Route extras: scene is always "1", and hint is the text of the flipper child showing
        // now, or empty when that child is missing or not a TextView.
        map.put("scene", String.valueOf(1));
        String searchHintStr = "";
        if (flipper.getCurrentView() != null && flipper.getCurrentView() instanceof TextView) {
            searchHintStr = ((TextView) flipper.getCurrentView()).getText().toString();
        }
        map.put("hint", searchHintStr);

        // The click is tracked before navigating, and both calls use the same route name.
        CmsClickEvent event = CmsClickEvent.createEvent(pageId, channel, "搜索", "main.home.search");
        EventPoster.post(getContext(), event);
        ConfigMessenger.INSTANCE.push(getContext(), "main.home.search", map, 0, null);

    }

    @Override
    public void postBindView(BaseCell cell) {
        if (cell == null) {
            return;
        }
        if (cell.extras == null) {
            return;
        }
        HomeThemeCache.HeaderTheme headerTheme = DefaultHomeFragment.getHeaderTheme();
        // The icon area is made visible on every bind before the binder fills it.
        iconLayout.setVisibility(View.VISIBLE);
        String moduleName = cell.optStringParam("resource_module_name");
        HeaderViewBinder.INSTANCE.bindHeaderIcons(getContext(), iconLayout, moduleName, headerTheme);
        ArrayList<Pair<Integer, String>> prioritySearchTitles = SearchHintCache.getHints();
        List<String> titles = new ArrayList<>();

        // Titles from SearchHintCache (the home header's) take priority. The cell's search_titles are used only
        // when the provider has none. Only the second value of each pair is shown.
        if (!CollectionUtils.isEmpty(prioritySearchTitles)) {
            for (Pair<Integer, String> pair : prioritySearchTitles) {
                titles.add(pair.getSecond());
            }

        } else {
            // Fallback path: each array element becomes a title, and optString gives "" for
            // entries it cannot read. For example, ["a","b"] yields two titles, so the flipper
            // starts rotating.
            JSONArray jsonArray = cell.optJsonArrayParam("search_titles");
            if (jsonArray != null && jsonArray.length() > 0) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    titles.add(jsonArray.optString(i, ""));
                }
            }

        }
        refreshFlipper(titles);
        if (flipper != null) {
            // The listener captures this bind's moduleName, and a later bind replaces it. The page
            // id passed is fixed.
            flipper.setOnClickListener(v -> onSearchClick("GCMS_首页", moduleName, v));
        }

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    public void setRedIcon() {
        // The badge view comes from the layout; when it is absent, nothing is refreshed.
        if (redIconView == null) {
            return;
        }
        HeaderViewBinder.INSTANCE.updateRedIcon(redIconView);
    }

    /**
     * 设置透明模式,搜索条
     */
    public void setTransparentMode(boolean transparent) {
        if (transparent) {
            rootView.setBackgroundColor(Color.TRANSPARENT);

        } else {
            HomeThemeCache.HeaderTheme headerTheme = DefaultHomeFragment.getHeaderTheme();
            // The opaque background uses the home header theme's colour, or white when there is no
            // theme or no header.
            int bgColor = Color.WHITE;
            if (headerTheme != null) {
                Header header = headerTheme.getHeader();
                if (header != null) {
                    bgColor = header.getBgColor(Color.WHITE);
                }
            }

            rootView.setBackgroundColor(bgColor);
        }
    }
}
