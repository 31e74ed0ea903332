/*
 * Message centre screen that renders MsgListItem lists through a Tangram engine inside a
 * pull-to-refresh RecyclerView, with TangramMessagePresenter calling back through the
 * MessageListView methods. initView creates the presenter and the engine, registers a click
 * handler for virtual views, and starts the first refresh. The messages list mirrors what the
 * engine shows, and every redraw serializes it to JSON for engine.setData. Read state is changed
 * locally and written back into cells, with RedDotCounter kept in step. The activity also listens
 * on the event bus from onCreate until onDestroy.
 */
package com.fenlarex.message;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.message.entities.MsgListItem;
import com.fenlarex.message.presenter.TangramMessagePresenter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.vaf.framework.VafContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnnouncementBadgeEvent;
import unnamed.BaseImageComponent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.EventProcessor;
import unnamed.VirtualViewImageLoader;
import unnamed.JsonHelper;
import unnamed.LoginLabel;
import unnamed.MessageListContract;
import unnamed.MsgListItemHolder;
import unnamed.PageAnnotation;
import unnamed.RecyclableEventContext;
import unnamed.RedDotCounter;
import unnamed.TangramManager;

@LoginLabel("消息中心")
@PageAnnotation
public class TangramMessageActivity extends BaseActivity implements MessageListContract.MessageListView {

    /**
     * Created in initView; the refresh, load-more, retry and click callbacks all use it.
     */
    public TangramMessagePresenter presenter;

    public PtrRecyclerView refreshLayout;
    public RecyclerView recyclerView;
    public TangramBuilder.InnerBuilder builder;
    public TangramEngine engine;

