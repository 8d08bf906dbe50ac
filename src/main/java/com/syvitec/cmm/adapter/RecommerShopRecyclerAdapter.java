/*
 * Shows recommended goods as a RecyclerView list and lets the user open a product, open the
 * seller's shop, or add the product to the cart. The adapter keeps a reference to the list handed
 * to its constructor rather than copying it, so the caller's list is the data source.
 * onBindViewHolder fills each row and attaches click listeners that read the list at the position
 * given at bind time. The cart icon calls addCart, which posts a JSON request through OkHttpUtil
 * and reports the outcome as a toast on the UI thread.
 */
package com.syvitec.cmm.adapter;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.syvitec.cmm.bean.RecommenBean;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RecommerShopRecyclerAdapter extends RecyclerView.Adapter<RecommerShopRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing data shared with the caller; getItemCount and every bind read it directly.
     */
    private List<RecommenBean.DataBean.ListBean> list;

    public RecommerShopRecyclerAdapter(Context context, List<RecommenBean.DataBean.ListBean> listBeanList) {
        this.context = context;
        this.list = listBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The unit is shown after a slash, so unit "kg" gives "/kg" next to the price.
        holder.tvSellerShopUnit.setText((String.format("/%s", list.get(position).getUnit())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("goods_id", list.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        GlideUtils.loadCircularBeadImage(list.get(position).getPicture(), holder.ivItemSellerShopImage);
        // The spec type is added in brackets only when one exists. Combined text longer than 9
        // characters is cut to its first 10 and followed by an ellipsis. For example, name
        // "ABCDEFGH" with spec "kg" gives "ABCDEFGH(kg)", which is 12 characters, so the row shows
        // "ABCDEFGH(k……".
        if (list.get(position).getSpec_type_name().equals("")) {
            holder.tvItemSellerShopName.setText(list.get(position).getGoods_name());
        } else if ((list.get(position).getGoods_name() + "(" + list.get(position).getSpec_type_name() + ")").length() > 9) {
            holder.tvItemSellerShopName.setText((list.get(position).getGoods_name() + "(" + list.get(position).getSpec_type_name() + ")").substring(0, 10) + "……");
        } else {
            holder.tvItemSellerShopName.setText(list.get(position).getGoods_name() + "(" + list.get(position).getSpec_type_name() + ")");
        }
        holder.tvItemSellerShopPrice.setText(String.valueOf(list.get(position).getPrice()));
        // The edit button is hidden and the cart icon shown on every bind, so a recycled row never
        // keeps a different visibility state.
        holder.btnItemSellerShopEdit.setVisibility(View.GONE);
        holder.ivItemSellerShopAddCart.setVisibility(View.VISIBLE);
        holder.ivItemSellerShopAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's root view is passed so the network callback has a view to post its
                // toasts through.
                addCart(list.get(position).getId(), holder.itemView);
            }
        });

        holder.tv_item_child_cart_shop_onClik.setText(String.valueOf(list.get(position).getMerchant_name()));
        holder.tv_item_child_cart_shop_onClik.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuyerShopActivity.class);
                int user_id = list.get(position).getUser_id();
                intent.putExtra("user_id", user_id);
                context.startActivity(intent);
            }
        }));
    }


    /**
     * Asks the server to add the given goods to the cart of the user read from UserInfoUtils. The
     * body is a JSON object with user_id, goods_id and type "+". The request runs asynchronously,
     * so this method returns before any result arrives and the toast appears later.
     */
    private void addCart(int goods_id, View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        params.put("goods_id", goods_id);
        params.put("type", "+");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Call call = OkHttpUtil.getInstance().post(Constants.addCartUrl, json);

        // OkHttp calls back on a background thread, so every branch posts its toast to the UI
        // thread through the row view.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                    Gson gson = new Gson();
                    // An empty body makes Gson return null, which requireNonNull turns into an
                    // exception. That case, malformed JSON and a failed body read all end in the
                    // catch below and show the server-busy toast.
                    final StatusBean statusBean = Objects.requireNonNull(gson.fromJson(response.body().string(), StatusBean.class));
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 shows the success toast, -1 shows the server's own message,
                            // and any other code shows a generic retry message.
                            if (statusBean.getCode() == 0) {
                                CustomToast.showToast(R.drawable.success, "添加成功");
                            } else if (statusBean.getCode() == -1) {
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
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_seller_shop_image)
        ImageView ivItemSellerShopImage;
        @BindView(R.id.tv_item_seller_shop_name)
        TextView tvItemSellerShopName;
        @BindView(R.id.tv_item_seller_shop_price)
        TextView tvItemSellerShopPrice;
        @BindView(R.id.tv_seller_shop_unit)
        TextView tvSellerShopUnit;
        @BindView(R.id.btn_item_seller_shop_edit)
        Button btnItemSellerShopEdit;
        @BindView(R.id.iv_item_seller_shop_add_cart)
        ImageView ivItemSellerShopAddCart;
        @BindView(R.id.tv_item_child_cart_shop_onClik)
        TextView tv_item_child_cart_shop_onClik;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
