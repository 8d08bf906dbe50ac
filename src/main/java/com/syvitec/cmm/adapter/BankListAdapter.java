package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.BankCardListBean;

import java.util.List;

/**
 * The seller's bank cards for a withdrawal: bank name and the card number's last four digits a
 * row. The card at currentPosition (the first one at start, like the caller's default bankId) is
 * shown as the chosen one; the caller moves it with setCurrentPosition and redraws.
 */
public class BankListAdapter extends BaseAdapter {
    private Context context;
    private List<BankCardListBean.DataBean.BanklistBean> data;
    private int currentPosition = 0;

    public BankListAdapter(Context context, List<BankCardListBean.DataBean.BanklistBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BankCardListBean.DataBean.BanklistBean bean = data.get(position);
        viewHolder.tvItemBankListName.setText(bean.getBank_name());
        String bankNo = bean.getBank_no();
        // Only the last four digits of the card number are shown.
        if (bankNo.length() > 4) {
            bankNo = bankNo.substring(bankNo.length() - 4);
        }
        viewHolder.tvItemBankListNumber.setText("尾号" + bankNo);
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
