/*
 * Shows a list of orders in one of two modes, fixed by the status passed to the constructor:
 * status 0 lists after-sale (refund) records from afterSellerData, and any other status lists
 * buyer orders from data. onCreateViewHolder inflates one row layout, and onBindViewHolder fills
 * its header, sets which sections are visible for the status, and inflates one child row per goods
 * entry into llMyOrderItemChild. Click listeners on the shop name, goods rows and buttons start
 * other activities, passing ids and order numbers as extras. isLastEvaluate decides the is_all
 * extra for evaluation. Because status never changes, setData must receive a list of the same kind
 * the constructor got.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.BuyerShopActivity;
import com.syvitec.cmm.activity.EvaluateActivity;
import com.syvitec.cmm.activity.MyOrderActivity;
import com.syvitec.cmm.activity.OrderDetailActivity;
import com.syvitec.cmm.activity.RefundDetailActivity;
import com.syvitec.cmm.activity.ReturnGoodsActivity;
import com.syvitec.cmm.bean.BuyerOrderBean;
import com.syvitec.cmm.bean.MyOrderAfterSaleBean;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.GlideUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

public class MyOrderRecycleViewAdapter extends RecyclerView.Adapter<MyOrderRecycleViewAdapter.MyOrderViewHolder> {
    private Context context;
    /**
     * Buyer orders, read only when status is not 0; the raw List is assigned without a type check,
     * so a wrong element type only fails when an element is read.
     */
    private List<BuyerOrderBean.DataBean.ListBean> data;
    /**
     * Chooses the mode and the per-status labels; buyer statuses 1, 4, 5 and 6 have their own
     * branches, and any other non-zero value leaves the status text and section visibility as the
     * layout or a previous bind left them.
     */
    private int status;
    private MyOrderActivity.MyHandler myHandler;
    private final LoadingDialog loadingDialog;
    /**
     * After-sale records, read only when status is 0.
     */
    private List<MyOrderAfterSaleBean.DataBean.ListBean> afterSellerData;

    /**
     * Only one of the two list fields is assigned; the other stays null, which getItemCount treats
     * as an empty list.
     */
    public MyOrderRecycleViewAdapter(Context context, List data, int status, MyOrderActivity.MyHandler myHandler) {
        this.context = context;
        this.status = status;
        this.myHandler = myHandler;
        loadingDialog = new LoadingDialog(context);
        if (status == 0) {
            this.afterSellerData = data;
        } else {
            this.data = data;
        }
    }

    /**
     * Stores the list in the same field the constructor chose, then notifyDataSetChanged makes the
     * RecyclerView rebind every visible row from it.
     */
    public void setData(List data) {
        // status 0 shows after-sale orders, every other status shows buyer orders
        if (this.status != 0) {
            this.data = data;
        } else {
            this.afterSellerData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the row's root element are not
        // applied against the RecyclerView.
        View view = View.inflate(this.context, R.layout.item_my_order_underway_recyclerview, null);
        MyOrderViewHolder holder = new MyOrderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, final int position) {
        // Holders are recycled, so goods rows added in an earlier bind must be removed; without
        // this the child rows of different orders would pile up in one card.
        holder.llMyOrderItemChild.removeAllViews();
        if (status == 0) {
            Log.e("afterSellerData", new Gson().toJson(afterSellerData));
            holder.tvItemMyOrderName.setText(afterSellerData.get(position).getMerchant_name());
            holder.tvItemMyOrderStatus.setText(afterSellerData.get(position).getRefund_status());
            // After-sale mode shows only the refund section and hides the after-sale and detail
            // sections.
            holder.rlItemMyOrderAfterSale.setVisibility(View.GONE);
            holder.rlItemMyOrderRefund.setVisibility(View.VISIBLE);
            holder.llItemMyOrderDetail.setVisibility(View.GONE);
            // position is captured when the row is bound; the click opens the seller's shop using
            // the seller id of that record.
            holder.tvItemMyOrderName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BuyerShopActivity.class);
                    intent.putExtra("user_id", afterSellerData.get(position).getSeller());
                    context.startActivity(intent);
                }
            });
            // One child row is inflated per refund goods entry and appended to the card.
            for (int i = 0; i < afterSellerData.get(position).getRefundGoods().size(); i++) {
                View view = View.inflate(context, R.layout.item_my_order_child, null);
                ImageView ivItemMyOrderUnderwayChildImage = view.findViewById(R.id.iv_item_my_order_child_image);
                TextView tvItemMyOrderUnderwayChildName = view.findViewById(R.id.tv_item_my_order_child_name);
                TextView tvMyOrderUnderwayItemChildPrice = view.findViewById(R.id.tv_my_order_item_child_price);
                TextView tv_item_my_order_child_number = view.findViewById(R.id.tv_item_my_order_child_number);
                Button btn_item_my_order_child_evaluate = view.findViewById(R.id.btn_item_my_order_child_evaluate);
                RelativeLayout relayout_sole1 = view.findViewById(R.id.relayout_sole1);
                LinearLayout relayout_sole2 = view.findViewById(R.id.relayout_sole2);
                TextView tvMyOrderItemActualUint = view.findViewById(R.id.tv_my_order_item_actual_uint);
                EditText editText = view.findViewById(R.id.et_my_order_item_actual_uint);
                TextView sper_name = view.findViewById(R.id.tv_item_my_order_sper_name);
                TextView uint_distrie = view.findViewById(R.id.tv_item_my_order_child_uint_distrie);
                // The child layout is shared with buyer mode; here spec name, per-unit estimate,
                // item price and the evaluate button are hidden, and the single-line layout
                // (relayout_sole1) is shown.
                sper_name.setVisibility(View.GONE);
                uint_distrie.setVisibility(View.GONE);
                tvMyOrderItemActualUint.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                relayout_sole1.setVisibility(View.VISIBLE);
                relayout_sole2.setVisibility(View.GONE);
                tvMyOrderUnderwayItemChildPrice.setVisibility(View.GONE);
                btn_item_my_order_child_evaluate.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RefundDetailActivity.class);
                        intent.putExtra("refund_id", afterSellerData.get(position).getRefundGoods().get(0).getRefund_id());
                        context.startActivity(intent);
                    }
                });
                // Image and name come from refund goods entry i of this record.
                GlideUtils.loadCircularBeadImage(afterSellerData.get(position).getRefundGoods().get(i).getPicture(), ivItemMyOrderUnderwayChildImage);
                tvItemMyOrderUnderwayChildName.setText(afterSellerData.get(position).getRefundGoods().get(i).getGoods_name());
                tv_item_my_order_child_number.setVisibility(View.GONE);
                holder.llMyOrderItemChild.addView(view);
            }

        } else {
            // Buyer-order mode: header fields come from data.get(position).
            holder.tvItemMyOrderName.setText(data.get(position).getMerchant_name());
            holder.tvItemMyOrderName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BuyerShopActivity.class);
                    intent.putExtra("user_id", data.get(position).getSaler());
                    context.startActivity(intent);
                }
            });
            // Counts goods entries, not summed quantities: an order with 3 entries shows "共3件"
            // even when one entry has several units.
            holder.tvItemMyOrderCount.setText("共" + data.get(position).getOrderGoods().size() + "件");
            holder.tvItemMyOrderSubTotal.setText("¥" + data.get(position).getActual_price());
            // Statuses 1, 5 and 6 show only the detail section with a fixed label; status 4 also
            // shows the after-sale section with its buttons.
            if (status == 1) {
                holder.rlItemMyOrderAfterSale.setVisibility(View.GONE);
                holder.rlItemMyOrderRefund.setVisibility(View.GONE);
                holder.llItemMyOrderDetail.setVisibility(View.VISIBLE);
                holder.tvItemMyOrderStatus.setText("已取消");
            } else if (status == 5) {
                holder.rlItemMyOrderAfterSale.setVisibility(View.GONE);
                holder.rlItemMyOrderRefund.setVisibility(View.GONE);
                holder.llItemMyOrderDetail.setVisibility(View.VISIBLE);
                holder.tvItemMyOrderStatus.setText("待收货");
            } else if (status == 4) {
                holder.rlItemMyOrderAfterSale.setVisibility(View.VISIBLE);
                holder.rlItemMyOrderRefund.setVisibility(View.GONE);
                holder.llItemMyOrderDetail.setVisibility(View.VISIBLE);
                holder.tvItemMyOrderStatus.setText("待评价");
                // Refund status 10, 20 or 30 hides both buttons; any other value shows the
                // after-sale button. The pingjia button stays hidden in both cases.
                if (data.get(position).getRefund_status() == 10 || data.get(position).getRefund_status() == 20 || data.get(position).getRefund_status() == 30) {
                    holder.btnItemMyOrderAfterSale.setVisibility(View.GONE);
                    holder.btnItemMyOrderAfterPingjia.setVisibility(View.GONE);
                } else {
                    holder.btnItemMyOrderAfterPingjia.setVisibility(View.GONE);
                    holder.btnItemMyOrderAfterSale.setVisibility(View.VISIBLE);
                }
                // The listener is attached whether or not the button is visible, and sends the
                // order's id and number to ReturnGoodsActivity.
                holder.btnItemMyOrderAfterSale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReturnGoodsActivity.class);
                        String order_no = data.get(position).getOrder_no();
                        int order_id = data.get(position).getId();
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("order_no", order_no);
                        context.startActivity(intent);
                    }
                });
            } else if (status == 6) {
                holder.rlItemMyOrderAfterSale.setVisibility(View.GONE);
                holder.rlItemMyOrderRefund.setVisibility(View.GONE);
                holder.llItemMyOrderDetail.setVisibility(View.VISIBLE);
                holder.tvItemMyOrderStatus.setText("已完成");
            }
            holder.llMyOrderItemChild.removeAllViews();
            // One child row per order goods entry; each is freshly inflated, so no visibility or
            // listener carries over from an earlier bind.
            for (int i = 0; i < data.get(position).getOrderGoods().size(); i++) {
                View view = View.inflate(context, R.layout.item_my_order_child, null);
                ImageView ivItemMyOrderUnderwayChildImage = view.findViewById(R.id.iv_item_my_order_child_image);
                TextView tvItemMyOrderUnderwayChildName = view.findViewById(R.id.tv_item_my_order_child_name);
                TextView tvMyOrderUnderwayItemChildPrice = view.findViewById(R.id.tv_my_order_item_child_price);
                TextView tv_item_my_order_child_number = view.findViewById(R.id.tv_item_my_order_child_number);
                Button btn_item_my_order_child_evaluate = view.findViewById(R.id.btn_item_my_order_child_evaluate);
                RelativeLayout relayout_sole1 = view.findViewById(R.id.relayout_sole1);
                LinearLayout relayout_sole2 = view.findViewById(R.id.relayout_sole2);
                TextView tvMyOrderItemActualUint = view.findViewById(R.id.tv_my_order_item_actual_uint);
                TextView tvMyOrderItemActualPrice = view.findViewById(R.id.tv_my_order_item_actual_price);
                EditText editText = view.findViewById(R.id.et_my_order_item_actual_uint);
                TextView sper_name = view.findViewById(R.id.tv_item_my_order_sper_name);
                TextView uint_distrie = view.findViewById(R.id.tv_item_my_order_child_uint_distrie);
                TextView tv_item_my_order_child_pice = view.findViewById(R.id.tv_item_my_order_child_pice);
                // In buyer mode the actual-unit text and its edit field are hidden and the
                // single-line layout (relayout_sole1) is shown.
                tvMyOrderItemActualUint.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                relayout_sole1.setVisibility(View.VISIBLE);
                relayout_sole2.setVisibility(View.GONE);
                // The evaluate button appears only on status-4 orders for goods whose
                // evaluate_status is 10; finalI is a final copy of i because the anonymous
                // listener cannot capture the changing loop variable.
                if (status == 4
                        && data.get(position).getOrderGoods().get(i).getEvaluate_status() == 10) {
                    btn_item_my_order_child_evaluate.setVisibility(View.VISIBLE);
                    final int finalI = i;
                    btn_item_my_order_child_evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, EvaluateActivity.class);
                            // is_all becomes 1 when the goods being evaluated is the last one of
                            // the order still at evaluate_status 10.
                            if (isLastEvaluate(data.get(position).getOrderGoods())) {
                                intent.putExtra("is_all", 1);
                            } else {
                                intent.putExtra("is_all", 0);
                            }
                            intent.putExtra("order_id", data.get(position).getOrderGoods().get(finalI).getOrder_id());
                            intent.putExtra("order_no", data.get(position).getOrder_no());
                            intent.putExtra("goods_id", data.get(position).getOrderGoods().get(finalI).getGoods_id());
                            intent.putExtra("image", data.get(position).getOrderGoods().get(finalI).getPicture());
                            intent.putExtra("shop_name", data.get(position).getMerchant_name());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    btn_item_my_order_child_evaluate.setVisibility(View.GONE);
                }
                // Goods rows of cancelled (status 1) orders get no click listener, so tapping them
                // does nothing.
                if (status != 1) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("order_no", data.get(position).getOrder_no());
                            // actual_status is always 20 whichever branch runs below; the status
                            // extra carries the adapter's status.
                            intent.putExtra("actual_status", 20);
                            if (status == 0) {
                                intent.putExtra("status", afterSellerData.get(position).getRefund_status());
                                intent.putExtra("actual_status", 20);
                            } else {
                                intent.putExtra("status", status);
                                intent.putExtra("actual_status", 20);
                            }
                            context.startActivity(intent);
                        }
                    });
                }
                GlideUtils.loadCircularBeadImage(data.get(position).getOrderGoods().get(i).getPicture(), ivItemMyOrderUnderwayChildImage);
                tvItemMyOrderUnderwayChildName.setText(data.get(position).getOrderGoods().get(i).getGoods_name());
                // Filled even though the view was hidden above, e.g. actual_num 2 and unit "箱"
                // give "2/箱".
                tvMyOrderItemActualUint.setText(data.get(position).getOrderGoods().get(i).getActual_num() + "/" +
                        data.get(position).getOrderGoods().get(i).getUnit());
                tvMyOrderItemActualPrice.setText("¥" + data.get(position).getOrderGoods().get(i).getTotal_price());
                // Line price is goods_price times total_num, computed here rather than read from
                // the entry: a price of 5 and a quantity of 3 display the product, 15, after "¥".
                tvMyOrderUnderwayItemChildPrice.setText("¥" + String.valueOf(data.get(position).getOrderGoods().get(i).getGoods_price() * data.get(position).getOrderGoods().get(i).getTotal_num()));


                // The format string is just the quantity's digits, which contain no % sign, so
                // String.format returns it unchanged; quantity 2 and unit "箱" give "2/箱".
                tv_item_my_order_child_number.setText(String.format("" + data.get(position).getOrderGoods().get(i).getTotal_num()) + "/" + data.get(position).getOrderGoods().get(i).getUnit());
                sper_name.setText("(" + data.get(position).getOrderGoods().get(i).getSpec_type_name() + ")");
                tv_item_my_order_child_pice.setText("¥" + data.get(position).getOrderGoods().get(i).getGoods_price());
                // The per-"斤" estimate is hidden when the unit is already "斤"; otherwise
                // total_price is divided by unit_describe and shown with two decimals, e.g. a
                // total of 30 and unit_describe 3 give "约10.00/斤".
                if (data.get(position).getOrderGoods().get(i).getUnit().equals("斤")){
                    uint_distrie.setVisibility(View.GONE);
                }else {
                    double v = (data.get(position).getOrderGoods().get(i).getTotal_price() / data.get(position).getOrderGoods().get(i).getUnit_describe());
                    DecimalFormat df = new DecimalFormat("#0.00");
                    String format = df.format(v);
                    uint_distrie.setText("约" + format + "/斤");
                }
                holder.llMyOrderItemChild.addView(view);
            }
        }
    }
    /**
     * Counts goods still at evaluate_status 10 and returns true only when exactly one remains. The
     * evaluate button is only shown for such goods, so true means the clicked goods is the last
     * unevaluated one: statuses 10, 20, 20 give a count of 1 and true, while 10, 10, 20 give 2 and
     * false.
     */
    private boolean isLastEvaluate(List<BuyerOrderBean.DataBean.ListBean.OrderGoodsBean> orderGoods) {
        int all = 0;

        for (int i = 0; i < orderGoods.size(); i++) {
            if (orderGoods.get(i).getEvaluate_status() == 10){
                all++;
            }
        }
        return all == 1;
    }

    /**
     * Returns the size of the list for the current mode, or 0 when it is null, so an adapter built
     * with a null list shows no rows until setData supplies one.
     */
    @Override
    public int getItemCount() {
        if (status == 0) {
            Log.e("size", String.valueOf(afterSellerData != null ? afterSellerData.size() : 0));
            return afterSellerData != null ? afterSellerData.size() : 0;

        } else {
            Log.e("size", String.valueOf(data != null ? data.size() : 0));
            return data != null ? data.size() : 0;
        }
    }

    /**
     * Holds the row's header and section views; ButterKnife.bind fills the annotated fields
     * through the generated MyOrderRecycleViewAdapter$MyOrderViewHolder_ViewBinding class, which
     * assigns them directly and therefore needs them non-private.
     */
    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_my_order_name)
        TextView tvItemMyOrderName;
        @BindView(R.id.tv_item_my_order_status)
        TextView tvItemMyOrderStatus;
        @BindView(R.id.ll_my_order_item_child)
        LinearLayout llMyOrderItemChild;
        @BindView(R.id.tv_item_my_order_sub_total)
        TextView tvItemMyOrderSubTotal;
        @BindView(R.id.tv_item_my_order_count)
        TextView tvItemMyOrderCount;
        @BindView(R.id.btn_item_my_order_after_sale)
        Button btnItemMyOrderAfterSale;
        @BindView(R.id.btn_item_my_order_after_pingjia)
        Button btnItemMyOrderAfterPingjia;
        @BindView(R.id.rl_item_my_order_after_sale)
        RelativeLayout rlItemMyOrderAfterSale;
        @BindView(R.id.rl_item_my_order_refund)
        RelativeLayout rlItemMyOrderRefund;
        @BindView(R.id.ll_item_my_order_detail)
        LinearLayout llItemMyOrderDetail;

        MyOrderViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per created holder, so the same view references serve every later
            // onBindViewHolder call on this holder.
            ButterKnife.bind(this, itemView);
        }


    }
}
