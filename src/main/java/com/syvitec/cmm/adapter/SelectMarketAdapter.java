/*
 * Shows one row per market bean with its logistics_market text, reusing rows through rowView and
 * the ViewHolder stored in each row's tag.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;
import com.syvitec.cmm.bean.SelectMarketBean;

import java.util.List;

/**
 * Wholesale markets of the picked city, one market name a row. The caller reads the tapped
 * market from its own list by position.
 */
public class SelectMarketAdapter extends BaseListAdapter<SelectMarketBean.DataBean> {
    public SelectMarketAdapter(Context context, List<SelectMarketBean.DataBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_select_market, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Set on every bind, so a recycled row always shows the name at its current position. The
        // caller's list must stay in step with data, because it resolves taps by the same index.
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
