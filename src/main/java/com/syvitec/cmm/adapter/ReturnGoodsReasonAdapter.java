/*
 * Renders each refund reason as its text plus a checkbox that mirrors the bean's checked flag.
 * Rows are reused through rowView and the ViewHolder tag.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;
import com.syvitec.cmm.bean.ReturnGoodsReasonBean;

import java.util.List;

/**
 * Refund reasons of the return dialog, each row with its text and a box showing whether it is the
 * chosen one. The caller flips the beans' checked state and calls notifyDataSetChanged; the box
 * itself takes no touches.
 */
public class ReturnGoodsReasonAdapter extends BaseListAdapter<ReturnGoodsReasonBean> {
    public ReturnGoodsReasonAdapter(Context context, List<ReturnGoodsReasonBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_return_goods_reason, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvItemReturnGoodsReason.setText(data.get(position).getReason());
        // The box is set from the bean on every bind, so a recycled row never carries another
        // reason's tick. Changing a bean alone shows nothing until the list is redrawn.
        viewHolder.cbItemReturnGoodsReason.setChecked(data.get(position).isChecked());
        return convertView;
    }

    /**
     * Holds the two views, which are found once when a row is inflated.
     */
    static class ViewHolder {
        TextView tvItemReturnGoodsReason;
        CheckBox cbItemReturnGoodsReason;

        ViewHolder(View view) {
            tvItemReturnGoodsReason = view.findViewById(R.id.tv_item_return_goods_reason);
            cbItemReturnGoodsReason = view.findViewById(R.id.cb_item_return_goods_reason);
        }
    }
}
