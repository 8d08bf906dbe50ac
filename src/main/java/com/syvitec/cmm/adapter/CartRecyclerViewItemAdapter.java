/*
 * Shows one shop's cart as a list with a shop-name header at position 0, followed by one row per
 * goods bean. A row at position p shows bean p - 1. Tapping a row flips the bean's check flag and
 * tells the check-all listener; tapping the header or a goods image opens the shop or goods detail
 * screen. Changing a row's amount posts either a +/- step or the typed amount to the server
 * through OkHttp. Only after a reply that is not a refusal is the bean's count updated on the main
 * thread, all rows redrawn and the count listener told.
 */
package com.syvitec.cmm.adapter;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.BuyerShopActivity;
import com.syvitec.cmm.activity.GoodsDetailActivity;
import com.syvitec.cmm.bean.GoodsBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.NumberAddSubView;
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

public class CartRecyclerViewItemAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, start activities and read the current user for requests.
     */
    private Context context;
    private List<GoodsBean> goodsBeanList;
    private CartRecyclerViewItemAdapter.OnItemClickListener onItemClickListener;
    private CartRecyclerViewItemAdapter.OnGoodsCountChangeListener onGoodsCountChangeListener;
    private CartRecyclerViewItemAdapter.OnCheckAllChangeListener onCheckAllChangeListener;
    private List<Integer> goodsNumberList;
    /**
     * Applied to every goods row's amount control on bind; the setter redraws all rows.
     */
    private int addSubViewVisibility = View.VISIBLE;


    /**
     * Replaces the list as given and redraws everything; a null or empty list yields zero items.
     */
    public void setData(List<GoodsBean> goodsBeanList) {
        this.goodsBeanList = goodsBeanList;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the list passed in is used as is.
     */
    public CartRecyclerViewItemAdapter(Context context, List<GoodsBean> goodsBeanList) {
        this.context = context;
        this.goodsBeanList = goodsBeanList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 is the header, which getItemViewType returns only for position 0; every other
        // type gets a goods row.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_cart_shop_name_recyclerview, parent, false);
            return new CartRecyclerViewItemAdapter.ViewHolder(view);//这句初始化了adapter中定义的布局。
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_cart_recyclerview, parent, false);
            return new CartRecyclerViewItemAdapter.CartViewHolder(view);//这句初始化了adapter中定义的布局。
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header shows the name from the first bean, goodsBeanList.get(0), which is why
        // getItemCount reports nothing for an empty list.
        if (getItemViewType(position) == 1) {
            ViewHolder headHolder = (ViewHolder) holder;
            headHolder.tvItemChildCartShopName.setText(goodsBeanList.get(position).getLicenseName());
            headHolder.tvItemChildCartShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BuyerShopActivity.class);
                    // position is the captured bind position, which is 0 for the header, so the
                    // click opens the shop of the first bean.
                    intent.putExtra("user_id", goodsBeanList.get(position).getUserId());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == 2) {
            CartRecyclerViewItemAdapter.CartViewHolder goodsHolder = (CartRecyclerViewItemAdapter.CartViewHolder) holder;

            // Rows sit one behind the header: position 3 shows bean 2, and the last position,
            // size, shows bean size - 1.
            final GoodsBean goodsBean = goodsBeanList.get(position - 1);
            goodsHolder.tvCartItemMinNum.setText(String.valueOf(goodsBean.getMin_num()));
            goodsHolder.tvCartItemUnit.setText(String.format("/%s", goodsBean.getUnit()));
            goodsHolder.tvCartItemMinUnit.setText(String.format("%s起", goodsBean.getUnit()));
            goodsHolder.tvCartGoodName.setText(goodsBean.getGoodsName());
            goodsHolder.tvCartGoodPrice.setText(String.format("%s", goodsBean.getPrice()));
            GlideUtils.loadCircularBeadImage(goodsBean.getImage(), goodsHolder.ivCartGood);
            goodsHolder.cbCartGoodCheck.setChecked(goodsBean.isCheck());
            goodsHolder.cartNumberAddSubView.setContext(context);
            goodsHolder.cartNumberAddSubView.needCallback(true);
            // The value is adapter-wide, so setAddSubViewVisibility shows or hides the control on
            // every row at once.
            goodsHolder.cartNumberAddSubView.setVisibility(getAddSubViewVisibility());
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件
                    goodsBean.setCheck(!goodsBean.isCheck());
                    // The listener is told before the rebind; the adapter itself does not work out
                    // whether all beans are checked.
                    setCheckALL();
                    notifyItemChanged(position);
                    // The view argument passed is always null, and position includes the header.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position, null);
                }
            });

            goodsHolder.ivCartGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击图片查看详情
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goodsBean.getGoodsId());
                    // The cart always opens the detail screen with userType 1.
                    intent.putExtra("userType",1);
                    context.startActivity(intent);
                }
            });

            // Shows the bean's stored count, which changes only after the server accepts a change
            // in addCart.
            goodsHolder.cartNumberAddSubView.setAmount(goodsBean.getCount());
            goodsHolder.cartNumberAddSubView.setOnAmountChangeListener(new NumberAddSubView.OnAmountChangeListener() {
                @Override
                public void onAmountAdd(View view, int amount) {
                    //点击加
                    addCart(goodsBeanList.get(position - 1).getGoodsId(), amount, "+", goodsBean, goodsHolder.cartNumberAddSubView, null);
                }

                @Override
                public void onAmountSub(View view, int amount) {
                    //点击减
                    addCart(goodsBeanList.get(position - 1).getGoodsId(), amount, "-", goodsBean, goodsHolder.cartNumberAddSubView, null);
                }

                @Override
                public void onAmountChange(View view, int amount) {
                    // A typed amount goes through the input branch of addCart, which sends the
                    // absolute number rather than a step.
                    addCart(goodsBeanList.get(position - 1).getGoodsId(), amount, "input", goodsBean, goodsHolder.cartNumberAddSubView, null);
                }

            });

        }


    }

    /**
     * Redraws all rows so that rows already on screen pick up the new visibility.
     */
    public void setAddSubViewVisibility(int addSubViewVisibility) {
        this.addSubViewVisibility = addSubViewVisibility;
        notifyDataSetChanged();
    }
    public int getAddSubViewVisibility() {
        return addSubViewVisibility;
    }
    /**
     * 改变全选按钮的状态
     */
    private void setCheckALL() {

        if (onCheckAllChangeListener != null) {
            onCheckAllChangeListener.onCheckAllChange();
        }
    }

    public void setOnCheckAllChangeListener(CartRecyclerViewItemAdapter.OnCheckAllChangeListener onCheckAllChangeListener) {
        this.onCheckAllChangeListener = onCheckAllChangeListener;
    }


    @Override
    public int getItemViewType(int position) {
        // With one bean, positions 0 and 1 give types 1 and 2.
        if (position == 0) {
            return 1;
        }
        return 2;
    }
    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the header, which reads the first bean.
        return goodsBeanList == null || goodsBeanList.isEmpty() ? 0 : goodsBeanList.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnGoodsCountChangeListener(OnGoodsCountChangeListener onGoodsCountChangeListener) {
        this.onGoodsCountChangeListener = onGoodsCountChangeListener;
    }


    /**
     * Called after the server accepts a count change, once the bean's count has been updated.
     */
    public interface OnGoodsCountChangeListener {
        void OnAmountChange();
    }

    /**
     * 加减
     */
    private void addCart(int goods_id, int amount, String type, GoodsBean goodsBean, NumberAddSubView cartNumberAddSubView, Dialog dialog) {
        // The body always carries the user id and goods id. A "-" step adds type "-", input adds
        // num, and "+" adds neither, so a request with neither is the add step. amount is sent
        // only for input.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        map.put("goods_id", goods_id);
        if (type.equals("-")) {
            map.put("type", type);

        } else if (type.equals("input")) {
            map.put("num", amount);

        }
        // Input posts to the by-number endpoint and shows a network toast on failure; "+" and "-"
        // post to the add-cart endpoint.
        if (type.equals("input")) {
            String s = new Gson().toJson(map);
            Log.e("json", s);
            Call call = OkHttpUtil.getInstance().post(Constants.addCartForNumberUrl, s);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp runs callbacks on a background thread, so the toast is posted to the
                    // UI thread through the control's View.post.
                    cartNumberAddSubView.post(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网咯设置");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the background thread; its parsing and the view
                    // and bean updates are posted.
                    String json = response.body().string();
                    cartNumberAddSubView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An empty body gives a null bean and an unparsable body throws;
                                // both end in the catch below with a busy-server toast.
                                StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                // Only code -1 counts as a refusal; any other code is treated as
                                // success.
                                if (statusBean.getCode() == -1) {
                                    CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                } else {
                                    if (type.equals("+")) {
                                        goodsBean.setCount(goodsBean.getCount() + 1);
                                    } else {
                                        if (type.equals("-")) {
                                            goodsBean.setCount(goodsBean.getCount() - 1);
                                        } else {
                                            goodsBean.setCount(amount);
                                        }
                                    }
                                    // Redraws every row, so the rebind's setAmount shows the new
                                    // count.
                                    notifyDataSetChanged();

                                    if (onGoodsCountChangeListener != null) {
                                        // Called after the bean is updated, so a listener reading
                                        // the beans sees the new count.
                                        onGoodsCountChangeListener.OnAmountChange();
                                    }

                                }
                            } catch (Exception e) {
                                CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后重试");
                            }
                        }
                    });
                }
            });
        } else {
            String s = new Gson().toJson(map);
            Call call = OkHttpUtil.getInstance().post(Constants.addCartUrl, s);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the background thread as in the input branch; only its
                    // handling is posted.
                    String json = response.body().string();
                    cartNumberAddSubView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                if (statusBean.getCode() == -1) {
                                    CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                } else {
                                    // The local count mirrors what was sent. For example, a count
                                    // of 4 becomes 5 after an accepted "+", or 3 after an accepted
                                    // "-".
                                    if (type.equals("+")) {
                                        goodsBean.setCount(goodsBean.getCount() + 1);
                                    } else {
                                        if (type.equals("-")) {
                                            goodsBean.setCount(goodsBean.getCount() - 1);
                                        } else {
                                            goodsBean.setCount(amount);
                                            dialog.dismiss();
                                        }
                                    }
                                    notifyDataSetChanged();
                                    if (onGoodsCountChangeListener != null) {
                                        onGoodsCountChangeListener.OnAmountChange();
                                    }

                                }
                            } catch (Exception e) {
                                CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Goods row holder whose fields are filled by ButterKnife.bind in the constructor; they are
     * unset before that call.
     */
    static class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_cart_good_check)
        CheckBox cbCartGoodCheck;
        @BindView(R.id.iv_cart_good)
        ImageView ivCartGood;
        @BindView(R.id.tv_cart_good_name)
        TextView tvCartGoodName;
        @BindView(R.id.tv_cart_item_min_num)
        TextView tvCartItemMinNum;
        @BindView(R.id.tv_cart_item_min_unit)
        TextView tvCartItemMinUnit;
        @BindView(R.id.tv_cart_good_price)
        TextView tvCartGoodPrice;
        @BindView(R.id.tv_cart_item_unit)
        TextView tvCartItemUnit;
        @BindView(R.id.ll_cart_good_price)
        LinearLayout llCartGoodPrice;
        @BindView(R.id.cart_number_add_sub_view)
        NumberAddSubView cartNumberAddSubView;

        CartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder showing the shop name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_child_cart_shop_name)
        TextView tvItemChildCartShopName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called on each row tap, after the tapped bean's check flag has flipped.
     */
    public interface OnCheckAllChangeListener {

        void onCheckAllChange();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
