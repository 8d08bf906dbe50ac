/*
 * Renders each transaction bean as three texts: the order number after a label prefix, the
 * creation time as given, and the total price after a yuan sign. Rows are reused through rowView
 * and the ViewHolder tag.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;
import com.syvitec.cmm.bean.TransactionDetailBean;

import java.util.List;

/**
 * Transactions of one TransactionDetailPager page (entries or refunds): order number, time and
 * amount a row. The pager fills the list and calls notifyDataSetChanged.
 */
public class TransactionDetailListAdapter extends BaseListAdapter<TransactionDetailBean.DataBean.ListBean> {
    public TransactionDetailListAdapter(Context context, List<TransactionDetailBean.DataBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_transaction_detail, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        TransactionDetailBean.DataBean.ListBean bean = data.get(position);
        viewHolder.tvItemTransactionDetailOrderNo.setText("订单号：" + bean.getOrder_no());
        // The time string is shown exactly as the bean holds it, with no parsing or reformatting.
        viewHolder.tvItemTransactionDetailTime.setText(bean.getCreate_time());
        // The amount is not formatted, so a total_price of 12.5 shows as ¥12.5, not ¥12.50.
        viewHolder.tvItemTransactionDetailMoney.setText("¥" + bean.getTotal_price());
        return convertView;
    }

    /**
     * The three text views are looked up once per inflated row, so binding only sets text.
     */
    static class ViewHolder {
        TextView tvItemTransactionDetailOrderNo;
        TextView tvItemTransactionDetailTime;
        TextView tvItemTransactionDetailMoney;

        ViewHolder(View view) {
            tvItemTransactionDetailOrderNo = view.findViewById(R.id.tv_item_transaction_detail_order_no);
            tvItemTransactionDetailTime = view.findViewById(R.id.tv_item_transaction_detail_time);
            tvItemTransactionDetailMoney = view.findViewById(R.id.tv_item_transaction_detail_money);
        }
    }
}
