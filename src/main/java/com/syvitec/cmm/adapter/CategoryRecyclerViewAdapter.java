/*
 * Lists the merchants of a HomeShopListBean in a RecyclerView, one row per entry of
 * getData().getList(), with each row showing its merchant_name. Tapping a row passes its position
 * to the registered OnItemClickListener. Tapping a row's add-cart image shows that row's corner
 * badge and posts an add-cart request for the entry's id with quantity 1. The OkHttp callback then
 * posts back onto the same holder's itemView to hide the badge or show a toast, so the holder
 * handed to addCart is the one updated when the reply arrives.
 */
package com.syvitec.cmm.adapter;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.HomeShopListBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CategoryRecyclerViewAdapter extends RecyclerView.Adapter<CategoryRecyclerViewAdapter.CategoryViewHolder> {
    /**
     * Held as given and read on every bind and count; getData() and its list are dereferenced with
     * no null checks, so both must be present before the adapter is attached.
     */
    private HomeShopListBean homeShopListBean;
    private Context context;
    /**
     * Row taps call this directly, so it has to be set through setOnItemClickListener before any
     * row can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public CategoryRecyclerViewAdapter(Context context, HomeShopListBean homeShopListBean) {
        this.context = context;
        this.homeShopListBean = homeShopListBean;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_width and layout_height from the item
        // layout are not applied as RecyclerView layout params.
        View view = View.inflate(context, R.layout.item_category_recyclerview, null);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The adapter position indexes straight into the merchant list, the same list whose size
        // getItemCount returns, so positions 0 to size-1 are always in range.
        HomeShopListBean.DataBean.ListBean listBean = homeShopListBean.getData().getList().get(position);
        holder.tvCategoryRecyclerviewItemName.setText(listBean.getMerchant_name());
        // Each bind replaces the listener, so a recycled holder reports the position it was last
        // bound to, not its first one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        // The list entry is looked up again at tap time using the position captured at bind, so
        // its id comes from whatever the list holds at that index when tapped.
        holder.ivCategoryRecyclerviewItemAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The corner badge appears as soon as the button is tapped, before the request
                // finishes; it goes again if the item was not added.
                holder.tvCategoryRecyclerviewItemCartCorner.setVisibility(View.VISIBLE);
                //点击添加购物车
                addCart(homeShopListBean.getData().getList().get(position).getId(), holder);
            }
        });

    }

    private void addCart(int goods_id, CategoryViewHolder holder) {
        // Values are spliced in unquoted, so for user 5 and goods 12 the body is
        // {"user_id":5,"goods_id":12,"num":1}; the quantity is always 1 per tap.
        String json = "{\"user_id\":" + UserInfoUtils.getUser(context).getUser_id() + ",\"goods_id\":" + goods_id + ",\"num\":1}";
        // Logs the request body at error level under the tag "f".
        Log.e("f", json);
        OkHttpUtil.getInstance().post(Constants.addCartUrl, json).enqueue(new Callback() {
            // A failed request hides the badge again and asks the user to retry.
            @Override
            public void onFailure(Call call, IOException e) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.tvCategoryRecyclerviewItemCartCorner.setVisibility(View.GONE);
                        CustomToast.showToast(R.drawable.failure, "网络异常请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls back off the main thread, so the toast is posted to the item view.
                // Code 0 means the item was added, -1 shows the server's own message, any other
                // code or an unreadable body is a failure.
                String json = response.body().string();
                try {
                    // Gson returns null for an empty body, and requireNonNull turns that into an
                    // exception, so an empty reply reaches the catch branch just like malformed
                    // JSON.
                    final StatusBean statusBean = Objects.requireNonNull(new Gson().fromJson(json, StatusBean.class));
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (statusBean.getCode() == 0) {
                                CustomToast.showToast(R.drawable.success, "添加成功");
                            } else if (statusBean.getCode() == -1) {
                                holder.tvCategoryRecyclerviewItemCartCorner.setVisibility(View.GONE);
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            } else {
                                holder.tvCategoryRecyclerviewItemCartCorner.setVisibility(View.GONE);
                                CustomToast.showToast(R.drawable.failure, "添加失败");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any parse failure hides the badge again and shows the server-busy toast,
                    // also posted to the item view because this still runs on the OkHttp thread.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.tvCategoryRecyclerviewItemCartCorner.setVisibility(View.GONE);
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the merchant list size, so an empty list shows no rows.
        return homeShopListBean.getData().getList().size();
    }

    /**
     * Looks up each row view once by id when the holder is created; binding here sets only the
     * name text, the add-cart click and the corner badge.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCategoryRecyclerviewItem;
        TextView tvCategoryRecyclerviewItemName, tvCategoryRecyclerviewItemGoodPrice, tvCategoryRecyclerviewItemGoodsName;
        ImageView ivCategoryRecyclerviewItemAddCart;
        TextView tvCategoryRecyclerviewItemCartCorner;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ivCategoryRecyclerviewItem = itemView.findViewById(R.id.iv_category_recyclerview_item);
            tvCategoryRecyclerviewItemName = itemView.findViewById(R.id.tv_category_recyclerview_item_name);
            tvCategoryRecyclerviewItemGoodPrice = itemView.findViewById(R.id.tv_category_recyclerview_item_good_price);
            ivCategoryRecyclerviewItemAddCart = itemView.findViewById(R.id.iv_category_recyclerview_item_add_cart);
            tvCategoryRecyclerviewItemCartCorner = itemView.findViewById(R.id.tv_category_recyclerview_item_cart_corner);
            tvCategoryRecyclerviewItemGoodsName = itemView.findViewById(R.id.tv_category_recyclerview_item_goods_name);
        }
    }

    /**
     * Replaces any earlier listener; only one listener is kept.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
