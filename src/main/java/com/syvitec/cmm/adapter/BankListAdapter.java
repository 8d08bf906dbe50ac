/*
 * Fills bank card rows from beans, with exactly one row's radio button checked. getView reuses a
 * row through rowView and the ViewHolder in its tag, writes the bank name and a shortened card
 * number, and checks the button only where position equals currentPosition.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseListAdapter;
import com.syvitec.cmm.bean.BankCardListBean;

import java.util.List;

/**
 * The seller's bank cards for a withdrawal: bank name and the card number's last four digits a
 * row. The card at currentPosition (the first one at start, like the caller's default bankId) is
 * shown as the chosen one; the caller moves it with setCurrentPosition and redraws.
 */
public class BankListAdapter extends BaseListAdapter<BankCardListBean.DataBean.BanklistBean> {
    /**
     * Starts at 0, so the first card is checked until the caller moves the mark. A value past the
     * end of the list leaves no row checked.
     */
    private int currentPosition = 0;

    public BankListAdapter(Context context, List<BankCardListBean.DataBean.BanklistBean> data) {
        super(context, data);
    }

    /**
     * Does not redraw by itself. The caller must call notifyDataSetChanged for the check to move.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = rowView(convertView, parent, R.layout.item_bank_list, ViewHolder::new);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        BankCardListBean.DataBean.BanklistBean bean = data.get(position);
        viewHolder.tvItemBankListName.setText(bean.getBank_name());
        String bankNo = bean.getBank_no();
        // Only the last four digits of the card number are shown.
        if (bankNo.length() > 4) {
            // For 6222021234567890, which has 16 digits, substring(12) keeps 7890. Numbers of four
            // characters or fewer skip this step and are shown whole.
            bankNo = bankNo.substring(bankNo.length() - 4);
        }
        viewHolder.tvItemBankListNumber.setText("尾号" + bankNo);
        // Set on every bind, so a recycled row that was checked loses the mark when it shows
        // another card.
        viewHolder.rbItemBankList.setChecked(position == currentPosition);
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemBankListName;
        TextView tvItemBankListNumber;
        RadioButton rbItemBankList;

        ViewHolder(View view) {
            tvItemBankListName = view.findViewById(R.id.tv_item_bank_list_name);
            tvItemBankListNumber = view.findViewById(R.id.tv_item_bank_list_number);
            rbItemBankList = view.findViewById(R.id.rb_item_bank_list);
        }
    }
}
