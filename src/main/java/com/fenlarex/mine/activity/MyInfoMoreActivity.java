/*
 * Lists the profile's extra fields as name and value rows. initView copies the extras from the
 * cached UserSession profile into a local list once and binds each entry to the two text fields of
 * item_my_info_more. A vertical RecyclerView with a line decoration shows the rows.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.common.entity.UserProfileExtras;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.CommonAdapter;
import unnamed.UserSession;
import unnamed.HomeViewHolder;
import unnamed.LineItemDecoration;

@LoginLabel(value = "更多个人信息")
@PageAnnotation
public class MyInfoMoreActivity extends BaseActivity {

    private RecyclerView mRcvData;
    private RecyclerView.Adapter mAdapter;
    private List<UserProfileExtras> extrasList;

    /**
     * Carries no extras, because the rows come from UserSession when the page builds its views.
     */
    public static Intent getLauncherIntent(Context context) {
        return new Intent(context, MyInfoMoreActivity.class);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_info_more;
    }

    @Override
    public void initView() {
        super.initView();
        setHeadTitle(getString(R.string.string_more_info));
        UserProfile userProfile = UserSession.getInstance().getProfile();
        mRcvData = findViewById(R.id.rcv_data);
        extrasList = new ArrayList<>();
        // ArrayList.addAll rejects null, so getExtras must return a list here; the copy is taken
        // once, and later changes to the profile show only when the page is rebuilt.
        extrasList.addAll(userProfile.getExtras());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRcvData.setLayoutManager(linearLayoutManager);
        // Every row uses item_my_info_more, so all items share one view type.
        mAdapter = new CommonAdapter<UserProfileExtras>(getContext(), extrasList) {
            @Override
            public int getLayoutAsItemViewType(UserProfileExtras userProfileExtras, int position) {
                return R.layout.item_my_info_more;
            }

            @Override
            public void convert(HomeViewHolder holder, UserProfileExtras userProfileExtras, int position, int viewType) {
                holder.setText(R.id.tv_name, userProfileExtras.getName()).setText(R.id.tv_value, userProfileExtras.getValue());
            }
        };

        mRcvData.addItemDecoration(new LineItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dp_1), ContextCompat.getColor(getContext(), R.color.color_f4f4f4), false));
        mRcvData.setAdapter(mAdapter);
    }
}
