/*
 * Presenter for InputNewPwdView that passes the view to BasePresenter and creates a private
 * InputNewPwdModel per instance. It adds no methods of its own.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.InputNewPwdContract;
import unnamed.InputNewPwdView;
import unnamed.InputNewPwdModel;

public class InputNewPwdContractPresenter extends BasePresenter<InputNewPwdView> implements InputNewPwdContract {

    private InputNewPwdModel model = new InputNewPwdModel();
    /**
     * 构造方法
     *
     * @param targetView 视图对象
     */
    public InputNewPwdContractPresenter(InputNewPwdView targetView) {
        super(targetView);
    }
}
