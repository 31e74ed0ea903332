package com.fenlarex.message.activity

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.message.adapter.MessageMainAdapter
import com.fenlarex.message.entities.MsgListItem
import com.fenlarex.message.entities.rsp.MessageMainRsp
import com.fenlarex.message.presenter.MessageMainPresenter
import unnamed.ActivityMessageCenterBinding
import unnamed.LoginLabel
import unnamed.MessageContract
import unnamed.NullableField
import unnamed.PageAnnotation
import unnamed.RedDotCounter
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("消息中心")
@PageAnnotation
class MessageMainActivity : BaseActivity(), MessageContract.MessageView {
    private val binding: ActivityMessageCenterBinding by ViewBindingProperty(BindingFactory())
    private lateinit var mRecyclerView: RecyclerView

    lateinit var mAdapter: MessageMainAdapter

    @NullableField
    lateinit var mPresenter: MessageMainPresenter
    /**
     * -1 requests the first page. A response that returns -1 means there are no further pages.
     */
    private var nextId = -1L

    private class BindingFactory : (BaseActivity) -> ActivityMessageCenterBinding {
        override fun invoke(activity: BaseActivity): ActivityMessageCenterBinding {
            return ActivityMessageCenterBinding.bind(requireActivityContentView(activity))
        }
    }

    private fun loadFirstPage() {
        // Resetting to -1 makes a pull-to-refresh or retry start from the first page.
        nextId = -1
        mPresenter.loadMessages(nextId)
    }

    override fun onMessageError(throwable: Throwable) {
        binding.recyclerView.finishRefresh()
        // A failed load keeps any items already listed. The error view appears only when the
        // list is empty.
        if (mAdapter.getItemCount() == 0) {
            binding.recyclerView.showError()
        }
    }

    override fun onMessageItem(t: MsgListItem) {
        // Unread items reduce the red-dot count by their own count and are zeroed locally. Items
        // with nothing unread get status 2.
        if (t.unread_count > 0) {
            RedDotCounter.obtain().decrease(t.unread_count).commit(this)
            t.unread_count = 0
        } else {
            t.status = 2
        }
        mAdapter.updateData(t)
    }

    override fun onMessageList(messageList: MessageMainRsp) {
        binding.recyclerView.autoRefresh()
        nextId = messageList.nextId
        // A null or empty item list appends nothing but still updates nextId and the load-more
        // state.
        if (messageList.getMsgListItems() != null && !messageList.getMsgListItems().isEmpty()) {
            mAdapter.addAll(messageList.getMsgListItems())
        }
        // A next id of -1 ends load-more. Any other value keeps it available.
        if (nextId == -1L) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.finishLoadMore(true)
        }
    }

    override fun onMoreMessages(messageList: MessageMainRsp) {
        nextId = messageList.nextId
        binding.recyclerView.finishRefresh()
        // Unlike onMessageList, this replaces the data through updateDatas and shows the empty
        // state when no items arrive.
        if (messageList.getMsgListItems() != null && !messageList.getMsgListItems().isEmpty()) {
            binding.recyclerView.showContent()
            mAdapter.updateDatas(messageList.getMsgListItems())
        } else {
            binding.recyclerView.showEmpty()
        }
        // When more pages exist, load-more is re-enabled instead of finishing with true.
        if (nextId == -1L) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.setLoadMoreEnable(true)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_message_center
    }

    override fun initData() {
        loadFirstPage()
    }

    override fun initView() {
        setHeadTitle(getString(R.string.string_main_message))
        binding.recyclerView.setOnRefreshListener(object : PtrRecyclerView.OnRefreshListener {
            override fun onRefreshStart() {
                loadFirstPage()
            }
        })
        binding.recyclerView.setOnLoadMoreListener(object : PtrRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                // Passes the id from the last response, so each load-more continues where the
                // previous page ended.
                mPresenter.loadMessages(nextId)
            }
        })
        mRecyclerView = binding.recyclerView.recyclerView
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
        val loadingLayout: EmptyLayout? = binding.recyclerView.loadingLayout
        loadingLayout?.setEmptyText(getString(R.string.string_empty_messages))
        loadingLayout?.setRetryListener(View.OnClickListener { loadFirstPage() })
        mAdapter = MessageMainAdapter(this)
        mAdapter.onItemClickListener = (object : MessageMainAdapter.OnItemClickListener {
            override fun onItemClick(t: MsgListItem) {
                mPresenter.openMessage(t)
            }
        })
        binding.recyclerView.setAdapter(mAdapter)
        // The list starts loading until a response switches it to content or empty.
        binding.recyclerView.showLoading()
    }

    override fun onLoadStart() {
        loadFirstPage()
        // Clears the whole red-dot count, not just the unread count of the loaded items.
        RedDotCounter.obtain().clear().commit(this)
    }

    override fun onLoadEnd() {
        binding.recyclerView.autoRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_message_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_read_all) {
            mPresenter.markAllAsRead()
        }
        // Every menu item counts as handled, so super is never called here.
        return true
    }

    override fun onResume() {
        super.onResume()
        mAdapter.onResume()
    }

    companion object
}
