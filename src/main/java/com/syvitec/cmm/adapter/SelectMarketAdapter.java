package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.SelectMarketBean;

import java.util.List;

/**
 * Wholesale markets of the picked city, one market name a row. The caller reads the tapped
 * market from its own list by position.
 */
public class SelectMarketAdapter extends BaseAdapter {
    private Context context;
    private List<SelectMarketBean.DataBean> data;

    public SelectMarketAdapter(Context context, List<SelectMarketBean.DataBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_market, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItemSelectMarket.setText(data.get(position).getLogistics_market());
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemSelectMarket;

        ViewHolder(View view) {
            tvItemSelectMarket = view.findViewById(R.id.tv_item_select_market);
        }
    }
}
