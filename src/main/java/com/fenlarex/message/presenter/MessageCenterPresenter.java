package com.fenlarex.message.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.MessageCenterView;

/**
 * Presenter bound to MessageCenterView; everything it does comes from BasePresenter.
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterView> {
    /**
     * 构造方法
     *
     * @param targetView 视图对象
     */
    public MessageCenterPresenter(MessageCenterView targetView) {
        super(targetView);
    }
}
