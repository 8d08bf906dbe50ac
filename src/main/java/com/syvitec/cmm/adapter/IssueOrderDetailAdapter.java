/*
 * Shows the goods of a refund as rows in a RecyclerView, one row per entry of the current list. It
 * reuses the item_my_order_child row layout and hides that layout's evaluate button and three
 * extra labels, so each row shows only picture, name, refund total and refund count. setData swaps
 * in a new list and redraws every row.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.IssueOrderDetailBean;
import com.syvitec.cmm.utils.GlideUtils;

import java.util.List;

public class IssueOrderDetailAdapter extends RecyclerView.Adapter<IssueOrderDetailAdapter.ViewHolder> {
    /**
     * Held by reference and indexed directly by position in onBindViewHolder. It may be null,
     * which getItemCount treats as an empty list.
     */
    private List<IssueOrderDetailBean.DataBean.RefundGoodsBean> data;
    private Context context;

    public IssueOrderDetailAdapter(Context context, List<IssueOrderDetailBean.DataBean.RefundGoodsBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replacing the reference alone would not refresh the views. notifyDataSetChanged makes
     * RecyclerView rebind every visible row from the new list.
     */
    public void setData(List<IssueOrderDetailBean.DataBean.RefundGoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored, because every row uses the same layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Hiding happens on every bind, so a recycled holder never shows the evaluate button or
        // the three extra labels.
        holder.btnItemMyOrderChildEvaluate.setVisibility(View.GONE);
        GlideUtils.loadCircularBeadImage(data.get(i).getPicture(),holder.ivItemMyOrderChildImage);
        holder.tvItemMyOrderChildName.setText(data.get(i).getGoods_name());
        // The refund total and refund count are shown in plain String.valueOf form, with no
        // currency or decimal formatting.
        holder.tvMyOrderItemChildPrice.setText(String.valueOf(data.get(i).getRefund_total()));
        holder.tvItemMyOrderChildNumber.setText(String.valueOf(data.get(i).getRefund_num()));
        holder.tv_item_my_order_child_uint_distrie.setVisibility(View.GONE);
        holder.tv_item_my_order_sper_name.setVisibility(View.GONE);
        holder.tv_item_my_order_child_pice.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_my_order_child_image)
        ImageView ivItemMyOrderChildImage;
        @BindView(R.id.tv_item_my_order_child_name)
        TextView tvItemMyOrderChildName;
        @BindView(R.id.tv_item_my_order_child_number)
        TextView tvItemMyOrderChildNumber;
        @BindView(R.id.tv_my_order_item_child_price)
        TextView tvMyOrderItemChildPrice;
        @BindView(R.id.btn_item_my_order_child_evaluate)
        Button btnItemMyOrderChildEvaluate;
        @BindView(R.id.tv_item_my_order_child_uint_distrie)
        TextView tv_item_my_order_child_uint_distrie;
        @BindView(R.id.tv_item_my_order_sper_name)
        TextView tv_item_my_order_sper_name;
        @BindView(R.id.tv_item_my_order_child_pice)
        TextView tv_item_my_order_child_pice;

        /**
         * ButterKnife.bind fills the eight annotated fields from itemView, so they are usable as
         * soon as the constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
