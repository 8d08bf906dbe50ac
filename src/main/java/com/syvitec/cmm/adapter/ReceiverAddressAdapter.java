/*
 * Draws each saved address as name, phone and one joined address line. Each row's edit label gets
 * a click that opens the editing screen for that address. Rows come from rowView with a ViewHolder
 * in their tag, and setData swaps in a new list and redraws.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.EditReceiverAddressActivity;
import com.syvitec.cmm.base.BaseListAdapter;
import com.syvitec.cmm.bean.ReceiverAddressListBean;

import java.util.List;

/**
 * The user's delivery addresses: receiver, phone and full address a row. The "edit" text of a row
 * opens EditReceiverAddressActivity with the address id (int extra "id"); a tap on the rest of
 * the row is left to the list's item listener (picking an address for an order).
 */
public class ReceiverAddressAdapter extends BaseListAdapter<ReceiverAddressListBean.DataBean> {
    public ReceiverAddressAdapter(Context context, List<ReceiverAddressListBean.DataBean> data) {
        super(context, data);
    }

    /**
     * Shows this list from now on and redraws the rows.
     */
    public void setData(List<ReceiverAddressListBean.DataBean> data) {
        // The adapter keeps the given list itself, not a copy. Later changes made to that list
        // only show after another notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_receiver_address, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final ReceiverAddressListBean.DataBean bean = data.get(position);
        viewHolder.tvItemReceiverAddressName.setText(bean.getName());
        viewHolder.tvItemReceiverAddressPhone.setText(bean.getPhone());
        // The parts are joined with no separator, so province P, city C, region R and detail D
        // show as PCRD. Java string concatenation prints a null part as the text null.
        viewHolder.tvItemReceiverAddressDetail.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getDetail());
        // A new listener is set on every bind, replacing the one from the row's earlier position.
        // This keeps the captured bean matched to the address the row now shows.
        viewHolder.tvItemReceiverAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditReceiverAddressActivity.class);
                // The address id travels as the int extra "id", which is the key the edit screen
                // has to read.
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemReceiverAddressName;
        TextView tvItemReceiverAddressPhone;
        TextView tvItemReceiverAddressDetail;
        TextView tvItemReceiverAddressEdit;

        ViewHolder(View view) {
            tvItemReceiverAddressName = view.findViewById(R.id.tv_item_receiver_address_name);
            tvItemReceiverAddressPhone = view.findViewById(R.id.tv_item_receiver_address_phone);
            tvItemReceiverAddressDetail = view.findViewById(R.id.tv_item_receiver_address_detail);
            tvItemReceiverAddressEdit = view.findViewById(R.id.tv_item_receiver_address_edit);
        }
    }
}
