/*
 * Confirms a finished transfer. It reads a RecordItem passed as a parcelable extra and shows its
 * detail, type and time. The Ok button, the menu action and the back key all exit through
 * onBackPressed. That method posts a RefreshEvent, which lets TransferRecentActivity reload its
 * recent list.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.DateTimeUtil;
import com.fenlarex.mine.entities.RecordItem;

import unnamed.LoginLabel;
import unnamed.RefreshEvent;
import unnamed.RxView;

@LoginLabel("转让成功")
public class TransferSuccessActivity extends BaseActivity {

    private static final String PAGE_NAME = "transfer_success";

    /**
     * This is the extra key for the parcelable RecordItem, and start and handleIntent must use the
     * same key.
     */
    private static final String KEY_SUCCESS_ENTITY = "key_success_entity";

    private TextView mTvTransferDetail;
    private TextView mTvTransferType;
    private TextView mTvTransferTime;
    private TextView mTvOk;//完成

    private RecordItem mRecordItem = null;

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static void start(Context context, RecordItem entity) {
        Intent intent = new Intent(context, TransferSuccessActivity.class);
        intent.putExtra(KEY_SUCCESS_ENTITY, entity);
        context.startActivity(intent);
    }

    @Override
    public String getHeadTitle() {
        return this.getString(R.string.string_transfer_success);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_transfer_success;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // mRecordItem stays null if the extra is missing, and initView then leaves the three text
        // views unfilled.
        mRecordItem = intent.getParcelableExtra(KEY_SUCCESS_ENTITY);
    }


    @Override
    public void initView() {
        super.initView();
        hideNavigationIcon();
        mTvTransferTime = this.findViewById(R.id.tv_transfer_time);
        mTvTransferType = this.findViewById(R.id.tv_transfer_type);
        mTvTransferDetail = this.findViewById(R.id.tv_transfer_detail);
        mTvOk = this.findViewById(R.id.tv_ok);
        if (mRecordItem != null) {
            // An empty detail falls back to the generic transfer label.
            String detail = TextUtils.isEmpty(mRecordItem.detail) ? this.getString(R.string.string_transfer_accounts) : mRecordItem.detail;
            mTvTransferDetail.setText(detail);
            mTvTransferType.setText(mRecordItem.trans_type);
            String time = DateTimeUtil.Companion.formatDate(mRecordItem.deal_time, DATE_FORMAT);
            mTvTransferTime.setText(time);
        }
        // The Ok button goes through onBackPressed so that it also posts the refresh event.
        RxView.clicks(mTvOk).subscribe(cv -> this.onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after the page is left, and TransferRecentActivity subscribes to
        // RefreshEvent to reload its recent list.
        BusManager.post(new RefreshEvent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        // This needs menu_common to have at least one item, because the first item is retitled to
        // the finish label and handled in onOptionsItemSelected.
        menu.getItem(0).setTitle(R.string.string_finish);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This action also leaves through onBackPressed, so the Ok button, the menu action and the
        // back key all post RefreshEvent.
        if (item.getItemId() == R.id.action_common) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
