/*
 * Shows the details of one transfer record. start puts an id and a type into the launch Intent,
 * and handleIntent copies them into mTransferId and mTransferType. initData then passes both to
 * the presenter's loadTransferDetail. The data comes back through dealWithDetail, the
 * TransferDetailContract.View callback. It fills the avatar, name, amount, result tag, formatted
 * time, type and reason views that initView looked up.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.AppImageLoader;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.utils.DateTimeUtil;
import com.fenlarex.mine.entities.RecordItem;
import com.fenlarex.mine.presenter.TransferDetailPresenter;

import unnamed.Bindable;
import unnamed.TransferDetailContract;
import unnamed.ImageConfigs;
import unnamed.LoginLabel;
import unnamed.NullableField;
import unnamed.PageAnnotation;

@LoginLabel("转让详情")
@PageAnnotation
public class TransferDetailActivity extends BaseActivity implements TransferDetailContract.View {


    /**
     * These are the Intent extra keys, and handleIntent must read back the same keys that start
     * writes.
     */
    private static final String TRANSFER_ACCOUNTS_ID = "id";
    private static final String TRANSFER_ACCOUNTS_TYPE = "type";

    private static final String PAGE_NAME = "transfer_details";

    @NullableField
    TransferDetailPresenter mPresenter;


    @Bindable
    String mTransferId = "0";
    @Bindable
    String mTransferType = "";
    //头像
    private ImageView mUserAvatar;
    //用户名
    private TextView mUserName;
    //金额
    private TextView mAmount;
    //结果
    private TextView mResult;
    //时间
    private TextView mTime;
    //类型
    private TextView mType;
    //理由
    private TextView mReason;
    private EmptyLayout mElEmpty;

    /**
     * Static launcher: callers pass the record id and type as strings, and they are stored under
     * the two extra keys above.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, TransferDetailActivity.class);
        intent.putExtra(TRANSFER_ACCOUNTS_ID, id);
        intent.putExtra(TRANSFER_ACCOUNTS_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void dealWithDetail(RecordItem item) {
        // A null listener is passed, so this page does not observe whether the avatar load
        // succeeds or fails.
        AppImageLoader.INSTANCE.loadWithConfigAndListener(mUserAvatar, item.avatar, ImageConfigs.defaultConfig(), null);
        mUserName.setText(item.name);
        mAmount.setText(item.amount);
        mResult.setText(item.tag);
        // deal_time is shown to the minute, in the same pattern TransferSuccessActivity uses.
        mTime.setText(DateTimeUtil.Companion.formatDate(item.deal_time, "yyyy-MM-dd HH:mm"));
        mType.setText(item.trans_type);
        // A null or empty reason falls back to the generic transfer label, so this field never
        // shows blank.
        String reason = TextUtils.isEmpty(item.reason) ? this.getString(R.string.string_transfer_accounts) : item.reason;
        mReason.setText(reason);
    }

    @Override
    public String getHeadTitle() {
        return getResources().getString(R.string.transfer_detail);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_transfer_detail;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The field defaults are replaced by whatever the Intent carries, and getStringExtra gives
        // null for an extra the Intent lacks.
        mTransferId = intent.getStringExtra(TRANSFER_ACCOUNTS_ID);
        mTransferType = intent.getStringExtra(TRANSFER_ACCOUNTS_TYPE);
    }


    @Override
    public void initData() {
        super.initData();
        // This sends whatever the two fields hold when initData runs, so it depends on
        // handleIntent having filled them first.
        mPresenter.loadTransferDetail(mTransferId, mTransferType);
    }

    @Override
    public void initView() {
        mUserAvatar = this.findViewById(R.id.user_avatar);
        mUserName =  this.findViewById(R.id.user_name);
        mAmount =  this.findViewById(R.id.amount);
        mResult =  this.findViewById(R.id.result);
        mTime =  this.findViewById(R.id.time);
        mType =  this.findViewById(R.id.type);
        mReason =  this.findViewById(R.id.reason);
        mElEmpty =  this.findViewById(R.id.el_empty);
        // The wrapper goes to its content state at once, so no loading state is shown while the
        // detail loads.
        mElEmpty.showContent();
    }
}
