package com.fenlarex.message.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.message.entities.MsgListItem
import unnamed.MessageContract
import unnamed.MessageListContract
import unnamed.MessageRepository

class TangramMessagePresenter(private val listView: MessageListContract.MessageListView)
    : BasePresenter<MessageListContract.MessageListView>(listView), MessageListContract.Marker {
    /**
     * Paging cursor: PAGE_ID_INIT means first page, and each response supplies the next value.
     */
    private var nextId: Long = PAGE_ID_INIT
    private val model: MessageContract.MessageRemote = MessageRepository()

    override fun loadMore() {
        addObservable(model.fetchMessageList(nextId, PAGE_SIZE)
                .doOnNext {
                    // Advance the cursor before updating the view so the next loadMore continues
                    // from the server's nextId.
                    nextId = it.nextId
                    // An empty page skips showList but still updates the load-more state.
                    if (!it.getMsgListItems().isEmpty()) {
                        view.showList(it.getMsgListItems())
                    }
                    view.setLoadMoreEnabled(it.canLoadMore())
                }.doOnError {
                    // A failed page turns load-more off until a later response re-enables it.
                    view.setLoadMoreEnabled(false)
                })
    }

    override fun openItem(item: MsgListItem, position: Int) {
        // Types 3 and 5 are fetched by type. Other types are fetched by id.
        subscribeWithRzObserver((if (item.messageType == 3 || item.messageType == 5) {
            model.fetchMessagesByType(item.messageType)
        } else {
            model.fetchMessageDetail(item.id)
        }).doOnNext {
            view.updateItem(item, position)
        })
    }

    override fun refresh() {
        // Restart from the first page before requesting.
        nextId = PAGE_ID_INIT
        addObservable(model.fetchMessageList(nextId, PAGE_SIZE)
                .doOnNext {
                    nextId = it.nextId
                    view.onRefreshCompleted(it.canLoadMore())
                    if (it.getMsgListItems().isEmpty()) {
                        view.showEmptyView()
                    } else {
                        // Time text is formatted here only, so loadMore items are appended without
                        // it.
                        it.getMsgListItems().forEach { item ->
                            item.time =  DateTimeUtil.optionMessageDate(view.context,item.date)
                        }
                        view.appendList(it.getMsgListItems())
                    }
                }.doOnError {
                    it.printStackTrace()
                    view.onRefreshCompleted(false)
                    view.showErrorView(it)
                })
    }

    override fun markAllAsRead() {
        addObservable(model.fetchMessageDetail("")
                .doOnNext {
                    listView.hideLoading()
                })
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val PAGE_ID_INIT = -1L
    }

}
