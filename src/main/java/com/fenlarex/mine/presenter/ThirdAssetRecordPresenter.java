/*
 * Presenter for ThirdAssetRecordView whose only code is a constructor that passes the view to
 * BasePresenter; it holds no model or state.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.ThirdAssetRecordContract;
import unnamed.ThirdAssetRecordView;

public class ThirdAssetRecordPresenter extends BasePresenter<ThirdAssetRecordView> implements ThirdAssetRecordContract {
    /**
     * 构造方法
     *
     * @param targetView 视图对象
     */
    public ThirdAssetRecordPresenter(ThirdAssetRecordView targetView) {
        super(targetView);
    }

}