    /**
     * Local copy of the shown list: appendList replaces it, showList appends to it, and the click
     * handler searches it with indexOf, which relies on MsgListItem.equals.
     */
    public List<MsgListItem> messages = new ArrayList<>();

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_tangram_message;
    }

    @Override
    public void initView() {
        super.initView();
        setHeadTitle(getString(R.string.string_main_message));
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new PtrRecyclerView.OnRefreshListener() {
            @Override
            public void onRefreshStart() {
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new PtrRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // Created after the listeners are attached but before requestData at the end of initView,
        // the first place it is used.
        presenter = new TangramMessagePresenter(this);
        recyclerView = refreshLayout.getRecyclerView();

        // TangramManager sets up the engine against recyclerView; the engine is kept for later
        // setData calls and adapter access.
        TangramManager tm = new TangramManager();
        tm.setup(this, recyclerView);
        builder = tm.getInnerBuilder();
        engine = tm.getEngine();
        VafContext vafContext = engine.getService(VafContext.class);

        // Handles event type 0 from virtual views by parsing the clicked node's data back into a
        // MsgListItem and finding its position in messages.
        vafContext.getEventManager().register(0, new EventProcessor() {
            @Override
            public boolean process(RecyclableEventContext recyclableEventContext) {
                MsgListItem msgListItem = JsonHelper.parseObject(recyclableEventContext.node.getViewCache().d().toString(), MsgListItem.class);
                // indexOf gives -1 when the parsed item equals no entry in messages, and that -1
                // is what openItem then receives.
                int position = messages.indexOf(msgListItem);
                // A type 4 item with unread messages is recorded as selected; type 4 never goes to
                // openItem, but every type still navigates below.
                if (msgListItem.messageType==4 &&msgListItem.unread_count > 0) {
                    MsgListItemHolder.INSTANCE.select(msgListItem);

                }
                if (msgListItem.messageType != 4) {
                    presenter.openItem(msgListItem, position);
                }
                // Type 5 opens a fixed customer-centre route; every other type opens the item's
                // own linkUrl.
                if (msgListItem.messageType==5){

                    ConfigMessenger.INSTANCE.push(TangramMessageActivity.this, "common.customer_center.online", null);
                }else {
                    ConfigMessenger.INSTANCE.push(TangramMessageActivity.this, msgListItem.linkUrl);
                }

                return true;

            }
        });
        // The loading view shows until the first result; the retry button and pull-to-refresh both
        // lead back to requestData.
        getPageHelper().showLoading();
        getPageHelper().setEmptyText(getString(R.string.string_empty_messages));
        getPageHelper().setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        requestData();
    }

    /**
     * Single entry point for the first load, pull-to-refresh and retry; all three restart the list
     * through presenter.refresh().
     */
    public final void requestData() {
        presenter.refresh();
    }


    public Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_main, menu);
        // Kept so the read-all item can be shown or hidden later; before the menu exists, both
        // toggles do nothing.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    public final void showReadAllMenu() {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_read_all);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    public final void hideReadAllMenu() {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_read_all);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_read_all) {
            presenter.markAllAsRead();
        }

        // Every selection is consumed without calling super; only action_read_all triggers any
        // work.
        return true;
    }

    @Override
    public void appendList(List<MsgListItem> item) {
        // Replaces the list rather than appending to it, then rebuilds the engine's whole list
        // from it.
        messages.clear();
        messages.addAll(item);
        getPageHelper().showContent();
        showReadAllMenu();
        try {
            // Items are turned into JSON text and parsed into a JSONArray because engine.setData
            // takes org.json data; if parsing fails, the exception is only printed and the engine
            // is not updated.
            String className = JsonHelper.toJSONString(item);

            JSONArray layouts = new JSONArray(className);

            engine.setData(layouts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateItem(MsgListItem item, int position) {
        // Reading an item with an unread count of N lowers the badge counter by N and sets the
        // count to 0; for example, a count of 3 lowers the counter by 3. An item with no count is
        // marked with status 2 instead.
        if (item.unread_count > 0) {
            RedDotCounter.getInstance().decrease(item.unread_count).commit(this);
            item.unread_count = 0;
        } else {
            item.status = 2;
        }
        try {
            // Only the cell at position is rewritten and redrawn, so position must match the
            // adapter's order, which follows messages as it was last set into the engine.
            BaseCell baseCell = (BaseCell) engine.getGroupBasicAdapter().getItemByPosition(position);
            if (baseCell != null) {
                baseCell.extras = new JSONObject(JsonHelper.toJSONString(item));
            }
            engine.getGroupBasicAdapter().notifyItemChanged(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.finishLoadMore(enabled);
    }

    @Override
    public void onRefreshCompleted(boolean hasMore) {
        refreshLayout.finishRefreshWithHasMore(hasMore);
    }

    @Override
    public void showErrorView(Throwable throwable) {
        hideReadAllMenu();
        getPageHelper().showError(throwable);
    }

    @Override
    public void showEmptyView() {
        hideReadAllMenu();
        getPageHelper().showEmpty();
    }

    @Override
    public void hideLoading() {
        // Clears the whole badge count, marks every held message read in the same way updateItem
        // does for one, then redraws the full list.
        RedDotCounter.getInstance().clear().commit(this);
        for (MsgListItem listItem : messages) {
            if (listItem.unread_count > 0) {
                listItem.unread_count = 0;
            } else {
                listItem.status = 2;
            }

        }
        try {
            String allMessages = JsonHelper.toJSONString(messages);

            JSONArray layouts = new JSONArray(allMessages);

            engine.setData(layouts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showList(List<MsgListItem> list) {
        // Appends the next page to messages and resends the whole accumulated list, not just the
        // new page.
        messages.addAll(list);
        showMessages(messages);
    }

    /**
     * Takes a raw List, so any list that JsonHelper serializes to a JSON array is accepted; the
     * serialized text is also logged at debug level.
     */
    public final void showMessages(List item) {

        try {
            String allMessages = JsonHelper.toJSONString(item);
            LogUtil.d("TangramMessageActivity", "showObtainedListView: " + allMessages);
            JSONArray layouts = new JSONArray(allMessages);

            engine.setData(layouts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the span from creation to destruction so that
        // onAnnouncementBadgeManageEvent receives bus events.
        BusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onAnnouncementBadgeManageEvent(AnnouncementBadgeEvent DaoEvent_) {
        MsgListItem item = DaoEvent_.item;
        try {
            BaseCell baseCell = (BaseCell) engine.getGroupBasicAdapter().getItemByPosition(0);
            if (baseCell != null) {
                baseCell.extras = new JSONObject(JsonHelper.toJSONString(item));
            }
            engine.getGroupBasicAdapter().notifyItemChanged(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide target that hands a loaded bitmap to a virtual-view image component, a loader
     * callback, or both; each constructor sets only one of them, so the other stays null.
     */
    public static class ImageTarget extends SimpleTarget<Bitmap> {
        public BaseImageComponent imageView;
        public VirtualViewImageLoader.ImageLoadCallback callback;

        public ImageTarget(BaseImageComponent imageView) {
            this.imageView = imageView;
        }

        public ImageTarget(VirtualViewImageLoader.ImageLoadCallback callback) {
            this.callback = callback;
        }

        /**
         * Failures are reported only to the callback; a target built around an image component
         * gets no notice.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (callback != null)
                callback.onLoadFailed();
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (imageView != null) {
                imageView.setBitmap(resource);
            }
            if (callback != null) {
                callback.onResourceReady(resource);
            }

        }
    }
}
