/*
 * Sets up a Tangram engine for a CMS page in two calls. init installs image loading, creates the
 * inner builder, and registers the native cells and the virtual view type names. build then
 * creates the engine, loads each template, ties each template's widget id to its factory, sets the
 * virtual view image loader, and binds the engine to the RecyclerView. TEMPLATES and WIDGETS are
 * parallel arrays read by the same index.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.jalvitro.cms.tab.TabLayoutView;
import com.fenlarex.jalvitro.cms.widgets.GAIView;
import com.fenlarex.jalvitro.cms.widgets.GAccountTitleViewLeft;
import com.fenlarex.jalvitro.cms.widgets.GAccountTitleViewRight;
import com.fenlarex.jalvitro.cms.widgets.GArticleView;
import com.fenlarex.jalvitro.cms.widgets.GBannerView;
import com.fenlarex.jalvitro.cms.widgets.GCardProductV;
import com.fenlarex.jalvitro.cms.widgets.GCustomSearchView;
import com.fenlarex.jalvitro.cms.widgets.GGoodsTitleView;
import com.fenlarex.jalvitro.cms.widgets.GHeaderTitleView;
import com.fenlarex.jalvitro.cms.widgets.GHotZoneImageView;
import com.fenlarex.jalvitro.cms.widgets.GImageView;
import com.fenlarex.jalvitro.cms.widgets.GLeftOneRightTwoView;
import com.fenlarex.jalvitro.cms.widgets.GLoadingView;
import com.fenlarex.jalvitro.cms.widgets.GNormalSearchView;
import com.fenlarex.jalvitro.cms.widgets.GOnePlusTwoView;
import com.fenlarex.jalvitro.cms.widgets.GTextView;
import com.fenlarex.jalvitro.cms.widgets.SimpleImgView;
import com.fenlarex.message.TangramMessageActivity.ImageTarget;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.tmall.wireless.vaf.framework.VafContext;

import java.nio.charset.StandardCharsets;

/**
 * Sets up the Tangram engine of a CMS page: image loading, the cell views and virtual view widgets
 * that show each component type (TypeNames maps a floor's item code to that type), and the list
 * it is shown in. Call init first, then build.
 */
public class CmsEngineBuilder {

    /**
     * The virtual view templates of the CMS widgets ("type:widget id", then the widget's
     * attributes, each bound to a field of the item) and the widgets they name.
     */
    private static final String[] TEMPLATES = {
            "GTextView:1021\ntext=${text}\naction=${link_url}",
            "GGoodsTitleView:1022\ntext=${title}\nsrc=${icon_url}\naction=${link_url}",
            "GImageView:1023\nsrc=${img_url}\naction=${link_url}",
            "GImageHotZone:1024\nsrc=${img_url}\nmaps=${maps}\nratio=${ratio}",
            "GOnePlusTwoView:1025",
    };
    /**
     * WIDGETS[i] serves TEMPLATES[i] and is registered under 1021 + i, which must equal the widget
     * id in that template (GTextView at index 0 is 1021, GOnePlusTwoView at index 4 is 1025). A
     * new widget needs an entry in both arrays at the same index, with the next id.
     */
    private static final Component.ComponentCreator[] WIDGETS = {
            new GTextView.Factory(), new GGoodsTitleView.Factory(), new GImageView.Factory(),
            new GHotZoneImageView.Factory(), new GOnePlusTwoView.Factory(),
    };

    /**
     * Both fields are set by init and read by build, so calling build before init fails with a
     * NullPointerException.
     */
    private TangramBuilder.InnerBuilder innerBuilder;
    private RecyclerView recyclerView;

    public void init(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Every cell image URL is loaded into its ImageView through ImageLoader, using the view's
        // own context.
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
        innerBuilder.registerCell("GAIView", GAIView.class);
        innerBuilder.registerCell("GAccountTitleViewLeft", GAccountTitleViewLeft.class);
        innerBuilder.registerCell("GAccountTitleViewRight", GAccountTitleViewRight.class);
        innerBuilder.registerCell("GArticleView", GArticleView.class);
        innerBuilder.registerCell("GBannerView", GBannerView.class);
        innerBuilder.registerCell("GCardProductV", GCardProductV.class);
        innerBuilder.registerCell("GCustomSearchView", GCustomSearchView.class);
        innerBuilder.registerCell("GNormalSearchView", GNormalSearchView.class);
        innerBuilder.registerCell("GHeaderTitleView", GHeaderTitleView.class);
        innerBuilder.registerCell("GLeftOneRightTwoView", GLeftOneRightTwoView.class);
        innerBuilder.registerCell("GLoadingView", GLoadingView.class);
        for (String template : TEMPLATES) {
            // Only the type name before the first colon is registered; for example,
            // "GImageHotZone:1024..." registers "GImageHotZone".
            innerBuilder.registerVirtualView(template.substring(0, template.indexOf(':')));
        }
    }

    /**
     * The engine, bound to the list given to init; scrolls are passed on to it.
     */
    public TangramEngine build() {
        final TangramEngine engine = innerBuilder.build();
        // The engine's TypeRegistry service owns the view factory that maps widget ids to their
        // builders.
        TypeRegistry registry = engine.getService(TypeRegistry.class);
        for (int i = 0; i < TEMPLATES.length; i++) {
            // Each template is handed to the engine as UTF-8 bytes, and its widget factory is
            // registered right after it.
            engine.setVirtualViewTemplate(TEMPLATES[i].getBytes(StandardCharsets.UTF_8));
            registry.getViewFactory().registerBuilder(1021 + i, WIDGETS[i]);
        }
        // Virtual view images are loaded as bitmaps through GlideApp with the application context.
        // loadRequest delivers to the image component, and loadBitmap delivers to the callback,
        // both through ImageTarget. The requested width and height are ignored.
        engine.getService(VafContext.class).setImageLoaderAdapter(new VirtualViewImageLoader.ImageLoadListener() {
            @Override
            public void loadRequest(String url, BaseImageComponent component, int width, int height) {
                GlideApp.with(recyclerView.getContext().getApplicationContext()).asBitmap().load(url).into(new ImageTarget(component));
            }

            @Override
            public void loadBitmap(String url, int width, int height, VirtualViewImageLoader.ImageLoadCallback callback) {
                GlideApp.with(recyclerView.getContext().getApplicationContext()).asBitmap().load(url).into(new ImageTarget(callback));
            }
        });
        // Automatic loading of more content is turned on before the engine is bound to the list.
        engine.enableAutoLoadMore(true);
        engine.bindView(recyclerView);
        // Each scroll of the list is forwarded to engine.onScrolled. Calling build again adds a
        // second listener to the same list.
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
