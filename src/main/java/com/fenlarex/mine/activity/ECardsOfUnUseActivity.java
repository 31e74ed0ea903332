/*
 * Screen for unused cards. It loads cards with status 2 and lets each card be marked as used. A
 * menu entry opens the used-cards list. The empty state is replaced with a prompt that routes to
 * the home page.
 */
package com.fenlarex.mine.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.fenlarex.R;
import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;

import unnamed.LoginLabel;
import unnamed.PageAnnotation;

/**
 * description:未使用的电子卡卷
 */
@PageAnnotation
@LoginLabel("电子卡券")
public class ECardsOfUnUseActivity extends ECardsActivity {
    private static final int MARK_STATUS_USED = 1;//标记电子卡已使用
    private static final int STATUS_ECARDS_UNUSED = 2;//请求非使用过的电子卡


    @Override
    public void initView() {
        super.initView();
        // Marking sends status 1 with the card number and the adapter position. The position is
        // passed along so that markECardsSuccess(position) in the base class can remove that row.
        mECardsAdapter.setOnMarkClickListener((entity, position) -> {
            int ecardsNo = entity.getCardNo();
            mPresenter.markECards(MARK_STATUS_USED, ecardsNo, position);
            getTrackHelper().onButtonClick("标记为已使用");
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_unused_ecards, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the used-cards menu item is handled here, but every item still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_to_used_ecards) {
            getTrackHelper().onButtonClick("已使用");
            ConfigMessenger.INSTANCE.push(this, "welfare.ecard_list.to_history", null);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void requestData(String key) {
        mPresenter.loadECards(key, PAGE_SIZE, STATUS_ECARDS_UNUSED);
    }

    /**
     * Reuses the error view of EmptyLayout to show the empty tip with an image. Its retry button
     * navigates to the home route instead of reloading the list.
     */
    @Override
    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setErrorText(mEmptyTip);
            emptyLayout.setErrorImage(R.drawable.empty_view_empty_default);
            emptyLayout.setRetryText(getString(R.string.string_look_around));
            emptyLayout.setRetryListener(v -> AiRouteHub.getInstance().getRoute("/home/main_page").navigate(this));
            emptyLayout.showError();
        }
    }


}
