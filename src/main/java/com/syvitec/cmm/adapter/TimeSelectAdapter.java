package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitec.cmm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery times of the time dialog ("yyyy-MM-dd HH:mm"), one a row. It starts empty; the dialog
 * fills it with setData once a day is checked, and getTime hands back the time of a row.
 */
public class TimeSelectAdapter extends BaseAdapter {
    private Context context;
    private List<String> data = new ArrayList<>();

    public TimeSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the times shown and redraws the list.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public String getTime(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_select, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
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
