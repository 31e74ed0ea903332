/*
 * Grid adapter for the chat page's app entries. Each cell shows a name and an image loaded from
 * the item's URL. Recycled cells are reused through a ViewHolder kept in the view's tag. Tapping a
 * cell launches the app through AppLauncher and sends an AiClickEvent to the tracker with a
 * one-based position. The adapter keeps the list it is given without copying it.
 */
package com.fenlarex.jalvitro.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarex.jalvitro.assistant.entities.ChatAppInfo;
import com.fenlarex.jalvitro.assistant.track.AiClickEvent;

import java.util.List;

import unnamed.AppLauncher;
import unnamed.AssistantImageLoader;
import unnamed.ResourceIds;
import unnamed.TrackEventListener;

/**
 * 对话页 应用宫格
 */
public class ChatAppGridAdapter extends BaseAdapter {

    /**
     * The list is a raw List, so getView casts each element to ChatAppInfo.
     */
    public final List items;
    public final Context context;

    public final TrackEventListener tracker;


    public ChatAppGridAdapter(Context context, TrackEventListener trackEventTracker, List<ChatAppInfo> items) {
        this.context = context;
        this.tracker = trackEventTracker;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 120;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView;
        ViewHolder holder;
        ChatAppInfo item = (ChatAppInfo) items.get(position);
        // A null convertView means there is no recycled cell. One is inflated, and its two child
        // views are cached in a holder on its tag, so findViewById runs once per created cell.
        if (convertView == null) {
            itemView = inflater.inflate(ResourceIds.layout.layout_ai_chat_item_apps_page_item, parent, false);
            holder = new ViewHolder();
            holder.title = itemView.findViewById(ResourceIds.id.text);
            holder.icon = itemView.findViewById(ResourceIds.id.image);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }
        holder.title.setText(item.name);
        AssistantImageLoader.load(context, holder.icon, item.imageUrl);
        // The listener is set again on every bind, so a recycled cell reports its current item and
        // position rather than those from its earlier use.
        itemView.setOnClickListener(v -> onItemClick(item, position, v));
        return itemView;
    }

    public final void onItemClick(ChatAppInfo item, int position, View view) {
        AppLauncher.launch(context, item);
        // position is zero-based, so the first cell is tracked as 1, under the "dialog_apps"
        // source together with the item's id and name.
        AiClickEvent.Properties properties = AiClickEvent.createProp("dialog_apps", item.id, item.name, position + 1);
        tracker.onTrackEvent(new AiClickEvent(properties));
    }


    public static class ViewHolder {
        public TextView title;
        public ImageView icon;

        /**
         * Being private, the constructor can be called only from code in the enclosing adapter.
         */
        private ViewHolder() {}
    }
}
