package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.UnitBean;

import java.util.List;

/**
 * Price units in the release dialog, one name a row. The caller reads the tapped unit from its
 * own list by position.
 */
public class UnitAdapter extends BaseAdapter {
    private Context context;
    private List<UnitBean.DataBean> data;

    public UnitAdapter(Context context, List<UnitBean.DataBean> data) {
        this.context = context;
        this.data = data;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unit, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItemUnit.setText(data.get(position).getPrice_unit());
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemUnit;

        ViewHolder(View view) {
            tvItemUnit = view.findViewById(R.id.tv_item_unit);
        }
    }
}
