/*
 * Shows one settings row per entity in a linear vlayout section, with every row using the same
 * layout. Binding sets the label and, by entity type, the content text. Clicking a row first
 * reports a fixed section name to the listener for type 0 or 1, then pushes the entity's config
 * key through ConfigMessenger.
 */
package unnamed;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.mine.entities.SettingPageDetailEntity;

import java.util.List;

public class SettingPageAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public List<SettingPageDetailEntity> entities;
    public TrackEventListener listener;

    public SettingPageAdapter(Context context, List<SettingPageDetailEntity> entities, TrackEventListener listener) {
        this.context = context;
        this.entities = entities;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports view type 3, so all rows share one holder pool, and
        // onCreateViewHolder ignores the type.
        return 3;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The entities list must be non-null, or this throws.
        return entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_page, viewGroup, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SettingViewHolder holder = (SettingViewHolder) viewHolder;
        SettingPageDetailEntity item = entities.get(i);
        // A null entry is skipped entirely: nothing on the holder is set or cleared.
        if (item != null) {
            holder.item.setLabel(item.getTitle());
            int type = item.getType();
            // Types other than 0 and 1 clear the content text.
            switch (type) {
                case 0:
                    // The cast requires the adapter's context to be an Activity. A new
                    // BiometricPromptManager is created on every bind of a type 0 row.
                    BiometricPromptManager biometricPromptManager = new BiometricPromptManager((Activity) context);
                    if (biometricPromptManager.isHardwareSupported()) {
                        // With biometric hardware present, the string_fingerprinter_lock text is
                        // appended to the content.
                        String content = item.getContent() + context.getString(R.string.string_fingerprinter_lock);
                        holder.item.setContentText(content);
                    } else {
                        holder.item.setContentText(item.getContent());
                    }
                    break;
                case 1:
                    holder.item.setContentText(item.getContent());
                    break;
                default:
                    holder.item.setContentText("");
                    break;
            }
            // The listener is replaced on every non-null bind, so it refers to the entity bound
            // last, and it captures that entity's type.
            holder.item.setOnClickListener(view -> onItemClick(type, item, view));
        }
    }

    /**
     * Tracking runs before the config key is pushed with the adapter's context.
     */
    public final void onItemClick(int type, SettingPageDetailEntity item, View view) {
        showSection(type);
        ConfigMessenger.INSTANCE.push(context, item.getConfigKey());
    }

    /**
     * Only types 0 and 1 send a section name, so the listener must be non-null for those rows.
     * Other types send nothing.
     */
    public final void showSection(int type) {
        switch (type) {
            case 0:
                listener.onButtonClick("账户与安全");
                break;
            case 1://支付设置
                listener.onButtonClick("付款设置");
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the GatItemView found by giv_setting_page in the inflated row.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public GatItemView item;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.giv_setting_page);
        }
    }
}
