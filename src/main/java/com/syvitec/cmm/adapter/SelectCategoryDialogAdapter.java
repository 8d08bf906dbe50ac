/*
 * Lists strings and shows one of them in the app's main colour, keeping the chosen index in
 * mPosition. Both setters redraw at once. getView compares each row's position with mPosition to
 * pick that row's text colour.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;

import java.util.List;

/**
 * A list of names in which one row, mPosition (0 at first), is highlighted as the chosen one.
 * The caller keeps the data and reads the chosen entry back through getmPosition.
 */
public class SelectCategoryDialogAdapter extends BaseListAdapter<String> {
    /**
     * Never checked against the list size. An index past the end highlights no row, and setData
     * keeps the old index even when the new list is shorter.
     */
    private int mPosition = 0;

    public SelectCategoryDialogAdapter(Context context, List<String> data) {
        super(context, data);
    }

    /**
     * Replaces the names shown and redraws the list.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Moves the highlight to position and redraws the list.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns only the index. The caller maps it to an entry in its own list.
     */
    public int getmPosition() {
        return mPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_select_category_dialog_lv, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvSelectDialogLvItem.setText(data.get(position));
        // Recycled rows are reset, so only the chosen row keeps the highlight colour.
        if (position == mPosition) {
            viewHolder.tvSelectDialogLvItem.setTextColor(context.getResources().getColor(R.color.mainColor));
        } else {
            // Rows that are not chosen use the fixed dark grey #333333.
            viewHolder.tvSelectDialogLvItem.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvSelectDialogLvItem;

        ViewHolder(View view) {
            tvSelectDialogLvItem = view.findViewById(R.id.tv_select_dialog_lv_item);
        }
    }
}
