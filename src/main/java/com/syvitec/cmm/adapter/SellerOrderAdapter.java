/*
 * Lists seller orders with total price, the customer's booked delivery time, buyer name, phone and
 * address, and the assigned rider or a placeholder. Each row, and each of its two detail labels,
 * opens OrderDetailActivity with the order number, the adapter's status and the seller's actual
 * status. That actual status is computed once per bind in onBindViewHolder. Every value is read by
 * position from the list stored in the constructor.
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
import com.syvitec.cmm.activity.OrderDetailActivity;
import com.syvitec.cmm.bean.BuyerOrderBean;

import java.util.List;

public class SellerOrderAdapter extends RecyclerView.Adapter<SellerOrderAdapter.ViewHolder> {

    private Context context;
    private List<BuyerOrderBean.DataBean.ListBean> data;
    /**
     * Adapter-wide, set once in the constructor. A value of 0 makes actual_status 0 for every row;
     * any other value reads each row's own seller status.
     */
    private int status;

    public SellerOrderAdapter(Context context, List<BuyerOrderBean.DataBean.ListBean> data, int status) {
        this.context = context;
        this.data = data;
        this.status = status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both branches show label 1 and hide label 2. Only a nonzero status also reads the
        // seller's actual status: this row's, sent by its listeners. With status 0 it is 0.
        int actual_status = status != 0 ? data.get(position).getSaler_actual_status() : 0;
        if (status != 0) {
            holder.tvSellerOrderItemDeliverymanXiangqing1.setVisibility(View.VISIBLE);
            holder.tvSellerOrderItemDeliverymanXiangqing2.setVisibility(View.GONE);
        } else {
            holder.tvSellerOrderItemDeliverymanXiangqing1.setVisibility(View.VISIBLE);
            holder.tvSellerOrderItemDeliverymanXiangqing2.setVisibility(View.GONE);
        }

        // actual_status is captured when the row is bound, so a tap sends the value read at bind
        // time. order_no is read from the list when tapped.
        holder.tvSellerOrderItemDeliverymanXiangqing1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                String order_no = data.get(position).getOrder_no();
                intent.putExtra("order_no", order_no);
                intent.putExtra("status", status);
                intent.putExtra("actual_status", actual_status);
                context.startActivity(intent);
            }
        });
        // Sends the same three extras as label 1, so both labels lead to the same detail screen.
        holder.tvSellerOrderItemDeliverymanXiangqing2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                String order_no = data.get(position).getOrder_no();
                intent.putExtra("order_no", order_no);
                intent.putExtra("status", status);
                intent.putExtra("actual_status", actual_status);
                context.startActivity(intent);
            }
        });

        // A tap anywhere else on the row opens the same screen with the same extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                String order_no = data.get(position).getOrder_no();
                intent.putExtra("order_no", order_no);
                intent.putExtra("status", status);
                intent.putExtra("actual_status", actual_status);
                context.startActivity(intent);
            }
        });

        // The total gets a ¥ prefix, and the booked time gets a label meaning "customer's booked
        // delivery time".
        holder.tvSellerOrderItemPrice.setText("¥" + data.get(position).getTotal_price());
        holder.tvSellerOrderItemTime.setText("客户预约送达时间" + data.get(position).getYuyue_time());
        // Name and phone are joined by one space: name "A" with phone "123" shows "A 123".
        holder.tvSellerOrderItemBuyerName.setText(String.format("%s %s", data.get(position).getOrderAddress().getName(), data.get(position).getOrderAddress().getPhone()));
        holder.tvSellerOrderItemBuyerAddress.setText(data.get(position).getOrderAddress().getDetail());
       // A null rider shows placeholder text saying a courier is being assigned. Both branches set
       // the text on every bind, so a reused holder never keeps the previous row's rider.
       if (data.get(position).getRider()!=null){
           holder.tvSellerOrderItemDeliverymanName.setText(String.format("%s %s", data.get(position).getRider().getReal_name(), data.get(position).getRider().getMobile()));
       }
       else {
           holder.tvSellerOrderItemDeliverymanName.setText("菜买买正在为您分配快递员");
       }

    }

    @Override
    public int getItemCount() {
        // data must be non-null here, since its size is returned without a check.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_seller_order_item_price)
        TextView tvSellerOrderItemPrice;
        @BindView(R.id.tv_seller_order_item_time)
        TextView tvSellerOrderItemTime;
        @BindView(R.id.tv_seller_order_item_buyer_name)
        TextView tvSellerOrderItemBuyerName;
        @BindView(R.id.tv_seller_order_item_buyer_address)
        TextView tvSellerOrderItemBuyerAddress;
        @BindView(R.id.tv_seller_order_item_deliveryman_name)
        TextView tvSellerOrderItemDeliverymanName;
        @BindView(R.id.tv_seller_order_item_deliveryman_xiangqing1)
        TextView tvSellerOrderItemDeliverymanXiangqing1;
        @BindView(R.id.tv_seller_order_item_deliveryman_xiangqing2)
        TextView tvSellerOrderItemDeliverymanXiangqing2;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
