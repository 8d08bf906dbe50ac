/*
 * Holds time strings for a list view. It starts with an empty list, so no rows show until setData
 * supplies times.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery times of the time dialog ("yyyy-MM-dd HH:mm"), one a row. It starts empty; the dialog
 * fills it with setData once a day is checked, and getTime hands back the time of a row.
 */
public class TimeSelectAdapter extends BaseListAdapter<String> {
    public TimeSelectAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    /**
     * Replaces the times shown and redraws the list.
     */
    public void setData(List<String> data) {
        // Replaces the old list outright rather than merging into it, then redraws at once.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Reads from the list currently shown, so a position taken from a click must be used before
     * setData swaps the list. An index past the end throws IndexOutOfBoundsException.
     */
    public String getTime(int position) {
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_time_select, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Each time string is shown exactly as given, with no parsing or reformatting.
        viewHolder.tvItemTimeSelect.setText(data.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemTimeSelect;

        ViewHolder(View view) {
            tvItemTimeSelect = view.findViewById(R.id.tv_item_time_select);
        }
    }
}
