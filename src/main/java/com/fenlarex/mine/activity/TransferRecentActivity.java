/*
 * Shows a transfer start page with a list of recent recipients and two ways to begin a transfer:
 * pick a colleague from contacts, or tap a recent row. Both paths push the
 * "welfare.transfer.action" route with a uid and the page's type. The presenter's
 * loadRecentTransfers feeds refreshRecentList, which fills mAccounts through MyAdapter or shows
 * the empty state. The contact picker result comes back through a launcher registered in onCreate.
 * A RefreshEvent received over BusManager between initView and onDestroy reloads the list.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.AppImageLoader;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.contacts.core.entities.Employee;
import com.fenlarex.jalvitro.contacts.ui.HomeLauncher;
import com.fenlarex.jalvitro.contacts.ui.SpecHolder;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.entities.Account;
import com.fenlarex.mine.entities.TransferPageInfo;
import com.fenlarex.mine.presenter.TransferRecentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Bindable;
import unnamed.EmployeeSelectionHelper;
import unnamed.HomeViewHolder;
import unnamed.ImageConfigs;
import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.RefreshEvent;
import unnamed.RxView;
import unnamed.SingleTypeRecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TransferContract;
import unnamed.NullableField;

@LoginLabel("转让首页")
@PageAnnotation
public class TransferRecentActivity extends BaseActivity implements TransferContract.View {


    /**
     * This list is shared with MyAdapter from initView, and refreshRecentList later replaces the
     * adapter's data through updateDatas.
     */
    private final List<Account> mAccounts = new ArrayList<>();

    private static final String KEY_TYPE = "type";

    @NullableField
    TransferRecentPresenter mPresenter;
    /**
     * This type is sent with every transfer-action route, and handleIntent keeps it an empty
     * string rather than null.
     */
    @Bindable
    String type = ""; //转让类型

    private RelativeLayout mRlTransferToOther;
    //最近转让人
    private RecyclerView mRecyclerView;
    private TextView mTvRecently;

    private boolean isShowEmpCode = true;

    /**
     * Registered in onCreate and used by transferToOther to open the contacts screen and receive
     * the pick.
     */
    private ActivityResultLauncher<Intent> contactsActivityResultLauncher;

    private EmptyLayout mWrapListLayout;

    private MyAdapter mListAdapter;

    /**
     * Opens the contacts picker with choice status 1 and the current user left out, and the chosen
     * contact comes back in the launcher callback in onCreate.
     */
    private void transferToOther() {
        getTrackHelper().onButtonClick("转给我的同事");
        SpecHolder holder = new SpecHolder();
        holder.setChoiceStatus(1);
        holder.setShowSelf(false);
        HomeLauncher.launchWithLauncher(this, contactsActivityResultLauncher, holder, null, null);
    }

    /**
     * No type extra is added here, so a page opened this way sends an empty type with its transfer
     * routes.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TransferRecentActivity.class);
        context.startActivity(intent);
    }


    @Override
    public String getHeadTitle() {
        return getResources().getString(R.string.string_transfer_accounts);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_trasfer_recent;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra reads as null, and the next line turns both null and empty into "", so
        // the route params never hold a null type.
        type = intent.getStringExtra(KEY_TYPE);
        if (TextUtils.isEmpty(type)) type = "";
    }

    @Override
    public void initData() {
        // This is the same full load the retry button triggers, while refresh events pass false
        // instead.
        mPresenter.loadRecentTransfers(true);
    }

    @Override
    public void initView() {
        // Registers this page for the @Subscribe method below, and onDestroy undoes it.
        BusManager.register(this);
        mRlTransferToOther = this.findViewById(R.id.transfer_to_other);
        mRecyclerView = this.findViewById(R.id.recyclerView);
        mTvRecently = this.findViewById(R.id.tv_recently);
        RxView.clicks(mRlTransferToOther).subscribe(cv -> transferToOther());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new MyAdapter(this, mAccounts);
        mRecyclerView.setAdapter(mListAdapter);

        // The recycler is wrapped in an EmptyLayout so the list can switch between empty and
        // content states, and retry repeats the first load.
        mWrapListLayout = EmptyLayout.wrapView(mRecyclerView);
        mWrapListLayout.setRetryListener(v -> mPresenter.loadRecentTransfers(true));
        mWrapListLayout.setEmptyImage(R.drawable.empty_view_empty_default);
        mWrapListLayout.setEmptyText(getString(R.string.string_integral_transfer_no_records));

        findViewById(R.id.allRecords).setOnClickListener(v -> {
            getTrackHelper().onButtonClick("转让记录");
            // Opens the record list through the same route path that TransferRecordActivity.start
            // uses.
            ConfigMessenger.INSTANCE.push(this, "welfare.transfer.to_records", null);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the call to the base class; contact picks arrive through the launcher
        // registered in onCreate.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is done in onCreate, because the Activity Result API requires it before the
        // activity is started.
        contactsActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick, or a result that carries no data, is ignored without feedback.
            if (result.getResultCode() != RESULT_OK) {
                return;
            }
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            // Nothing is pushed if no employee was selected; otherwise, for example, uid 42 on a
            // page with an empty type sends {uid=42, type=}.
            Employee contact = EmployeeSelectionHelper.getSelectedEmployee(data);
            if (contact != null) {
                HashMap<String, String> param = new HashMap<>(2);
                param.put("uid", String.valueOf(contact.getUid()));
                param.put("type", type);
                ConfigMessenger.INSTANCE.push(this, "welfare.transfer.action", param);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so bus events stop reaching this page once it is
        // destroyed.
        BusManager.unregister(this);
    }

    @Override
    public void refreshRecentList(final TransferPageInfo transferPageInfo) {
        // A null page info and an empty persons list end in the same state: the label is hidden
        // and the empty view is shown.
        if (transferPageInfo == null) {
            mTvRecently.setVisibility(View.GONE);
            mWrapListLayout.showEmpty();
            return;
        }
        // The flag is kept here as a boolean via getShowEmpCode, while each Account below receives
        // the raw int.
        isShowEmpCode = getShowEmpCode(transferPageInfo.showEmpCode);
        List<Account> persons = transferPageInfo.persons;
        if (CollectionUtils.isEmpty(persons)) {
            mTvRecently.setVisibility(View.GONE);
            mWrapListLayout.showEmpty();
        } else {
            // The page-level flag is copied onto every Account so that MyAdapter can decide, row
            // by row, whether to show the employee code.
            for (int i = 0; i < persons.size(); i++) {
                persons.get(i).setShowEmpCode(transferPageInfo.showEmpCode);
            }
            mTvRecently.setVisibility(View.VISIBLE);
            mWrapListLayout.showContent();
            // Only this non-empty branch makes the "recently" label visible and hands the new rows
            // to the adapter.
            mListAdapter.updateDatas(persons);
        }
    }

    /**
     * TransferSuccessActivity posts this event when it closes, so coming back from a finished
     * transfer reloads the list with false.
     */
    @Subscribe
    public void refreshTransferRecentData(RefreshEvent event) {
        mPresenter.loadRecentTransfers(false);
    }

    @Override
    public void showContactEntry() {
        // The colleague-picker entry keeps its layout visibility until the contract calls this
        // method.
        mRlTransferToOther.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorListView() {
        // Only the label is hidden here; the list and its EmptyLayout state stay as they are.
        mTvRecently.setVisibility(View.GONE);
    }

    /**
     * Only the value 1 means the code is shown; 0, 2 or any other value hides it.
     */
    private boolean getShowEmpCode(int showEmpCode) {
        return showEmpCode == 1;
    }

    /**
     * Binds one Account to each row of layout_integral_transfer_list_item, using rows from
     * mAccounts and from later updateDatas calls.
     */
    public class MyAdapter extends SingleTypeRecyclerAdapter<Account> {

        public MyAdapter(Context context, List<Account> mdatas) {
            super(context, mdatas, R.layout.layout_integral_transfer_list_item);
        }

        @Override
        public void convert(HomeViewHolder holder, final Account account) {
            // Whether the code view is visible follows the flag that refreshRecentList set on each
            // Account.
            HomeViewHolder homeViewHolder = holder.setText(R.id.user_name, account.emp_name)
                    .setVisible(R.id.user_emp_code, account.isShowEmpCode());
            // A null or empty code becomes an empty string; otherwise it is wrapped in full-width
            // brackets, so emp_code A12 becomes （A12）.
            String empCode = TextUtils.isEmpty(account.emp_code) ? "" : "（" + account.emp_code + "）";
            homeViewHolder.setText(R.id.user_emp_code, empCode)
                    .setText(R.id.user_dept, account.dept_name)
                    .setOnItemClickListener(v -> {
                                getTrackHelper().onButtonClick("最近转让人");
                        HashMap<String,String> param = new HashMap<>(2);
                        // Tapping a row pushes the transfer-action route with this person's emp_id
                        // and the page type, the same as a picked contact.
                        param.put("uid",account.emp_id);
                        param.put("type",type);
                        ConfigMessenger.INSTANCE.push(TransferRecentActivity.this,"welfare.transfer.action",param);
                    }

                    );

            ImageView imageView = ((ImageView) holder.getView(R.id.user_avatar));
            // The avatar is loaded with the default config and no listener.
            AppImageLoader.INSTANCE.loadWithConfigAndListener(imageView, account.avatar, ImageConfigs.defaultConfig(), null);
        }
    }


}
