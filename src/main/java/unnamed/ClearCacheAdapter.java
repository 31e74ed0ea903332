/*
 * Shows one settings row with the total size of the app's cache directories, and clears them when
 * the row is tapped. The size string is computed once when the adapter is built and held in
 * cacheSize. A tap clears the RealmHelper store, reports the click to the tracker, deletes the
 * files and shows a toast. It then recomputes the size and writes it to both the field and the
 * row. clearCache and calculateCacheSize walk the same three places: internal cache, the temp
 * image location, and external cache when present.
 */
package unnamed;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;
import com.fenlarex.jalvitro.utils.CleanUtils;
import com.fenlarex.jalvitro.utils.FileUtils;
import com.fenlarex.jalvitro.utils.ToastUtil;

import java.io.File;

public class ClearCacheAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public String title;
    public TrackEventListener tracker;
    public String cacheSize;

    public ClearCacheAdapter(Context context, String title, TrackEventListener tracker) {
        this.context = context;
        this.title = title;
        this.tracker = tracker;
        // The size is measured here, by walking the cache directories on the constructing thread.
        // Later binds reuse this string.
        this.cacheSize = calculateCacheSize();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // A single layout helper fits this adapter, which always reports exactly one item.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same constant view type, so onCreateViewHolder ignores viewType.
        return 4;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_clear_cache, parent, false);
        return new ClearCacheHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates ClearCacheHolder instances.
        ClearCacheHolder clearHolder = (ClearCacheHolder) holder;
        clearHolder.item.setLabel(title);
        clearHolder.item.setContentText(cacheSize);
        clearHolder.item.setOnClickListener(v -> {
            RealmHelper.INSTANCE.clear();
            tracker.onButtonClick("清除缓存");
            clearCache();
            ToastUtil.show(context, context.getString(R.string.string_clear_cache_ok));
            String newCacheSize = calculateCacheSize();
            cacheSize = newCacheSize;
            // The stored size and the bound view are both updated with the new size.
            clearHolder.item.setContentText(newCacheSize);
        });
    }


    public final void clearCache() {
        // One try covers all three deletions, so an exception from an earlier directory skips the
        // later ones. The exception is printed and not rethrown.
        try {
            //清除内部存储中的缓存
            CleanUtils.deleteFilesInDir(context.getCacheDir().getAbsolutePath());
            //清除image文件
            CleanUtils.deleteFilesInDir(FileUtils.getTempImageFile().getAbsolutePath());
            //清除外部存储中的缓存
            File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is unavailable; then only the
            // internal locations are cleared.
            if (externalCacheDir != null) {
                CleanUtils.deleteFilesInDir(externalCacheDir.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final String calculateCacheSize() {

        long innerCache = FileUtils.getDirLength(context.getCacheDir());

        long tempCache = FileUtils.getDirLength(FileUtils.getTempImageFile());

        File externalCacheDir = context.getExternalCacheDir();
        long eCache = 0L;
        // A missing external cache directory counts as zero toward the total.
        if (externalCacheDir != null) {
            eCache = FileUtils.getDirLength(externalCacheDir);
        }
        return FileUtils.getSize(innerCache + tempCache + eCache);
    }

    public static class ClearCacheHolder extends RecyclerView.ViewHolder {

        public GatItemView item;

        public ClearCacheHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.giv_setting_clear_cache);
        }
    }
}
