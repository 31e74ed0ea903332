/*
 * Fragment that shows the assistant chat as a RecyclerView whose rows come from one
 * DelegateAdapter built over the ordered list items of sub-adapters. The presenter loads the
 * opening messages, new replies, older pages and errors, and calls back into the view methods
 * here. Those methods turn ChatItem lists into adapters through buildItems and then append them,
 * prepend them for history, or add a single text row. Every change edits items and then hands the
 * whole list back with setAdapters. Feedback cards and sign-early items are also kept in side
 * lists so that later events can reach them.
 */
package com.fenlarex.jalvitro.assistant.fragment;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.assistant.adapter.ChatHasNoMoreHistoryAdapter;
import com.fenlarex.jalvitro.assistant.adapter.ChatLastFloorAdapter;
import com.fenlarex.jalvitro.assistant.callback.OnRecyclerViewScrollListener;
import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity;
import com.fenlarex.jalvitro.assistant.entities.ChatBottomAppInfo;
import com.fenlarex.jalvitro.assistant.entities.ChatEmojiEntity;
import com.fenlarex.jalvitro.assistant.entities.ChatSwitchStyle;
import com.fenlarex.jalvitro.assistant.entities.ChatText;
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.response.ChatItem;
import com.fenlarex.jalvitro.assistant.entities.response.ChatTag;
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity;
import com.fenlarex.jalvitro.assistant.presenter.ChatPagePresenter;
import com.fenlarex.jalvitro.assistant.view.ChatRefreshHeaderView;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.ColorUtils;
import com.fenlarex.jalvitro.utils.GradientDrawableUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatRequestListener;
import unnamed.ChatSubscriber;
import unnamed.ChatContract;
import unnamed.ChatFeedbackAdapter;
import unnamed.ChatHost;
import unnamed.ChatItemFactory;
import unnamed.ChatListener;
import unnamed.ChatLoadingItem;
import unnamed.ChatSwitchView;
import unnamed.ChatTagHandler;
import unnamed.SignEarlyListener;
import unnamed.ChatTextItemBinder;
import com.alibaba.android.vlayout.DelegateAdapter;
import unnamed.Executable;
import unnamed.FestivalStyleCache;
import unnamed.LoadingHelper;
import unnamed.R;
import unnamed.SignEarlyCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChatFragment extends BaseFragment implements ChatContract.ChatView,
        ChatListener,
        SignEarlyListener,
        ChatRequestListener,
        ChatSwitchView,
        Executable,
        ChatFeedbackAdapter.Listener {

    /**
     * Current loading row. It stays null until the first showLoading, is replaced by each
     * showLoading and is taken out of the list by removeLoadingItem.
     */
    public ChatLoadingItem loadingItem;
    /**
     * Footer adapter that moveLoadingToEnd keeps as the last entry of items on every append; it is
     * created in initView.
     */
    public ChatLastFloorAdapter lastFloorAdapter;
    public RecyclerView recyclerView;
    public DelegateAdapter messageAdapter;
    /**
     * Read from the arguments Bundle in handleArgsBundle and sent by initChat, both at start and
     * when the error page's retry is tapped.
     */
    public InitChatRequestEntity initRequest;
    /**
     * Every built adapter that implements SignEarlyCallback; buildItems adds them and
     * showSignEarlyResult notifies them in build order.
     */
    public final List<SignEarlyCallback> signEarlyItems = new ArrayList<>();
    /**
     * Created with this fragment as its view, so its results arrive through the ChatView methods
     * below.
     */
    public final ChatContract.ChatPresenter presenter = new ChatPagePresenter(this);
    public SmartRefreshLayout refreshLayout;
    /**
     * 消息列表中的各子适配器
     */
    public final List<DelegateAdapter.Adapter> items = new ArrayList<>();
    /**
     * Set in onAttach only when the host Context implements ChatFragmentCallback; otherwise it
     * stays null and the forwarding methods do nothing.
     */
    public ChatFragmentCallback callback;
    public View bottomTagsView;
    public View newMsgView;
    public VirtualLayoutManager layoutManager;
    /**
     * Page index handed to each feedback card in buildItems, starting at 0 and rising by one per
     * card built.
     */
    public int pageIndex = 0;
    /**
     * Feedback cards built so far, used to route submit and focus events; showTopics clears it
     * together with items.
     */
    public final List<ChatFeedbackAdapter> cardItems = new ArrayList<>();
    /**
     * Position reported by the last focused feedback card, or -1 when none is pending.
     */
    public int pendingPosition = -1;

    public final void hideNewMsgView() {
        newMsgView.setVisibility(View.GONE);
    }

    @Override
    public void handleArgsBundle(Bundle bundle) {
        super.handleArgsBundle(bundle);
        initRequest = (InitChatRequestEntity) bundle.getSerializable("KEY_InitChatRequestEntity");
    }

    @Override
    public void initData() {
        super.initData();
        presenter.initChat(initRequest);
        presenter.loadTopics();
        Context context = getContext();
        if (context != null) {
            AiStyleEntity entity = FestivalStyleCache.INSTANCE.getStyleEntity(context);
            if (entity != null) {
                applyStyle(entity, false);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        lastFloorAdapter = new ChatLastFloorAdapter(mActivity);

        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        ChatRefreshHeaderView header = new ChatRefreshHeaderView(mActivity);
        header.setBackgroundColor(Color.TRANSPARENT);
        refreshLayout.setRefreshHeader(header);
        newMsgView = mRootView.findViewById(R.id.rlNewMsg);
        bottomTagsView = mRootView.findViewById(R.id.bottomTags);
        newMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToLatest();
                hideNewMsgView();
            }
        });
        refreshLayout.setOnRefreshListener(this::loadHistory);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onListScrolled() {
                super.onListScrolled();
                hideNewMsgView();
            }
        });

        layoutManager = new VirtualLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        messageAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        getPageHelper().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.initChat(initRequest);
            }
        });
        recyclerView.setOnTouchListener(this::onListTouch);
    }

    /**
     * Pull-down handler: it records the tap and calls loadSignInfo on the presenter. The spinner
     * is finished only by showLoadMore on success or by showChatError on failure.
     */
    public final void loadHistory(RefreshLayout refreshLayout) {
        getTrackHelper().onButtonClick("AI下拉加载历史消息");
        presenter.loadSignInfo();
    }

    /**
     * Acts only when the host activity implements ChatHost.Callback; any other host is left alone.
     */
    public final void hideInputPanel() {
        if (mActivity instanceof ChatHost.Callback) {
            ((ChatHost.Callback) mActivity).hideSoftInputOrAttach(true);
        }
    }

    /**
     * Returns false so the RecyclerView still gets the touch and can scroll.
     */
    public final boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideInputPanel();
        }
        return false;
    }

    /**
     * Appends one adapter, puts the footer back at the end, publishes the list and scrolls to the
     * newest row.
     */
    public final void addItem(DelegateAdapter.Adapter adapter) {
        items.add(adapter);
        moveLoadingToEnd();
        messageAdapter.setAdapters(items);
        scrollToLatest();
    }

    @Override
    public void showTopics(List<ChatItem> data) {
        getPageHelper().showContent();
        items.clear();
        cardItems.clear();
        final List<DelegateAdapter.Adapter> adpaters = buildItems(data, false);
        appendItems(adpaters, true);
    }

    @Override
    public void showHistory(List<ChatItem> data) {
        final List<DelegateAdapter.Adapter> adpaters = buildItems(data, false);
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition == messageAdapter.getItemCount() - 1) {
            // 如果已经滑动到最后, 直接加入列表, 展示最新消息.
            appendItems(adpaters, true);
        } else {
            // 列表有向上滑动, 显示新的消息提示, 不进行自动展示最新消息.
            newMsgView.setVisibility(View.VISIBLE);
            appendItems(adpaters, false);
        }
    }

    @Override
    public void hideLoadingItem() {
        removeLoadingItem();
    }

    @Override
    public void reset() {
        hideInputPanel();
    }

    @Override
    public void showChatError(Throwable throwable) {
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void showRequestError(Throwable throwable) {
        if (callback != null) {
            callback.onError2(throwable);
        }
    }

    @Override
    public void showSignInfo(ChatSubscriber callback) {

    }

    @Override
    public void showChatError2(Throwable throwable) {
        final ChatText chatText = new ChatText();
        chatText.text = throwable.getMessage();
        addItem(new ChatTextItemBinder(mActivity, getTrackHelper(), chatText, this));
    }

    @Override
    public void showSignTip(ChatSubscriber itemCallback) {
        if (itemCallback instanceof ChatFeedbackAdapter) {
            items.remove(itemCallback);
            messageAdapter.setAdapters(items);
            scrollToLatest();
        }
    }

    @Override
    public void showSignList(List<ChatTag> tagList) {

        final ViewGroup container = bottomTagsView.findViewById(R.id.tagItems);
        container.removeAllViews();

        if (CollectionUtils.isEmpty(tagList)) {
            bottomTagsView.setVisibility(View.GONE);
            return;
        }
        bottomTagsView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_ai_bottom_tag_enter);
        bottomTagsView.startAnimation(animation);
        for (int index = 0, size = tagList.size(); index < size; index++) {
            final ChatTag chatTag = tagList.get(index);
            TextView textView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.layout_ai_chat_item_bottom_tag, container, false);
            textView.setText(chatTag.text);
            // Copied into a final local so the click lambda can capture this tag's position.
            final int finalIndex = index;
            textView.setOnClickListener(v -> onTagClick(chatTag, finalIndex, v));
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only tags after the first get the dp_8 left margin, so the first tag sits flush with
            // the start of the strip.
            if (index > 0) {
                layoutParams.leftMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_8);
            }
            container.addView(textView, layoutParams);
        }
    }

    public final void onTagClick(ChatTag tag, int position, View v) {
        onTagItemClick(tag, position);
    }

    /**
     * Returns early when the fragment is no longer added; otherwise it closes the input panel and
     * hands the tag, its position and the "tag" source to ChatTagHandler.
     */
    public final void onTagItemClick(ChatTag tag, int position) {
        if (!isAdded()) {
            return;
        }
        hideInputPanel();
        // 处理tag
        ChatTagHandler.handle(mActivity, tag, this, position, getTrackHelper(), "tag");
    }

    @Override
    public void showLoadMore(boolean hasMore, List<ChatItem> data) {
        refreshLayout.finishRefresh(true);
        final List<DelegateAdapter.Adapter> itemList = new ArrayList<>();
        if (!hasMore) {
            itemList.add(new ChatHasNoMoreHistoryAdapter(mActivity));
        }
        itemList.addAll(buildItems(data, true));
        int duration = 0;
        for (int i = 0; i < itemList.size(); i++) {
            duration += itemList.get(i).getItemCount();
        }
        items.addAll(0, itemList);
        messageAdapter.setAdapters(items);
        messageAdapter.notifyItemRangeInserted(0, duration);
        if (!hasMore) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Adds the adapters after the current ones, puts the footer back as the last entry, publishes
     * the list, and scrolls only when scrollBottom is true.
     */
    public final void appendItems(List<DelegateAdapter.Adapter> adapters, boolean scrollBottom) {
        items.addAll(adapters);
        moveLoadingToEnd();
        messageAdapter.setAdapters(items);
        if (scrollBottom) {
            scrollToLatest();
        }
    }

    public final void moveLoadingToEnd() {
        // 让底部楼层始终在最后
        items.remove(lastFloorAdapter);
        items.add(lastFloorAdapter);
    }

    public final void removeLoadingItem() {
        // The field still points at the removed row, so a later showLoading's remove finds nothing
        // to take out.
        items.remove(loadingItem);
        messageAdapter.setAdapters(items);
        scrollToLatest();
    }

    public void scrollToLatest() {
        // Skipped once the fragment is detached; otherwise it scrolls to the adapter's last row,
        // which is normally the footer.
        if (!isAdded()) {
            return;
        }
        int size = messageAdapter.getItemCount() - 1;
        recyclerView.scrollToPosition(size);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_ai_chat;
    }

    /**
     * Bundle key that newInstance uses to store the start request.
     */
    private static final String KEY_InitChatRequestEntity = "KEY_InitChatRequestEntity";

    @Override
    public LoadingHelper getLoadingHelper() {
        return super.getLoadingHelper();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChatFragmentCallback) {
            callback = (ChatFragmentCallback) context;
        }
    }

    @Override
    public void showSuggestions(List<ChatItem> suggestions) {
        final List<DelegateAdapter.Adapter> adapters = buildItems(suggestions, false);
        appendItems(adapters, true);
    }

    @Override
    public void showMoreItems(List<ChatBottomAppInfo> items) {
        if (callback != null) {
            callback.onItemsChanged(items);
        }
    }

    @Override
    public void showLoadError(Throwable throwable) {
        final ChatText chatText = new ChatText();
        chatText.text = mActivity.getResources().getString(R.string.string_ai_assistant_no_network_tips);
        addItem(new ChatTextItemBinder(mActivity, getTrackHelper(), chatText, this));
    }

    @Override
    public void showSignEarlyError(Throwable throwable) {
        final ChatText chatText = new ChatText();
        chatText.text = mActivity.getResources().getString(R.string.string_ai_assistant_server_error_tips);
        addItem(new ChatTextItemBinder(mActivity, getTrackHelper(), chatText, this));
    }

    @Override
    public void showCompleted() {
        showLoading();
    }

    /**
     * Does nothing once detached. The user's text is shown as a row before the request is sent, so
     * it appears without waiting for a reply. An empty payload leaves req.payload null rather than
     * an empty string.
     */
    public void sendText(String text, String payload) {
        if (!isAdded()) {
            return;
        }
        ChatRequestEntity req = new ChatRequestEntity();
        req.text = text;
        if (!TextUtils.isEmpty(payload)) {
            req.payload = payload;
        }
        addUserText(text);
        presenter.sendChat(req, null);
    }

    public void resetPendingPosition() {
        pendingPosition = -1;
    }

    @Override
    public void onSignEarlyClick() {
        presenter.cancel();
    }

    /**
     * Shows the emoji row locally first, then sends a request whose attachment has type emoji, the
     * image url and the emoji text; text and payload stay unset.
     */
    public void sendEmoji(ChatEmojiEntity emoji) {
        if (!isAdded()) {
            return;
        }
        addItem(ChatItemFactory.createEmojiView(mActivity, getTrackHelper(), emoji));
        ChatRequestEntity req = new ChatRequestEntity();
        JsonObject attachment = new JsonObject();
        attachment.addProperty("type", "emoji");
        attachment.addProperty("url", emoji.imageUrl);
        attachment.addProperty("content", emoji.text);
        req.attachment = attachment;
        presenter.sendChat(req, null);
    }

    @Override
    public void switchStyle(ChatSwitchStyle.Style style, Function0<Unit> block) {
        presenter.switchStyle(style, block);
        hideInputPanel();
    }

    @Override
    public void showSwitchError(Throwable throwable) {

        final ChatText chatText = new ChatText();
        chatText.text = throwable.getMessage();
        ChatTextItemBinder switchView = new ChatTextItemBinder(mActivity, getTrackHelper(), chatText, this);
        addItem(switchView);

    }

    @Override
    public void sendChatMessage(String sendValue, ChatRequestEntity req, ChatSubscriber callback) {
        if (!TextUtils.isEmpty(sendValue)) {
            addUserText(sendValue);
        }
        presenter.sendChat(req, callback);
    }

    /**
     * Turns each ChatItem into an adapter through ChatItemFactory, passing this fragment for all
     * five listener slots and isHistory as given. Sign-early items and feedback cards are also
     * recorded in their side lists, and each feedback card gets this fragment as listener and the
     * next pageIndex. Items for which the factory returns null are skipped.
     */
    public final List<DelegateAdapter.Adapter> buildItems(List<ChatItem> chatItemList, boolean isHistory) {

        final List<DelegateAdapter.Adapter> itemList = new ArrayList<>();
        for (ChatItem item : chatItemList) {
            DelegateAdapter.Adapter itemView = ChatItemFactory.createChatItemView(mActivity, getTrackHelper(), item,
                    this, this, this, this, this, isHistory);
            if (itemView instanceof SignEarlyCallback) {
                signEarlyItems.add((SignEarlyCallback) itemView);
            }
            if (itemView instanceof ChatFeedbackAdapter) {
                final ChatFeedbackAdapter adapter = (ChatFeedbackAdapter) itemView;
                adapter.setListener(this);
                adapter.setPageIndex(pageIndex++);
                cardItems.add(adapter);
            }
            if (itemView != null) {
                itemList.add(itemView);
            }
        }

        return itemList;
    }

    /**
     * Shows the user's own text as a row through the factory's text view and scrolls to it.
     */
    public final void addUserText(String text) {
        final ChatText chatText = new ChatText();
        chatText.text = text;
        addItem(ChatItemFactory.createTextView(mActivity, getTrackHelper(), chatText));
    }

    @Override
    public void showSignEarlyResult(SignEarlyResultEntity resultEntity) {
        if (signEarlyItems != null) {
            for (SignEarlyCallback item : signEarlyItems) {
                item.onSignEarlyResult(resultEntity);
            }
        }
    }

    /**
     * Keeps at most one loading row: the previous one is removed before the new one is created and
     * added. The footer is then moved behind it, and the list is published and scrolled.
     */
    public final void showLoading() {
        if (loadingItem != null) {
            items.remove(loadingItem);
        }
        loadingItem = new ChatLoadingItem(mActivity, getTrackHelper());
        items.add(loadingItem);
        moveLoadingToEnd();
        messageAdapter.setAdapters(items);
        scrollToLatest();
    }

    /**
     * Builds the fragment with the start request stored under KEY_InitChatRequestEntity, which
     * handleArgsBundle reads back.
     */
    public static ChatFragment newInstance(InitChatRequestEntity chat) {

        Bundle args = new Bundle();

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        args.putSerializable(KEY_InitChatRequestEntity, chat);
        return fragment;
    }

    @Override
    public void onInitStart() {
        // The chat session is being opened: the host records that the guide is done.
        if (mActivity instanceof ChatHost.Callback) {
            ((ChatHost.Callback) mActivity).onSessionStart();
        }
    }

    @Override
    public void hideLoading() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void onFeedbackSubmit(ChatFeedbackAdapter adapter) {
        for (ChatFeedbackAdapter item : cardItems) {
            if (item == adapter) {
                item.notifySubmit();
            } else {
                // 取消所有输入框焦点
                item.clearInputFocus();
            }
        }
    }

    @Override
    public void onFeedbackFocused(int position) {
        pendingPosition = position;
    }

    /**
     * Scrolls so that the first card with input focus has its focused row at the top, with offset
     * 0. If no card has focus, it falls back to the newest row.
     */
    public void scrollToPendingCard() {
        for (ChatFeedbackAdapter item : cardItems) {
            if (item.hasInputFocus()) {
                layoutManager.scrollToPositionWithOffset(item.getFocusedPosition(), 0);
                return;
            }
        }
        // fallback
        scrollToLatest();
    }

    /**
     * Does nothing once detached. It recolours the new-message badge from the style's RGBA colour,
     * converted to ARGB with a fixed fallback string, and gives it dp_18 rounded corners. All rows
     * are redrawn only when isChange is true.
     */
    public void applyStyle(AiStyleEntity style, boolean isChange) {
        if (!isAdded()) {
            return;
        }
        GradientDrawableUtils gradientDrawableUtils = new GradientDrawableUtils(getContext());
        newMsgView.setBackground(gradientDrawableUtils.setColor(ColorUtils.INSTANCE.parseColorRGBA2ARGB(style.getNewMsgBgColor(), "#FF660064")).setCornerRadius(R.dimen.dp_18).build());
        if (isChange) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDialogAction(String dialogId, String actionId) {
        if ("dialog_products".equals(actionId)) {
            final ChatRequestEntity req = new ChatRequestEntity();
            req.payload = "NO_REC_PRODUCTS";
            presenter.sendChat(req, null);
        }
    }

    /**
     * Returns true when any feedback card has input focus, the same check scrollToPendingCard
     * uses.
     */
    public boolean hasActiveCard() {
        for (ChatFeedbackAdapter item : cardItems) {
            if (item.hasInputFocus()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void execute() {
        hideInputPanel();
    }

    /**
     * Host hooks that onAttach registers; every call site skips them when the host does not
     * implement this interface.
     */
    public interface ChatFragmentCallback {

        void onItemsChanged(List<ChatBottomAppInfo> itemList);

        void onError2(Throwable throwable);

        void onFinished();

    }
}
