package com.syvitec.cmm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitec.cmm.R;

import java.util.List;

/**
 * A list of names in which one row, mPosition (0 at first), is highlighted as the chosen one.
 * The caller keeps the data and reads the chosen entry back through getmPosition.
 */
public class SelectCategoryDialogAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    private int mPosition = 0;

    public SelectCategoryDialogAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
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

    public int getmPosition() {
        return mPosition;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_category_dialog_lv, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvSelectDialogLvItem.setText(data.get(position));
        // Recycled rows are reset, so only the chosen row keeps the highlight colour.
        if (position == mPosition) {
            viewHolder.tvSelectDialogLvItem.setTextColor(context.getResources().getColor(R.color.mainColor));
        } else {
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
