/*
 * Supplies a single settings row to a DelegateAdapter, laid out by a linear helper. type picks
 * both the layout and the item view id: 1 gives the find-new-version item, which shows content in
 * a separate TextView, while any other value shows content inside the GatItemView. Every click on
 * the item pushes the about-us route key through ConfigMessenger and reports the click to
 * navigator.
 */
package unnamed;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;

public class SettingAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public String title;
    public String content;
    public int type;
    public Context context;
    public TrackEventListener navigator;

    public SettingAdapter(Context context, String title, String content, int type, TrackEventListener navigator) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.type = type;
        this.navigator = navigator;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type is read here, again in the holder and again at bind, so changing it after holders
        // exist can pair a layout with the wrong view id.
        View view = null;
        if (type == 1)
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_find_new_version,parent,false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_page,parent,false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder viewHolder = (SettingViewHolder) holder;
        viewHolder.settingItem.setLabel(title);
        if(type == 1)
            viewHolder.contentText.setText(content);
        else
            viewHolder.settingItem.setContentText(content);
        viewHolder.settingItem.setOnClickListener((v) -> {
            onAboutUsClick(v);
        });
    }

    /**
     * navigator must be non-null, otherwise each click fails after the route push.
     */
    public final void onAboutUsClick(View v) {
        ConfigMessenger.INSTANCE.push(context, "main.setting.to_about_us", null);
        navigator.onButtonClick("关于给到");
    }

    @Override
    public int getItemCount() {
        // Always one row, so position is ignored when binding.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type constant.
        return 5;
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public GatItemView settingItem;
        public TextView contentText;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            if(type == 1)
                settingItem = itemView.findViewById(R.id.giv_setting_find_new_version);
            else
                settingItem = itemView.findViewById(R.id.giv_setting_page);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
