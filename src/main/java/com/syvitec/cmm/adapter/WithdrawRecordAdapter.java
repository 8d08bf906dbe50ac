/*
 * Feeds an AdapterView one withdrawal record per row. getView reuses recycled row views: the
 * ViewHolder made on first inflation is kept in the view's tag and fetched from there afterwards.
 * Each row shows a status whose text and colour depend on getIs_success, followed by the creation
 * time and the total amount.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.WithdrawRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter {
    private List<WithdrawRecordBean.DataBean.ListBean> data;
    private Context context;

    public WithdrawRecordAdapter(Context context,List<WithdrawRecordBean.DataBean.ListBean> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is then never asked for a position.
        return data == null?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and bound; a recycled convertView already carries its
        // holder in the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record,parent,false);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored in the tag so later recycled rows skip the Butter Knife
            // lookups.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //提现状态：0,提现成功，1，处理中，其他，提现失败
        if (data.get(position).getIs_success() == 0){
            //提现成功，绿色显示
            viewHolder.tvWithdrawStatus.setText("已到账");
            viewHolder.tvWithdrawStatus.setTextColor(Color.parseColor("#14e85f"));
        }else if(data.get(position).getIs_success() == 1){
            //提现中，黄色显示
            viewHolder.tvWithdrawStatus.setText("正在处理中");
            viewHolder.tvWithdrawStatus.setTextColor(Color.parseColor("#f4dc12"));
        }else {
            //提现失败，红色显示
            viewHolder.tvWithdrawStatus.setText("提现失败");
            // Any status other than 0 or 1, for example 2 or -1, is shown as a failure.
            viewHolder.tvWithdrawStatus.setTextColor(Color.parseColor("#f13e3e"));
        }
        //提现时间
        viewHolder.tvWithdrawTime.setText(data.get(position).getCreate_time());
        //提现金额
        viewHolder.tvWithdrawMoney.setText(String.valueOf(data.get(position).getTotal_amount()));
        // The row is returned whether it was newly inflated or recycled.
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_withdraw_status)
        TextView tvWithdrawStatus;
        @BindView(R.id.tv_withdraw_time)
        TextView tvWithdrawTime;
        @BindView(R.id.tv_withdraw_money)
        TextView tvWithdrawMoney;

        /**
         * Butter Knife binds a plain object here, since this holder is not a
         * RecyclerView.ViewHolder.
         */
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
