/*
 * Backs a grid of order-list section names. Each cell shows one bean's name, and the cell at
 * selectedPosition gets the selected colour and background while every other cell gets the
 * unselected style. Callers append sections, which triggers a redraw, and set the selected index.
 * setSelectedPosition does not request a redraw by itself, so a new highlight appears only once
 * the cells are rebound.
 */
package com.fenlarex.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlarex.R;
import com.fenlarex.mine.entities.resp.OrdListSectionNameBean;

import java.util.List;

public class MyOrdListSectionAdapter extends BaseAdapter {

    public Context context;
    public List sections;
    /**
     * Starts at 0, so the first section is highlighted until this is changed; a value outside 0 to
     * getCount()-1 highlights no cell.
     */
    public int selectedPosition;

    public MyOrdListSectionAdapter(Context context, List<OrdListSectionNameBean> sections) {
        this.context = context;
        this.sections = sections;
    }

    /**
     * Adds to the same list given to the constructor, so that list must accept addAll;
     * notifyDataSetChanged then rebinds the visible cells.
     */
    public void appendSections(List sections) {
        this.sections.addAll(sections);
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable ID, so IDs shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        GridItemHolder gridItemHolder = null;
        OrdListSectionNameBean sectionNameBean = (OrdListSectionNameBean) getItem(position);
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // cell is first inflated.
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.layout_item_girdview, null);
            gridItemHolder = new GridItemHolder();
            gridItemHolder.textView = (TextView) rowView.findViewById(R.id.item_gridview);
            rowView.setTag(gridItemHolder);
        } else {
            gridItemHolder = (GridItemHolder) rowView.getTag();
        }
        gridItemHolder.textView.setText(sectionNameBean.getName());
        // Both branches set colour and background because a recycled cell may still carry the
        // other state's style.
        if (selectedPosition == position) {
            gridItemHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff6600));
            gridItemHolder.textView.setBackgroundResource(R.drawable.style_selected);
        } else {
            gridItemHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.color_777777));
            gridItemHolder.textView.setBackgroundResource(R.drawable.style_unselected);
        }
        return rowView;
    }

    public class GridItemHolder {
        public TextView textView;
    }
}
