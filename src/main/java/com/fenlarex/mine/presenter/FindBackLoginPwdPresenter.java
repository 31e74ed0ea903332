/*
 * Presenter for the find-back-login-password view. Its constructor hands the view to
 * BasePresenter, and each instance creates its own FindBackLoginPwdModel. It declares no methods
 * of its own.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.FindBackLoginPwdContract;
import unnamed.FindBackLoginPwdView;
import unnamed.FindBackLoginPwdModel;

public class FindBackLoginPwdPresenter extends BasePresenter<FindBackLoginPwdView> implements FindBackLoginPwdContract {
    FindBackLoginPwdModel model = new FindBackLoginPwdModel();
    /**
     * 构造方法
     *
     * @param targetView 视图对象
     */
    public FindBackLoginPwdPresenter(FindBackLoginPwdView targetView) {
        super(targetView);
    }

}
