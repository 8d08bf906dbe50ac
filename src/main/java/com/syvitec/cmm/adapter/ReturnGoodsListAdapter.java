/*
 * Lists goods chosen for return, each with a checkbox, thumbnail, name and quantity. Rows read the
 * list passed to the constructor. Tapping the thumbnail opens PhotoActivity with that image
 * without a transition. Tapping the row is forwarded to an optional OnItemClickListener with the
 * row position. The adapter only copies GoodsBean.isCheck into the checkbox at bind time and does
 * not change that flag itself.
 */
package com.syvitec.cmm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.PhotoActivity;
import com.syvitec.cmm.bean.GoodsBean;
import com.syvitec.cmm.utils.GlideUtils;

import java.util.List;

public class ReturnGoodsListAdapter extends RecyclerView.Adapter<ReturnGoodsListAdapter.ViewHolder> {

    private List<GoodsBean> goodsBeanList;
    private Context context;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ReturnGoodsListAdapter(Context context, List<GoodsBean> goodsBeanList) {
        this.context = context;
        this.goodsBeanList = goodsBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_retrun_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnGoodsListAdapter.ViewHolder holder, final int position) {
        holder.ivReturnGoodsItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoActivity.class);
                // Passes the same image value the thumbnail is loaded from, under the "image"
                // extra.
                intent.putExtra("image", goodsBeanList.get(position).getImage());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0); //不要动画跳转
            }
        });
        // Set on every bind because rows are recycled; without it, a reused row would show the
        // previous item's check mark.
        holder.cbReturnGoodsCheckItem.setChecked(goodsBeanList.get(position).isCheck());
        GlideUtils.loadCircularBeadImage(goodsBeanList.get(position).getImage(), holder.ivReturnGoodsItemImage);
        holder.tvReturnGoodsItemName.setText(goodsBeanList.get(position).getGoodsName());
        holder.tvReturnGoodsItemNumber.setText("数量：" + goodsBeanList.get(position).getCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否设置了监听器
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before its data exists.
        return goodsBeanList == null ? 0 : goodsBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_return_goods_check_item)
        CheckBox cbReturnGoodsCheckItem;
        @BindView(R.id.iv_return_goods_item_image)
        ImageView ivReturnGoodsItemImage;
        @BindView(R.id.tv_return_goods_item_name)
        TextView tvReturnGoodsItemName;
        @BindView(R.id.tv_return_goods_item_number)
        TextView tvReturnGoodsItemNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped row, captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
