/*
 * Adapter for a list of home-shop entries in which every row holds its own vertical RecyclerView.
 * The list can be swapped with setData, which redraws every row, and getItemCount treats a null
 * list as empty. Rows are inflated from one layout and bound through ButterKnife, and binding sets
 * up only the nested list's layout manager.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.HomeShopListBean;
import com.syvitec.cmm.utils.UserInfoUtils;

import java.util.List;

public class HomeSecondCategoryRecyclerViewAdapter extends RecyclerView.Adapter<HomeSecondCategoryRecyclerViewAdapter.HomeSecondCategoryViewHolder> {

    private Context context;
    private List<HomeShopListBean.DataBean.ListBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces the list reference without copying it and refreshes all rows; passing null empties
     * the view.
     */
    public void setData(List<HomeShopListBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public HomeSecondCategoryRecyclerViewAdapter(Context context, List<HomeShopListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        Log.e("userId", String.valueOf(UserInfoUtils.getUser(context).getUser_id()));
    }

    @NonNull
    @Override
    public HomeSecondCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row gets the right layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_second_category_recyclerview, parent, false);
        return new HomeSecondCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeSecondCategoryViewHolder holder, final int position) {
        // A new layout manager is made on each bind and replaces the one left on a recycled row,
        // because a layout manager cannot be attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.recyclerviewItemHomeSecondCategory.setLayoutManager(linearLayoutManager);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class HomeSecondCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_item_home_second_category)
        RecyclerView recyclerviewItemHomeSecondCategory;

        public HomeSecondCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
