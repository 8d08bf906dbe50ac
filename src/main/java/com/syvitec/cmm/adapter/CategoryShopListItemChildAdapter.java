/*
 * Shows one shop's goods in a horizontal strip: one row per GoodsList2Bean with its rounded image,
 * name, price and "/unit", then a single trailing foot row. getItemViewType returns 1 for goods
 * and 2 for the foot, and onCreateViewHolder chooses the holder class from that type, which
 * onBindViewHolder later tells apart with instanceof. Tapping a goods image opens
 * GoodsDetailActivity with its goods_id, and tapping its add-cart image posts user_id and goods_id
 * as JSON, reporting the reply as a toast posted on that image view. Tapping the foot opens
 * BuyerShopActivity for the user_id of the first goods.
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
import com.syvitec.cmm.bean.HomeShopListBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.MyApplication;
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

public class CategoryShopListItemChildAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount treats null like an empty list, so no row and no foot are shown
     * and nothing indexes it.
     */
    private List<HomeShopListBean.DataBean.ListBean.GoodsList2Bean> goodsList2;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CategoryShopListItemChildAdapter(Context context, List<HomeShopListBean.DataBean.ListBean.GoodsList2Bean> goodsList2) {
        this.context = context;
        this.goodsList2 = goodsList2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gives a goods row; any other type gives the foot. Both are inflated against the
        // parent without attaching, so the RecyclerView adds them itself.
        if (viewType == 1) {
            return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_selo, parent, false));
        } else {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_shop_list_child_foot, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Decided by holder class, which matches the type chosen in getItemViewType for the same
        // position.
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;

            viewHolder.tvItemHomeShopListChildName.setText(goodsList2.get(position).getGoods_name());

            GlideUtils.loadCircularBeadImage(goodsList2.get(position).getPicture(), viewHolder.ivItemHomeShopListChildImage);
            viewHolder.tvItemHomeShopListChildPrice.setText(String.valueOf(goodsList2.get(position).getPrice()));
            // A unit of "kg" is shown as "/kg" next to the price.
            viewHolder.tvItemHomeShopListChildUnit.setText(String.format("/%s", goodsList2.get(position).getUnit()));
            viewHolder.ivItemHomeShopListChildAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at tap time with the position captured at bind; the image
                    // view is passed so the reply can be posted back to the UI thread through it.
                    addCart(goodsList2.get(position).getId(), viewHolder.ivItemHomeShopListChildAddCart);
                }
            });
            viewHolder.ivItemHomeShopListChildImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The goods id is passed in a bundle under the key "goods_id".
                    bundle.putInt("goods_id", goodsList2.get(position).getId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else {
            FootViewHolder viewHolder = (FootViewHolder) holder;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BuyerShopActivity.class);
                    // The shop is identified through the first goods item; the foot row only
                    // exists when the list is non-empty, so index 0 is always present here.
                    int user_id = goodsList2.get(0).getUser_id();
                    intent.putExtra("user_id", user_id);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void addCart(int goods_id, View view) {
        // Gson serialises this map, so the body holds only user_id and goods_id with no quantity
        // field; key order follows HashMap iteration.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        map.put("goods_id", goods_id);
        String json = new Gson().toJson(map);
        // Logs the request body at error level under the tag "json".
        Log.e("json", json);
        OkHttpUtil.getInstance().post(Constants.addCartUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread, so the toast is posted to the add-cart
                // view.
                view.post(new Runnable() {
                    @Override
                    public void run() {

                        CustomToast.showToast(R.drawable.failure, "网络异常请重试");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                StatusBean statusBean;
                try {
                    // An empty body makes Gson return null, and requireNonNull sends that case to
                    // the catch branch together with malformed JSON.
                    statusBean = Objects.requireNonNull(new Gson().fromJson(json, StatusBean.class));
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Code -1 shows the server's own message, 0 reports success, and any
                            // other code shows a generic failure.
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
                    // Any parse failure shows the server-busy toast instead.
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
        // With 3 goods, positions 0 to 2 are type 1 and position 3, the extra slot from
        // getItemCount, is type 2.
        if (position < goodsList2.size())
            return 1;
        else
            return 2;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing. Otherwise there is one slot more than the goods
        // count, as the trailing slot needs a first goods item to name the shop.
        return goodsList2 == null || goodsList2.isEmpty() ? 0 : goodsList2.size() + 1;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and are null before that call.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder {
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

        @BindView(R.id.tv_item_unit_dister)
        TextView tvItemUnitDister;

        public ChildViewHolder(View itemView) {
            super(itemView);
            //绑定
            ButterKnife.bind(this, itemView);
            // Replaces whatever params the inflated row had with wrap_content LinearLayout params
            // plus a right margin of 10 dp converted to pixels, which spaces the goods apart.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DimensionsUtils.dp2px(MyApplication.getContext(), 10.0);
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds no views; its click handler is set on the whole item view when bound.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives an adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
