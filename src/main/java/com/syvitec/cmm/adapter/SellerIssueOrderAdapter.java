/*
 * Lists a seller's refund orders, showing each row's seller total, creation time, buyer name with
 * phone, and buyer address. onBindViewHolder fills every field from the data list at the bound
 * position and makes the whole row clickable. The tap opens SellerIssueOrderDetailActivity with
 * the refund id, refund number, the adapter's status and the row's refund status. getItemCount
 * treats a null list as empty.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.SellerIssueOrderDetailActivity;
import com.syvitec.cmm.bean.SellerIssueOrderBean;

import java.util.List;

public class SellerIssueOrderAdapter extends RecyclerView.Adapter<SellerIssueOrderAdapter.ViewHolder> {

    private List<SellerIssueOrderBean.DataBean.ListBean> data;
    private Context context;

    /**
     * Fixed at construction and passed unchanged to every detail screen opened from this adapter.
     */
    private int status;

    public SellerIssueOrderAdapter(Context context, List<SellerIssueOrderBean.DataBean.ListBean> data, int status) {
        this.context = context;
        this.data = data;
        this.status = status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_issue_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SellerIssueOrderDetailActivity.class);
                // refund_id is taken only from the first entry of getRefundGoods, so each order
                // must carry at least one refunded goods item when tapped.
                intent.putExtra("refund_id", data.get(position).getRefundGoods().get(0).getRefund_id());
                intent.putExtra("refund_no", data.get(position).getRefund_no());
                intent.putExtra("status", status);
                intent.putExtra("refund_status",data.get(position).getRefund_status());
                context.startActivity(intent);
            }
        });

        // The total is prefixed with ¥, and the time with a label meaning "order time".
        holder.tvSellerIssueOrderItemPrice.setText("¥" + data.get(position).getSeller_total());
        holder.tvSellerIssueOrderItemTime.setText("下单时间" + data.get(position).getCreate_time());
        holder.tvSellerIssueOrderItemBuyerName.setText(data.get(position).getLogonUser().getName() + " " + data.get(position).getLogonUser().getPhone());
        // The address is plain concatenation with no separators: province "P", city "C", region
        // "R" and detail "D" give "PCRD".
        holder.tvSellerIssueOrderItemBuyerAddress.setText(data.get(position).getLogonUser().getProvince() + data.get(position).getLogonUser().getCity() + data.get(position).getLogonUser().getRegion() + data.get(position).getLogonUser().getDetail());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_seller_issue_order_item_price)
        TextView tvSellerIssueOrderItemPrice;
        @BindView(R.id.tv_seller_issue_order_item_time)
        TextView tvSellerIssueOrderItemTime;
        @BindView(R.id.tv_seller_issue_order_item_buyer_name)
        TextView tvSellerIssueOrderItemBuyerName;
        @BindView(R.id.tv_seller_issue_order_item_buyer_address)
        TextView tvSellerIssueOrderItemBuyerAddress;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
