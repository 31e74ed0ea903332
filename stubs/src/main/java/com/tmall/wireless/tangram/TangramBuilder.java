// Stand-in for Tangram's TangramBuilder: sets the image loader once, then builds engines with the cell views registered on an InnerBuilder.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.tmall.wireless.tangram.util.ImageUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TangramBuilder {

    private static boolean sInitialized = false;

    private TangramBuilder() {
    }

    /**
     * This stub ignores the context and the image class; Tangram's init also keeps the image class
     * for the image views it creates.
     */
    public static void init(@NonNull Context context, @NonNull IInnerImageSetter innerImageSetter, @NonNull Class<? extends ImageView> imageClazz) {
        ImageUtils.setImageSetter(innerImageSetter);
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    @NonNull
    public static InnerBuilder newInnerBuilder(@NonNull Context context) {
        if (!sInitialized) {
            throw new IllegalStateException("Tangram must be init first");
        }
        return new InnerBuilder(context);
    }

    public static final class InnerBuilder {

        private final Context mContext;

        private final Map<String, Class<? extends View>> mCells = new LinkedHashMap<>();

        private final List<String> mVirtualViews = new ArrayList<>();

        InnerBuilder(@NonNull Context context) {
            mContext = context;
        }

        public <V extends View> void registerCell(@NonNull String type, @NonNull Class<V> viewClz) {
            mCells.put(type, viewClz);
        }

        public void registerVirtualView(@NonNull String... types) {
            for (String type : types) {
                mVirtualViews.add(type);
            }
        }

        @NonNull
        public TangramEngine build() {
            TangramEngine engine = new TangramEngine(mContext);
            for (Map.Entry<String, Class<? extends View>> entry : mCells.entrySet()) {
                engine.registerCell(entry.getKey(), entry.getValue());
            }
            for (String type : mVirtualViews) {
                engine.registerVirtualView(type);
            }
            return engine;
        }
    }
}
