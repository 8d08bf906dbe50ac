/*
 * Shows a shopping cart as one nested list per shop, followed by a single footer row that carries
 * select-all, the total price and either a settle button or a delete button. Every shop row gets
 * its own CartRecyclerViewItemAdapter. Changes to a check mark, a count or a shop's select-all in
 * that item adapter call notifyDataSetChanged here, so the footer recomputes its total and check
 * state. The GoodsBean check flags in shopList are the shared state that all of this reads.
 * Settling starts CreateOrderActivity with the checked ids and counts, and deleting posts the
 * checked ids to the server and reports success through OnDeleteListener.
 */
package com.syvitec.cmm.adapter;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.BuyerMainActivity;
import com.syvitec.cmm.activity.CreateOrderActivity;
import com.syvitec.cmm.bean.GoodsBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CartRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * A value of 0 shows the settle bar with the total and the settle button and hides delete; any
     * other value hides the bar and shows only the delete button.
     */
    private int visible;
    /**
     * One inner list per shop; each becomes one nested row, and the footer reads every item across
     * all of them.
     */
    private List<List<GoodsBean>> shopList;
    private List<GoodsBean> goodsBeanList;
    private OnDeleteListener onDeleteListener;
    /**
     * Item adapter created by the most recent shop-row bind, so setAddSubVisibility reaches only
     * this one directly; the other rows pick up addSubVisibility when notifyDataSetChanged rebinds
     * them.
     */
    private CartRecyclerViewItemAdapter adapter;
    /**
     * Filled by settleAccount and deleteGoods with the ids of checked goods; in settleAccount
     * index i matches index i of goodsNumberList.
     */
    private ArrayList<Integer> goodsIdList;
    private ArrayList<Integer> goodsNumberList;
    private int addSubVisibility = View.VISIBLE;

    public CartRecyclerViewAdapter(Context context, List<List<GoodsBean>> shopList) {
        this.context = context;
        this.shopList = shopList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is a shop row and any other type the footer, matching getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart_settle_account, parent, false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ViewHolder holder1 = (ViewHolder) holder;
            // Every bind builds a fresh layout manager and item adapter for the shop at this
            // position, so a rebind always reflects the current shopList contents.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder1.recyclerviewItemCartShop.setLayoutManager(linearLayoutManager);
            adapter = new CartRecyclerViewItemAdapter(context, shopList.get(position));
            adapter.setAddSubViewVisibility(addSubVisibility);
            holder1.recyclerviewItemCartShop.setAdapter(adapter);
            // The three listeners all refresh the whole outer list, which is what keeps the
            // footer's total and select-all box in step with edits made inside a shop row.
            adapter.setOnItemClickListener(new CartRecyclerViewItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View itemView) {
                    CartRecyclerViewAdapter.this.notifyDataSetChanged();
                }
            });
            adapter.setOnCheckAllChangeListener(new CartRecyclerViewItemAdapter.OnCheckAllChangeListener() {
                @Override
                public void onCheckAllChange() {
                    CartRecyclerViewAdapter.this.notifyDataSetChanged();
                }
            });
            adapter.setOnGoodsCountChangeListener(new CartRecyclerViewItemAdapter.OnGoodsCountChangeListener() {
                @Override
                public void OnAmountChange() {
                    CartRecyclerViewAdapter.this.notifyDataSetChanged();
                }
            });
            // 关闭默认动画
            ((SimpleItemAnimator) holder1.recyclerviewItemCartShop.getItemAnimator()).setSupportsChangeAnimations(false);
        } else if (getItemViewType(position) == 2) {
            FootViewHolder holder2 = (FootViewHolder) holder;
            // The state is set before the listener is attached, and the listener is a click
            // listener rather than a checked-change listener, so this programmatic setChecked
            // never triggers switchCheckAllStatus.
            holder2.cbCartSettleAccountCheckAll.setChecked(isCheckAll());
            holder2.cbCartSettleAccountCheckAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchCheckAllStatus();
                }
            });
            if (visible == 0) {
                holder2.rlCartSettleAccount.setVisibility(View.VISIBLE);
                holder2.btnCartDelete.setVisibility(View.GONE);
            } else{
                holder2.rlCartSettleAccount.setVisibility(View.GONE);
                holder2.btnCartDelete.setVisibility(View.VISIBLE);
            }
            // For example, a total of 37.8 is shown with a leading yuan sign; doubleValue drops
            // the trailing zero of the two-place scale.
            holder2.tvCartTotalPrice.setText("¥" + getTotalPrice());
            holder2.btnCartDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteGoods(holder2.btnCartDelete);
                }
            });
            holder2.btnCartSettleAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settleAccount();
                }
            });
        }
    }

    // 是否全选
    private boolean isCheckAll() {
        // Returns true only on reaching the last item of the last shop with every item checked so
        // far; an empty shopList returns false.
        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).size(); j++) {
                if (!shopList.get(i).get(j).isCheck()) return false;
                if (i == shopList.size() - 1 && j == shopList.get(shopList.size() - 1).size() - 1) return true;
            }
        }
        return false;
    }

    /**
     * Sums price times count for every checked item with BigDecimal and rounds half-up to two
     * places, e.g. 12.5×3 plus 0.1×3 gives 37.5 + 0.3 = 37.80, returned as 37.8.
     */
    public double getTotalPrice() {
        BigDecimal totalPrice = new BigDecimal(0);
        BigDecimal itemTotalPrice = new BigDecimal(0);

        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).size(); j++) {
                if (shopList.get(i).get(j).isCheck()) {
                    double price = shopList.get(i).get(j).getPrice();
                    int number = shopList.get(i).get(j).getCount();
                    // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 is added
                    // as exactly 0.1 rather than its binary approximation.
                    itemTotalPrice = itemTotalPrice.add(BigDecimal.valueOf(price)
                            .multiply(BigDecimal.valueOf(number)));
                }
            }
        }
        return totalPrice.add(itemTotalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 结算订单
    private void settleAccount() {
        // 选中要结算的商品
        goodsIdList = new ArrayList<>();
        goodsNumberList = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).size(); j++) {
                if (shopList.get(i).get(j).isCheck()) {
                    // Ids and counts are appended in the same order, so the two extras form
                    // parallel lists.
                    goodsIdList.add(shopList.get(i).get(j).getGoodsId());
                    goodsNumberList.add(shopList.get(i).get(j).getCount());
                }
            }
        }
        // checkInput shows a failure toast and stops here when nothing is checked.
        if (checkInput(goodsIdList)) {
            Intent intent = new Intent(context, CreateOrderActivity.class);
            for (int i = 0; i < shopList.size(); i++) {
                for (int j = 0; j < shopList.get(i).size(); j++) {
                    if (shopList.get(i).get(j).isCheck()) {
                    }
                }
            }
            intent.putIntegerArrayListExtra("goods_number", goodsNumberList);
            intent.putIntegerArrayListExtra("goods_ids", goodsIdList);
            ((BuyerMainActivity) context).startActivityForResult(intent, 1);
        }
    }

    // 验证
    private boolean checkInput(ArrayList<Integer> goodsIdList) {
        if (goodsIdList.size() == 0) {
            CustomToast.showToast(R.drawable.failure, "请勾选要结算的商品");
            return false;
        }
        return true;
    }

    // 删除商品
    private void deleteGoods(View view) {
        // Collects the ids of every checked item across all shops for one delete request.
        goodsIdList = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).size(); j++) {
                GoodsBean goodsBean = shopList.get(i).get(j);
                if (goodsBean.isCheck()) {
                    goodsIdList.add(goodsBean.getGoodsId());
                }
            }
        }

        // The body is JSON with user_id and the goods_id array.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        map.put("goods_id", goodsIdList);
        String url = Constants.deleteCartUrl;
        // OkHttp runs these callbacks off the main thread, so both branches hop back to the UI
        // thread through view.post before showing toasts or notifying the listener.
        OkHttpUtil.getInstance().post(url, new Gson().toJson(map)).enqueue(new Callback() {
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
                final String json = response.body().string();
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                            // Code 0 means the delete succeeded; otherwise the server's message is
                            // shown, and any parse failure falls into the generic busy toast
                            // below.
                            if (statusBean.getCode() == 0) {
                                CustomToast.showToast(R.drawable.success, "删除成功");
                                if (onDeleteListener != null) {
                                    // The listener is left to reload the cart; this adapter does
                                    // not remove the items itself.
                                    onDeleteListener.onDelete();
                                }
                            } else {
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            }
                        } catch (Exception e) {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后重试");
                        }
                    }
                });
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public void setAddSubVisibility(int visible) {
        addSubVisibility = visible;
        // Calls straight into adapter, so it needs at least one shop row to have been bound first.
        adapter.setAddSubViewVisibility(visible);
        notifyDataSetChanged();
    }

    // 切换全选状态
    private void switchCheckAllStatus() {
        // If everything is checked, all items are unchecked; otherwise all are checked, e.g. 2 of
        // 3 checked becomes 3 of 3.
        if (isCheckAll()) {
            for (int i = 0; i < shopList.size(); i++) {
                for (int j = 0; j < shopList.get(i).size(); j++) {
                    shopList.get(i).get(j).setCheck(false);
                }
            }
        } else {
            for (int i = 0; i < shopList.size(); i++) {
                for (int j = 0; j < shopList.get(i).size(); j++) {
                    shopList.get(i).get(j).setCheck(true);
                }
            }
        }
        // A full refresh redraws every shop row's check marks and the footer's total and
        // select-all box.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Log.e("shopList", String.valueOf(shopList == null ? 0 : shopList.size()));
        // One row per shop plus the footer, e.g. 3 shops gives 4 rows; a null list gives 0 rows
        // and no footer.
        return shopList == null ? 0 : shopList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size−1 are shops and the final position is the footer, e.g. with 3 shops
        // position 3 is type 2.
        if (position < shopList.size()) {
            return 1;
        }

        return 2;
    }

    public void setData(List<List<GoodsBean>> shopList) {
        // The given list is kept by reference, so later changes the caller makes to it show up on
        // the next bind.
        this.shopList = shopList;
        notifyDataSetChanged();
    }

    // 显示/隐藏结算布局
    public void settleAccountVisibility(int visible) {
        // Only stored here; the footer applies it on the rebind that notifyDataSetChanged causes.
        this.visible = visible;
        Log.e("visible", String.valueOf(visible));
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_item_cart_shop)
        RecyclerView recyclerviewItemCartShop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated field from itemView by id.
            ButterKnife.bind(this, itemView);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_cart_settle_account_check_all)
        CheckBox cbCartSettleAccountCheckAll;
        @BindView(R.id.btn_cart_settle_account)
        Button btnCartSettleAccount;
        @BindView(R.id.btn_cart_delete)
        Button btnCartDelete;
        @BindView(R.id.tv_cart_total_price)
        TextView tvCartTotalPrice;
        @BindView(R.id.rl_cart_settle_account)
        RelativeLayout rlCartSettleAccount;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills all five annotated footer fields from itemView by id.
            ButterKnife.bind(this, itemView);
        }
    }
}
