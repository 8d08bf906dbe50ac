/*
 * Shows a list of deal goods as rows with image, name, price and unit, and lets the user open the
 * goods detail, open the seller's shop, or add one unit to the cart. onCreateViewHolder inflates
 * item_seller_shop, and onBindViewHolder fills a row from list entry i and attaches three click
 * listeners. The add-cart icon calls addCart, which posts JSON through OkHttp without blocking.
 * The reply arrives on a background thread and is passed back to the UI thread with view.post to
 * show a toast. The list is held by reference and never replaced, so callers that change it must
 * notify the adapter themselves.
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
import com.syvitec.cmm.bean.Banner_Bean;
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

public class OnSeloShopRecyclerAdapter extends RecyclerView.Adapter<OnSeloShopRecyclerAdapter.ViewHolder> {
    /**
     * Shared with the caller; getItemCount and every listener read it at the time they run, not at
     * bind time.
     */
    private List<Banner_Bean.DataBean.TodayDealBean.ListBean> list;
    private Context     context;

    public OnSeloShopRecyclerAdapter( Context context, List<Banner_Bean.DataBean.TodayDealBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_shop, viewGroup, false);
        return new ViewHolder(view);
    }
    //绑定数据和view
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The unit gets a leading slash so it reads after the price, e.g. unit "kg" shows "/kg".
        viewHolder.tvSellerShopUnit.setText(String.format("/%s", list.get(i).getUnit()));
        viewHolder.tv_item_child_cart_shop_onClik.setText(String.valueOf(list.get(i).getMerchant_name()));
        // Listeners capture the bind position i, and each rebind of a recycled holder replaces
        // them, so a click acts on the entry last bound to that row.
        viewHolder.tv_item_child_cart_shop_onClik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, BuyerShopActivity.class);
                // The seller's id is passed as an int extra under "user_id".
                int user_id=list.get(i).getUser_id();
                intent.putExtra("user_id",user_id);
                context.startActivity(intent);
            }
        });
        
        // Tapping anywhere else on the row opens the goods detail, with goods_id and userType 1
        // packed in a Bundle.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override 
           public void onClick(View v) {
               Intent intent = new Intent(context,GoodsDetailActivity.class);
               Bundle bundle = new Bundle();
               int goods_id=list.get(i).getId();
               bundle.putInt("goods_id",goods_id);
               bundle.putInt("userType", 1);
               intent.putExtras(bundle);
               context.startActivity(intent);
           }
       });

        GlideUtils.loadCircularBeadImage(list.get(i).getPicture(),viewHolder.ivItemSellerShopImage);
        // An empty spec name shows the bare goods name, with no empty "()".
        if (list.get(i).getSpec_type_name().equals("")){
            viewHolder.tvItemSellerShopName.setText(list.get(i).getGoods_name());
        }else {
            // Names with a spec longer than 12 characters keep the first 10 plus "……", e.g.
            // "Apple(Red Fuji)" (15 chars) becomes "Apple(Red ……". Results of 11 or 12 characters
            // are shown whole.
            if ((list.get(i).getGoods_name()+"("+list.get(i).getSpec_type_name()+")").length()>12){
                viewHolder.tvItemSellerShopName.setText((list.get(i).getGoods_name()+"("+list.get(i).getSpec_type_name()+")").substring(0,10)+"……");
            }else {
                viewHolder.tvItemSellerShopName.setText(list.get(i).getGoods_name()+"("+list.get(i).getSpec_type_name()+")");
            }

        }
        viewHolder.tvItemSellerShopPrice.setText(String.valueOf(list.get(i).getPrice()));


        // Both visibilities are set on every bind because holders are reused; this list never
        // offers the edit button.
        viewHolder.btnItemSellerShopEdit.setVisibility(View.GONE);
        viewHolder.ivItemSellerShopAddCart.setVisibility(View.VISIBLE);

        //添加购物车回调
        viewHolder.ivItemSellerShopAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view is passed so the network callbacks have a view to post UI work to.
                addCart(list.get(i).getId(), viewHolder.itemView);
            }
        });
    }

    //添加购物车
    private void addCart(int goods_id, View view) {
        // Request body fields: the logged-in user's id, the goods id, and type "+", sent as one
        // JSON object.
        Map<String ,Object> map = new HashMap<>();
        map.put("user_id",UserInfoUtils.getUser(context).getUser_id());
        map.put("goods_id",goods_id);
        map.put("type","+");
        String json = new Gson().toJson(map);
        // post only builds the Call; nothing is sent until enqueue.
        Call call = OkHttpUtil.getInstance().post(Constants.addCartUrl, json);

        // OkHttp runs these callbacks on a background thread, so every toast below is posted to
        // the view's UI thread.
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
                    // Gson returns null for an empty body, and requireNonNull turns that into an
                    // exception, so both a malformed and an empty reply reach the catch below.
                    StatusBean statusBean = Objects.requireNonNull(new Gson().fromJson(response.body().string(), StatusBean.class));
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 means added, and -1 shows the server's own message. Any other
                            // code gets a generic retry message.
                            if (statusBean.getCode() == 0) {
                                CustomToast.showToast(R.drawable.success, "添加成功");
                            }else if (statusBean.getCode() == -1){
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            }else {
                                CustomToast.showToast(R.drawable.failure, "添加失败请重试");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure reading or parsing the reply shows the server-busy toast instead
                    // of crashing the callback thread.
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

    /**
     * The fields are package-private because the generated _ViewBinding class assigns them
     * directly.
     */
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
            // Fills the @BindView fields through OnSeloShopRecyclerAdapter$ViewHolder_ViewBinding;
            // a missing id throws here, at holder creation.
            ButterKnife.bind(this, itemView);
        }
    }

}
