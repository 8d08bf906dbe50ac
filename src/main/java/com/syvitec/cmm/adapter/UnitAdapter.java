/*
 * Draws each price unit as one text row, reusing recycled rows through BaseListAdapter.rowView and
 * writing only the unit name into the holder's TextView.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;
import com.syvitec.cmm.bean.UnitBean;

import java.util.List;

/**
 * Price units in the release dialog, one name a row. The caller reads the tapped unit from its
 * own list by position.
 */
public class UnitAdapter extends BaseListAdapter<UnitBean.DataBean> {
    public UnitAdapter(Context context, List<UnitBean.DataBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rowView returns a recycled row as it is, or inflates item_unit with a new ViewHolder as
        // its tag, so the cast below finds the holder made here.
        convertView = rowView(convertView, parent, R.layout.item_unit, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvItemUnit.setText(data.get(position).getPrice_unit());
        return convertView;
    }

    /**
     * Caches the row's TextView so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        TextView tvItemUnit;

        ViewHolder(View view) {
            tvItemUnit = view.findViewById(R.id.tv_item_unit);
        }
    }
}
