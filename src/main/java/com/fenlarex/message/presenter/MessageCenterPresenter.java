package com.fenlarex.message.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.MessageContract;

/**
 * Presenter bound to the message centre's view (MessageContract.MessageView); everything it does comes from BasePresenter.
 */
public class MessageCenterPresenter extends BasePresenter<MessageContract.MessageView> {
    /**
     * 构造方法
     *
     * @param targetView 视图对象
     */
    public MessageCenterPresenter(MessageContract.MessageView targetView) {
        super(targetView);
    }
}
