/*
 * Shows the goods of one order as rows with image, name, quantity, unit price, line total and
 * spec. For units other than 斤, a row also shows the total weight in 斤. setData swaps the list and
 * redraws every row. onBindViewHolder always shows relayout_sole1 and hides relayout_sole2 and the
 * evaluate button. It also resets list to a new empty set on every bind, and getList returns null
 * whenever that set has fewer entries than data.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.util.ArraySet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.OrderActualBean;
import com.syvitec.cmm.bean.OrderDetailBean;
import com.syvitec.cmm.utils.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
   private Context context;
   private List<OrderDetailBean.DataBean.OrderGoodsBean> data;
   /**
    * Replaced with a fresh empty ArraySet on every bind, so entries do not carry over between
    * binds.
    */
   private Set<OrderActualBean.GoodsListBean> list;
   private OrderActualBean.GoodsListBean goodsListBean;
   private int goods_id;
   private int actual_status;
   private int actual_uint;

   /**
    * data may be null; getItemCount then reports zero rows.
    */
   public OrderDetailAdapter(Context context, List<OrderDetailBean.DataBean.OrderGoodsBean> data, int actual_status) {
      this.context = context;
      this.data = data;
      this.actual_status=actual_status;
      Log.d("aaa", "OrderDetailAdapter: "+actual_status);
   }

   /**
    * notifyDataSetChanged rebinds all rows, which also resets list through onBindViewHolder.
    */
   public void setData(List<OrderDetailBean.DataBean.OrderGoodsBean> data) {
      this.data = data;
      notifyDataSetChanged();
   }
   
   @NonNull
   @Override 
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_child, viewGroup, false);
      return new ViewHolder(view);
   }
   
   @Override
   public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
      // ArraySet here is android.util.ArraySet, which needs API 23 or later.
      list = new ArraySet<>();
      viewHolder.et_my_order_item_actual_uint.getText().toString().trim();

      // Visibilities are set on each bind because a recycled holder may keep another row's state.
      viewHolder.relayout_sole1.setVisibility(View.VISIBLE);
      viewHolder.relayout_sole2.setVisibility(View.GONE);
      viewHolder.btnItemMyOrderChildEvaluate.setVisibility(View.GONE);
      //总价
      viewHolder.tvMyOrderItemChildPrice.setText(data.get(i).getGoods_price()*data.get(i).getTotal_num()+"");
      //图片
      GlideUtils.loadCircularBeadImage(data.get(i).getPicture(), viewHolder.ivItemMyOrderChildImage);
      //名字
      viewHolder.tvItemMyOrderChildName.setText(data.get(i).getGoods_name());
      //数量
      viewHolder.tvItemMyOrderChildNumber.setText(data.get(i).getTotal_num()+data.get(i).getUnit());
      //单价
      viewHolder.tvItemMyOrderChildPice.setText("¥"+data.get(i).getGoods_price()+"/"+data.get(i).getUnit());
      //规格
     viewHolder.tv_item_my_order_sper_name.setText("("+data.get(i).getSpec_type_name()+")");
      //规格单位
      if (data.get(i).getUnit().equals("斤")){
         // Quantities already in 斤 need no conversion line.
         viewHolder.tv_item_my_order_child_uint_distrie.setVisibility(View.GONE);
      }else {
         viewHolder.tv_item_my_order_child_uint_distrie.setVisibility(View.VISIBLE);
         // Quantity times unit_describe gives the total weight, e.g. 3 × 2.5 = 7.5, shown as
         // "3箱共7.50斤" for unit 箱.
         double p=data.get(i).getTotal_num()*data.get(i).getUnit_describe();
         // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 becomes
         // "0.50".
         DecimalFormat df = new DecimalFormat("#0.00");// 保留两位小数
         String unite=df.format(p);
         viewHolder.tv_item_my_order_child_uint_distrie.setText(data.get(i).getTotal_num()+data.get(i).getUnit()+"共"+unite+"斤");
      }
      
   }
   //获取选择数据
   public Set<OrderActualBean.GoodsListBean> getList() {
      // Returns the set only when it holds an entry per row, e.g. 3 rows and 2 entries give null.
      if (list == null || list.size()<data.size()){
         return null;
      }
      return list;
   }

   @Override
   public int getItemCount() {
      // A null list counts as zero rows instead of throwing.
      return data == null ? 0 : data.size();
   }
   
   /**
    * ButterKnife fills these fields through OrderDetailAdapter$ViewHolder_ViewBinding, which
    * assigns them directly.
    */
   static class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_item_my_order_child_image)
      ImageView ivItemMyOrderChildImage;
      @BindView(R.id.tv_item_my_order_child_name)
      TextView tvItemMyOrderChildName;
      @BindView(R.id.tv_item_my_order_child_number)
      TextView tvItemMyOrderChildNumber;
      @BindView(R.id.tv_item_my_order_child_pice)
      TextView tvItemMyOrderChildPice;
      @BindView(R.id.tv_my_order_item_child_price)
      TextView tvMyOrderItemChildPrice;
      @BindView(R.id.btn_item_my_order_child_evaluate)
      Button btnItemMyOrderChildEvaluate;
      @BindView(R.id.relayout_sole1)
      RelativeLayout relayout_sole1;
      @BindView(R.id.relayout_sole2)
      LinearLayout relayout_sole2;
      @BindView(R.id.tv_my_order_item_actual_price)
      TextView tv_my_order_item_actual_price;
      @BindView(R.id.et_my_order_item_actual_uint)
      EditText et_my_order_item_actual_uint;
      @BindView(R.id.tv_my_order_item_actual_uint)
      TextView tv_my_order_item_actual_uint;
      @BindView(R.id.tv_item_my_order_sper_name)
      TextView tv_item_my_order_sper_name;
      @BindView(R.id.tv_item_my_order_child_uint_distrie)
      TextView tv_item_my_order_child_uint_distrie;

      public ViewHolder(@NonNull View itemView) {
         super(itemView);
         // Binding runs once per holder; a missing or mistyped id throws here, when the holder is
         // created.
         ButterKnife.bind(this, itemView);
      }
   }

}
