/*
 * Renders one header row for a vlayout settings list, showing the session user's avatar, name and
 * employee code; tapping the row routes to the user-info page. It reports exactly one item of view
 * type 1 in a linear layout. Each bind reads the profile from UserSession again, so notifying the
 * adapter after a profile change refreshes the row.
 */
package com.fenlarex.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.ImageLoadConfig;
import com.fenlarex.jalvitro.AppImageLoader;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;

import unnamed.UserSession;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class SettingHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public SettingHeaderAdapter(Context context) {
        this.context = context;
    }


    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // A LinearLayoutHelper stacks this adapter's single row within its vlayout section.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is constant because onCreateViewHolder builds only a UserViewHolder, and the
        // cast in onBindViewHolder relies on that.
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final UserViewHolder holder = (UserViewHolder) viewHolder;

        UserProfile userProfile = UserSession.getInstance().getProfile();
        String avatar = userProfile.getAvatar();
        String name = userProfile.getName();
        String empCode = userProfile.getEmpCode();
        // A non-empty avatar URL loads with the fit-center config. Otherwise the same load call is
        // made with a config built around the default header icon drawable.
        if (!TextUtils.isEmpty(avatar)) {
            AppImageLoader.INSTANCE.loadWithConfigAndListener(holder.avatarView, avatar, AppImageLoader.INSTANCE.getFitCenterConfig(), null);
        } else {
            ImageLoadConfig config = AppImageLoader.INSTANCE.placeholderConfig(R.drawable.def_header_icon);
            AppImageLoader.INSTANCE.loadWithConfigAndListener(holder.avatarView, avatar, config, null);
        }
        holder.nameView.setText(name);
        // An empty or null code clears the field rather than showing the label alone. For example,
        // code E123 shows as the string_emp_code text followed directly by E123, with no separator
        // added here.
        if (TextUtils.isEmpty(empCode)) {
            holder.empCodeView.setText("");
        } else {
            holder.empCodeView.setText(context.getString(R.string.string_emp_code) + empCode);
        }
        // The listener is set again on every bind; the method reference keeps a reference to this
        // adapter and its context.
        holder.rootLayout.setOnClickListener(this::navigateToUserInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false takes layout params from the RecyclerView
        // without adding the view, which the RecyclerView does itself.
        View layout = LayoutInflater.from(this.context).inflate(R.layout.item_setting_user, parent, false);
        return new UserViewHolder(layout);
    }

    private void navigateToUserInfo(View view) {
        // Navigation goes through the route key string with no extra arguments, so renaming the
        // key on either side breaks the tap.
        ConfigMessenger.INSTANCE.push(context,
                "main.setting.to_user_info",
                null);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public RoundCornerImageView avatarView;
        public TextView nameView;
        public TextView empCodeView;
        public RelativeLayout rootLayout;

        /**
         * The four views are looked up once per holder, not on each bind.
         */
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_setting_user);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_title);
            empCodeView = itemView.findViewById(R.id.tv_content_emp);
        }
    }
}
