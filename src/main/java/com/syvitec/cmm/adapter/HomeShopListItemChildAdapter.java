/*
 * Shows a list of goods in a RecyclerView followed by one extra footer row. getItemCount reports
 * the list size plus one, and getItemViewType gives type 1 inside the list and 2 for the trailing
 * slot. onCreateViewHolder picks the goods row or footer layout from that type. onBindViewHolder
 * fills a goods row from the list entry at its position and wires three click targets. The
 * add-to-cart icon posts to the cart endpoint through addCart, the image opens the goods detail
 * screen, and the merchant name opens the seller's shop.
 */
package com.syvitec.cmm.adapter;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.BuyerShopActivity;
import com.syvitec.cmm.activity.GoodsDetailActivity;
import com.syvitec.cmm.bean.SearchGoodsBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.MyApplication;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeShopListItemChildAdapter extends RecyclerView.Adapter {
    /**
     * Held by the reference passed in, so changes the caller makes to this list show up at the
     * next bind. getItemViewType and onBindViewHolder index it directly.
     */
    private List<SearchGoodsBean.DataBean.ListBean> goodsList2;
    private Context context;

    public HomeShopListItemChildAdapter(Context context, List<SearchGoodsBean.DataBean.ListBean> goodsList2) {
        this.context = context;
        this.goodsList2 = goodsList2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for positions inside the list. Any other type, which
        // is 2 for the slot after the last entry, gets the footer layout.
        if (viewType == 1) {
            return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_selo, parent, false));
        } else {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_shop_list_child_foot, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only goods rows are filled. The footer holder takes the else branch and needs nothing.
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder viewHolder = ((ChildViewHolder) holder);
            viewHolder.tvItemHomeShopListChildName.setText(goodsList2.get(position).getGoods_name());
            GlideUtils.loadCircularBeadImage(goodsList2.get(position).getPicture(), viewHolder.ivItemHomeShopListChildImage);
            // The price is shown in its plain String.valueOf form, with no fixed number of
            // decimals.
            viewHolder.tvItemHomeShopListChildPrice.setText(String.valueOf(goodsList2.get(position).getPrice()));
            // The unit gets a leading slash, so a unit "kg" is shown as "/kg" next to the price.
            viewHolder.tvItemHomeShopListChildUnit.setText(String.format("/%s", goodsList2.get(position).getUnit()));
            viewHolder.tv_ItemHomeShopList_Conte.setText(String.valueOf(goodsList2.get(position).getContent()));
            viewHolder.tv_item_child_cart_shop_name.setText(String.valueOf(goodsList2.get(position).getMerchant_name()));
            // equals is called on getUnit(), so an entry with a null unit throws here. When the
            // unit is "斤", the approximate per-斤 hint is hidden because it would repeat the row's
            // own unit.
            if(goodsList2.get(position).getUnit().equals("斤")){
                viewHolder.tv_item_unit_dister.setVisibility(View.GONE);
            }else {
                viewHolder.tv_item_unit_dister.setVisibility(View.VISIBLE);
               // For any other unit, price divided by unit_describe gives the per-斤 figure. For
               // example, price 30 with unit_describe 5 gives 6.0, which is shown as "(约6.00/斤)".
               double data= goodsList2.get(position).getPrice()/goodsList2.get(position).getUnit_describe();
                // The pattern "#0.00" always prints at least one integer digit and exactly two
                // decimals, for example 0.5 becomes "0.50".
                DecimalFormat df=new DecimalFormat("#0.00");
                String price=df.format(data);
                viewHolder.tv_item_unit_dister.setText("(约"+price+"/斤)");
            }
            // Listeners are set again on every bind and replace those left by a recycled holder.
            // Each one reads goodsList2 at the position passed to this bind when it is clicked.
            viewHolder.ivItemHomeShopListChildAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon itself is passed to addCart so that the network callbacks can post
                    // their toasts through it onto the UI thread.
                    addCart(goodsList2.get(position).getId(), viewHolder.ivItemHomeShopListChildAddCart);
                }
            });
            viewHolder.iv_item_home_shop_list_child_brangre_wheit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the goods id and a fixed userType of 1 in a
                    // Bundle of extras.
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("goods_id",goodsList2.get(position).getId());
                    bundle.putInt("userType", 1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // The merchant name is shown here as well as in tv_item_child_cart_shop_name, and this
            // label is the tap target for opening the shop.
            viewHolder.tv_item_child_cart_shop_onClik.setText(goodsList2.get(position).getMerchant_name());
            viewHolder.tv_item_child_cart_shop_onClik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop screen is opened with the owning user's id as an int extra named
                    // "user_id".
                    Intent intent=new Intent(context,BuyerShopActivity.class);
                   int user_id= goodsList2.get(position).getUser_id();
                    intent.putExtra("user_id",user_id);
                    context.startActivity(intent);
                }
            });
        } else {
            FootViewHolder footViewHolder = ((FootViewHolder) holder);
        }
    }

    /**
     * Builds a JSON body holding the logged-in user's id and the goods id, then posts it
     * asynchronously with enqueue. OkHttp runs enqueue callbacks off the main thread, so every
     * toast below is wrapped in view.post to run on the UI thread.
     */
    private void addCart(int goods_id, View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        map.put("goods_id", goods_id);
        String json = new Gson().toJson(map);
        Log.e("json", json);
        OkHttpUtil.getInstance().post(Constants.addCartUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, such as no connection, shows a fixed network-error toast.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.failure, "网络异常请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string, which consumes the response stream.
                String json = response.body().string();
                try {
                    // requireNonNull turns a null parse result into an exception. That case then
                    // falls into the same catch as malformed JSON and shows the server-busy toast.
                    final StatusBean statusBean = Objects.requireNonNull(new Gson().fromJson(json, StatusBean.class));
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Status code -1 shows the server's own message, 0 shows success, and
                            // any other code shows a generic failure.
                            if (statusBean.getCode() == -1) {
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            } else if (statusBean.getCode() == 0) {
                                CustomToast.showToast(R.drawable.success, "添加成功");
                            } else {
                                CustomToast.showToast(R.drawable.failure, "添加失败");
                            }
                        }
                    });
                } catch (Exception e) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the list size are goods rows. The single position equal to the size is
        // the footer, for example position 3 in a list of three goods.
        if (position < goodsList2.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows and no footer. A non-null list always adds the footer, so
        // an empty list shows one row and three goods show four.
        return goodsList2 == null ? 0 : goodsList2.size()+1;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the ids in their annotations.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_child_cart_shop_name)
        TextView tv_item_child_cart_shop_name;
        @BindView(R.id.iv_item_home_shop_list_child_image)
        ImageView ivItemHomeShopListChildImage;
        @BindView(R.id.tv_item_home_shop_list_child_name)
        TextView tvItemHomeShopListChildName;
        @BindView(R.id.tv_item_home_shop_list_child_price)
        TextView tvItemHomeShopListChildPrice;
        @BindView(R.id.tv_item_home_shop_list_child_unit)
        TextView tvItemHomeShopListChildUnit;
        @BindView(R.id.iv_item_home_shop_list_child_add_cart)
        ImageView ivItemHomeShopListChildAddCart;
        @BindView(R.id.tv_ItemHomeShopList_Conte)
        TextView tv_ItemHomeShopList_Conte;
        @BindView(R.id.tv_item_child_cart_shop_onClik)
        TextView tv_item_child_cart_shop_onClik;
        @BindView(R.id.iv_item_home_shop_list_child_brangre_wheit)
        ImageView iv_item_home_shop_list_child_brangre_wheit;
        @BindView(R.id.tv_item_unit_dister)
        TextView tv_item_unit_dister;
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Replaces the row's layout params with wrap-content LinearLayout params carrying a 10
            // dp right margin. This discards whatever params the inflated layout had.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DimensionsUtils.dp2px(MyApplication.getContext(), 10);
            view.setLayoutParams(layoutParams);
        }
    }

   /**
    * Holds the footer view only. onBindViewHolder sets nothing on it.
    */
   static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
