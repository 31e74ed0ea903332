/*
 * Screen for used cards. It requests cards with status 1 and lets each be marked back as unused
 * with status 2, reusing the base list, paging and row-removal logic unchanged.
 */
package com.fenlarex.mine.activity;

import unnamed.LoginLabel;
import unnamed.PageAnnotation;

/**
 *
 * 已使用的电子卡卷
 */
@PageAnnotation
@LoginLabel("已使用电子卡券")
public class ECardsOfUsedActivity extends ECardsActivity {
    private static final int MARK_STATUS_UNUSED = 2;//标记电子卡未使用
    private static final int STATUS_ECARDS_USED = 1;//请求使用过的电子卡

    @Override
    public void initView() {
        super.initView();
        mECardsAdapter.setOnMarkClickListener((entity, position) -> {
            int ecardsNo = entity.getCardNo();
            getTrackHelper().onButtonClick("标记为未使用");
            mPresenter.markECards(MARK_STATUS_UNUSED, ecardsNo, position);
        });
    }

    @Override
    public void requestData(String key) {
        mPresenter.loadECards(key, PAGE_SIZE, STATUS_ECARDS_USED);
    }
}
