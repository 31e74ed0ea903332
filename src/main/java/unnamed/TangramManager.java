/*
 * Configures a Tangram engine for an activity and binds it to a RecyclerView. getEngine and
 * getInnerBuilder return null until setup has run. setup initialises Tangram with a Glide image
 * setter, builds the engine with one registered virtual view and a template, registers a cell
 * builder for view type 1020, and installs a virtual-view image loader. It then enables auto load
 * more, binds the engine to the list, and forwards every scroll event to the engine.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.jalvitro.utils.ActivityUtils;
import com.fenlarex.application.GiveApplication;
import com.fenlarex.message.TangramMessageActivity.ImageTarget;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.tmall.wireless.vaf.framework.VafContext;

public class TangramManager {

    public TangramBuilder.InnerBuilder innerBuilder;
    public TangramEngine engine;
    public Handler mainHandler;


    public TangramBuilder.InnerBuilder getInnerBuilder() {
        return innerBuilder;
    }

    public TangramEngine getEngine() {
        return engine;
    }

    public void setup(Activity activity, RecyclerView moduleRecyclerView) {
        // Glide requests use the application context rather than the activity, so they follow the
        // application lifecycle instead of the activity's.
        TangramBuilder.init(activity, new IInnerImageSetter() {
            @Override
            public <V extends ImageView> void doLoadImageUrl(@NonNull final V view, @Nullable String url) {
                GlideApp.with(GiveApplication.instance).load(url).into(view);
            }
        }, ImageView.class);
        mainHandler = new Handler(activity.getMainLooper());

        innerBuilder = TangramBuilder.newInnerBuilder(activity);

        // register virtual view
        innerBuilder.registerVirtualView("GatMessageItem");

        // The virtual view registration above is made on the builder, so it has to come before
        // build().
        engine = innerBuilder.build();

        // The template is set on the built engine, so this step has to follow build().
        engine.setVirtualViewTemplate(VirtualTemplates.TEMPLATE);
        // register the builder for view type 1020
        TypeRegistry registry = engine.getService(TypeRegistry.class);
        registry.getViewFactory().registerBuilder(1020,
                new CellFactories.CellFactory());

        // register image loader
        VafContext vafContext = engine.getService(VafContext.class);
        vafContext.setImageLoaderAdapter(new VirtualViewImageLoader.ImageLoadListener() {
            @Override
            public void loadRequest(String url, BaseImageComponent component, int width, int height) {
                // Nothing is requested once the activity is destroyed, so the component keeps
                // whatever it already showed.
                if (!ActivityUtils.isDestroyed(activity)) {
                    GlideRequest request = GlideApp.with(GiveApplication.instance).asBitmap().load(url);
                    // override applies when either dimension is positive. For example, width 200
                    // with height 0 still calls override(200, 0), while two values of zero or
                    // below skip it.
                    if (height > 0 || width > 0) {
                        request = request.override(width, height);
                    }
                    // The bitmap is delivered to the component through an ImageTarget. loadBitmap
                    // below differs only in wrapping the callback instead.
                    request.into(new ImageTarget(component));
                }
            }

            @Override
            public void loadBitmap(String url, int width, int height, VirtualViewImageLoader.ImageLoadCallback callback) {
                if (!ActivityUtils.isDestroyed(activity)) {
                    GlideRequest request = GlideApp.with(GiveApplication.instance).asBitmap().load(url);
                    if (height > 0 || width > 0) {
                        request = request.override(width, height);
                    }
                    request.into(new ImageTarget(callback));
                }
            }
        });

        // 允许自动加载更多
        engine.enableAutoLoadMore(true);
        // bind recycler view
        engine.bindView(moduleRecyclerView);

        moduleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards every scroll to the engine, whatever the values of dx and dy.
                engine.onScrolled();
            }
        });
    }


}
