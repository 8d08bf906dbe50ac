package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.ReturnGoodsReasonBean;

import java.util.List;

/**
 * Refund reasons of the return dialog, each row with its text and a box showing whether it is the
 * chosen one. The caller flips the beans' checked state and calls notifyDataSetChanged; the box
 * itself takes no touches.
 */
public class ReturnGoodsReasonAdapter extends BaseAdapter {
    private Context context;
    private List<ReturnGoodsReasonBean> data;

    public ReturnGoodsReasonAdapter(Context context, List<ReturnGoodsReasonBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_return_goods_reason, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItemReturnGoodsReason.setText(data.get(position).getReason());
        viewHolder.cbItemReturnGoodsReason.setChecked(data.get(position).isChecked());
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemReturnGoodsReason;
        CheckBox cbItemReturnGoodsReason;

        ViewHolder(View view) {
            tvItemReturnGoodsReason = view.findViewById(R.id.tv_item_return_goods_reason);
            cbItemReturnGoodsReason = view.findViewById(R.id.cb_item_return_goods_reason);
        }
    }
}
