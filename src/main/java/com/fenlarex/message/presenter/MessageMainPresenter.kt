package com.fenlarex.message.presenter

import com.fenlarex.message.entities.MsgListItem
import unnamed.MessageContract
import unnamed.MessageRepository

class MessageMainPresenter(var messageView: MessageContract.MessageView) : MessageCenterPresenter(messageView),
        MessageContract.MessageFlowMarker {
    private var model: MessageContract.MessageRemote = MessageRepository()

    override fun openMessage(item: MsgListItem) {
        // Type 3 is fetched by type and everything else by id. The view hears about the item only
        // after the request emits.
        subscribeWithRzObserver((if (item.messageType == 3) {
            model.fetchMessagesByType(item.messageType)
        } else {
            model.fetchMessageDetail(item.id)
        }).doOnNext {
            view.onMessageItem(item)
        })
    }

    override fun loadMessages(startPosition: Long) {
        addObservable(model.fetchMessageList(startPosition = startPosition, pageSize = 20)
                .doOnError {
                    // A startPosition of -1 marks the first page: its errors go to onMessageError,
                    // and later pages' errors only end loading.
                    if (startPosition == -1L) {
                        view.onMessageError(it)
                    } else {
                        view.onLoadEnd()
                    }
                }.doOnNext {
                    if (startPosition == -1L) {
                        view.onMoreMessages(it)
                    } else {
                        view.onMessageList(it)
                    }
                })
    }

    override fun markAllAsRead() {
        // onLoadStart runs only after the request emits, not before it is sent.
        addObservable(model.fetchMessageDetail("")
                .doOnNext { messageView.onLoadStart() })
    }

    companion object
}
