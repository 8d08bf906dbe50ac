/*
 * Shows a list of goods found by a search, each row with picture, name, price and unit. A tap
 * opens the goods detail screen, the seller's shop, or adds one unit to the cart.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder fills it from the shared data
 * list by position and attaches the three click listeners. The add-to-cart tap calls addCart,
 * which posts a JSON body asynchronously, then uses the row's view to get back to the UI thread
 * and show a toast for each outcome.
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
import android.widget.Button;
import android.widget.ImageView;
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
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecyclerViewAdapter.ViewHolder> {

    /**
     * The list that rows and click handlers read by position. The constructor stores the caller's
     * reference, so this adapter and its caller share one list.
     */
    private List<SearchGoodsBean.DataBean.ListBean> data;
    private Context context;

    public SearchRecyclerViewAdapter(Context context, List<SearchGoodsBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The shared row layout also carries an edit button. Here it is always hidden and the
        // add-to-cart icon always shown, and both are set on every bind because holders are reused
        // across rows.
        holder.btnItemSellerShopEdit.setVisibility(View.GONE);

        holder.ivItemSellerShopAddCart.setVisibility(View.VISIBLE);
        // The tap reads the goods id of the item at the position this holder was bound to.
        // holder.itemView is passed so the network reply can be posted back to the UI thread.
        holder.ivItemSellerShopAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart(data.get(position).getId(), holder.itemView);
            }
        });

        holder.ivItemSellerShopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the goods id as an int under the key "goods_id", packed
                // in a Bundle.
                bundle.putInt("goods_id", data.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.tv_item_child_cart_shop_onClik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BuyerShopActivity.class);

                // The shop screen gets the seller's user id as an int extra under "user_id".
                int user_id = data.get(position).getUser_id();
                intent.putExtra("user_id",user_id);
                context.startActivity(intent);
            }
        });

        GlideUtils.loadCircularBeadImage(data.get(position).getPicture(), holder.ivItemSellerShopImage);
        holder.tvItemSellerShopName.setText(data.get(position).getGoods_name());
        // The price is shown as the bare number from String.valueOf, with no currency sign. The
        // unit gets a leading slash: a unit of "kg" is shown as "/kg".
        holder.tvItemSellerShopPrice.setText(String.valueOf(data.get(position).getPrice()));
        holder.tvSellerShopUnit.setText("/" + data.get(position).getUnit());
    }

    /**
     * Builds the map {user_id, goods_id, type "+"}, taking user_id from the logged-in user
     * returned by UserInfoUtils, serialises it with Gson and posts it to Constants.addCartUrl.
     * OkHttp runs its callbacks off the main thread, so every toast below goes through view.post.
     */
    private void addCart(int goods_id, View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        map.put("goods_id", goods_id);
        map.put("type", "+");
        String json = new Gson().toJson(map);

        Call call = OkHttpUtil.getInstance().post(Constants.addCartUrl, json);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException, such as no connection, shows the network-error toast ("check
                // network settings").
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is parsed on the callback thread. code and statusBean are held in
                    // final locals so the posted runnable can read them. Code 0 shows success, -1
                    // shows the server's own message, and any other code (for example 2) shows a
                    // generic "add failed, retry" toast.
                    final StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                    final int code = statusBean.getCode();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                CustomToast.showToast(R.drawable.success, "添加成功");
                            } else if (code == -1) {
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            } else {
                                CustomToast.showToast(R.drawable.failure, "添加失败请重试");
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
    public int getItemCount() {
        Log.e("size", String.valueOf(data.size()));
        // data must be non-null here, since the count is taken straight from its size.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_seller_shop_image)
        ImageView ivItemSellerShopImage;
        @BindView(R.id.tv_item_seller_shop_name)
        TextView tvItemSellerShopName;
        @BindView(R.id.tv_item_child_cart_shop_onClik)
        TextView tv_item_child_cart_shop_onClik;
        @BindView(R.id.tv_item_seller_shop_price)
        TextView tvItemSellerShopPrice;
        @BindView(R.id.btn_item_seller_shop_edit)
        Button btnItemSellerShopEdit;
        @BindView(R.id.iv_item_seller_shop_add_cart)
        ImageView ivItemSellerShopAddCart;
        @BindView(R.id.tv_seller_shop_unit)
        TextView tvSellerShopUnit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
