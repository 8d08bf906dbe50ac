/*
 * Lists shop entries, each row holding its own nested RecyclerView. Binding a row builds a fresh
 * CategoryShopListItemChildAdapter over that entry's getGoodsList2() and shows it in a one-column
 * grid, so the row's content comes wholly from the child adapter. The list is held as given;
 * setData swaps it and redraws every row.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.HomeShopListBean;
import com.syvitec.cmm.utils.UserInfoUtils;

import java.util.List;

public class CartegorySecondRecyclerViewAdapter extends RecyclerView.Adapter<CartegorySecondRecyclerViewAdapter.CartegorySecondRecyclerViewHolder> {
    private Context context;
    private List<HomeShopListBean.DataBean.ListBean> list;
    private CartegorySecondRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setData(List<HomeShopListBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CartegorySecondRecyclerViewAdapter(Context context, List<HomeShopListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        Log.e("userId", String.valueOf(UserInfoUtils.getUser(context).getUser_id()));
    }

    @Override
    public CartegorySecondRecyclerViewAdapter.CartegorySecondRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_second_category_recyclerview, parent, false);
        return new CartegorySecondRecyclerViewAdapter.CartegorySecondRecyclerViewHolder(view);//这句初始化了adapter中定义的布局。
    }

    @Override
    public void onBindViewHolder(CartegorySecondRecyclerViewHolder holder, int position) {
        // A new child adapter and layout manager are made on every bind, including rebinds of
        // recycled rows, so the nested list always shows the entry at this position and nothing
        // from a row's earlier use.
        CategoryShopListItemChildAdapter adapter = new CategoryShopListItemChildAdapter(context, list.get(position).getGoodsList2());
        // A span count of 1 lays the goods out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        holder.recyclerviewItemHomeSecondCategory.setLayoutManager(gridLayoutManager);
        holder.recyclerviewItemHomeSecondCategory.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(CartegorySecondRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class CartegorySecondRecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_item_home_second_category)
        RecyclerView recyclerviewItemHomeSecondCategory;

        public CartegorySecondRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
