package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.jalvitro.cms.tab.TabLayoutView;
import com.fenlarex.jalvitro.cms.widgets.SimpleImgView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

/**
 * Sets up the Tangram engine of a CMS page: image loading, the native cell views, and the list it
 * is shown in. Call init first, then build.
 */
public class CmsEngineBuilder {

    private TangramBuilder.InnerBuilder innerBuilder;
    private RecyclerView recyclerView;

    public void init(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        TangramBuilder.init(activity, new IInnerImageSetter() {
            @Override
            public <V extends ImageView> void doLoadImageUrl(@NonNull V view, @Nullable String url) {
                ImageLoader.with(view.getContext()).load(url).into(view);
            }
        }, ImageView.class);
        innerBuilder = TangramBuilder.newInnerBuilder(activity);
        // The tab bar card built by TabAssembler, and plain images (gap images of tab floors).
        innerBuilder.registerCell(TabAssembler.TAB_LAYOUT_CELL_TYPE, TabLayoutView.class);
        innerBuilder.registerCell("GImage", SimpleImgView.class);
    }

    /**
     * The engine, bound to the list given to init; scrolls are passed on to it.
     */
    public TangramEngine build() {
        final TangramEngine engine = innerBuilder.build();
        engine.enableAutoLoadMore(true);
        engine.bindView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                engine.onScrolled();
            }
        });
        return engine;
    }
}
