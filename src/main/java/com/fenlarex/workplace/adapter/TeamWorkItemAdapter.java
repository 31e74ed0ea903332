/*
 * List adapter that shows work-team items, one row per element of the list it was given, with a
 * tag, a title and a description. Rows are inflated once, set to a fixed height and reused through
 * a view holder kept in the view's tag. The tag's colour and background are chosen from the item's
 * tag type on every bind.
 */
package com.fenlarex.workplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlarex.workplace.entities.WorkTeamInfoItem;
import com.sdk.R;

import java.util.List;

public class TeamWorkItemAdapter extends BaseAdapter {

    private Context context;
    private List<WorkTeamInfoItem> items;

    TeamWorkItemAdapter(Context context, List<WorkTeamInfoItem> items) {
        this.context = context;
        // Keeps the caller's list itself, not a copy; size and items are read from it on each
        // call.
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
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_work_item_2, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Layout params exist because inflate was given the parent. The height is set only
            // when a row is created, and reused rows keep it.
            convertView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.infoIndicatorHeight);
            convertView.setTag(viewHolder);
        } else {
            // Reused row: the holder stored at inflation avoids repeated findViewById lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WorkTeamInfoItem item = items.get(position);
        viewHolder.tagView.setText(item.getTag());
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.descView.setText(item.getDesc());
        // Tag types 1 to 4 each get their own colour and background, and any other value, such as
        // 0 or 5, falls back to the fifth style. Both are set on every bind because a reused row
        // still carries the previous item's style.
        if (item.getTagType() == 1) {
            viewHolder.tagView.setTextColor(ContextCompat.getColor(context,R.color.workTagColor1));
            viewHolder.tagView.setBackgroundResource(R.drawable.shape_rectangle_solid_e9_radius_2);
        } else if (item.getTagType() == 2) {
            viewHolder.tagView.setTextColor(ContextCompat.getColor(context,R.color.workTagColor2));
            viewHolder.tagView.setBackgroundResource(R.drawable.shape_rectangle_solid_eb_radius_2);
        } else if (item.getTagType() == 3) {
            viewHolder.tagView.setTextColor(ContextCompat.getColor(context,R.color.workTagColor3));
            viewHolder.tagView.setBackgroundResource(R.drawable.shape_rectangle_solid_f7_radius_2);
        } else if (item.getTagType() == 4) {
            viewHolder.tagView.setTextColor(ContextCompat.getColor(context,R.color.workTagColor4));
            viewHolder.tagView.setBackgroundResource(R.drawable.shape_rectangle_solid_fd_radius_2);
        } else {
            viewHolder.tagView.setTextColor(ContextCompat.getColor(context,R.color.workTagColor5));
            viewHolder.tagView.setBackgroundResource(R.drawable.shape_rectangle_solid_00_radius_2);
        }

        return convertView;
    }

    /**
     * Caches the three text views of one row, each looked up once by id.
     */
    private static class ViewHolder {
        protected TextView tagView;
        protected TextView titleView;
        protected TextView descView;

        ViewHolder(View view) {
            this.tagView = (TextView) view.findViewById(R.id.tag);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.descView = (TextView) view.findViewById(R.id.desc);
        }
    }
}
