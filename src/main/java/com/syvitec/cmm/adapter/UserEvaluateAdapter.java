/*
 * Supplies a RecyclerView with one evaluation row per list entry. Each new holder inflates
 * item_user_evaluate, and onBindViewHolder fills in the text, a circle-cropped avatar, a row of
 * star icons with a rating label, and a row of evaluation thumbnails. Holders are reused for other
 * positions, so both LinearLayouts are emptied before new child views are added. The list given to
 * the constructor is kept by reference, and its size is the item count.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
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
import com.syvitec.cmm.bean.SeeEvaluateBean;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.GlideUtils;

import java.util.List;

public class UserEvaluateAdapter extends RecyclerView.Adapter<UserEvaluateAdapter.viewHolder> {
    private final Context context;
    /**
     * getItemCount calls size on this list directly, so it must not be null.
     */
    private List<SeeEvaluateBean.DataBean.ListBean> data;

    public UserEvaluateAdapter(Context context,List<SeeEvaluateBean.DataBean.ListBean> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {//创建viewHoldser,此方法返回一个Viewholder对象
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the XML layout params apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_user_evaluate,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder holder, int position) {//绑定数据到Viewholder对象上

        SeeEvaluateBean.DataBean.ListBean listBean = data.get(position);

        //评价内容
        holder.tvSeeEvaluateContent.setText(listBean.getEvaluate_desc());
        //评价时间
        holder.tvSeeEvaluateTime.setText(listBean.getEvaluate_date());
        //购买者名称
        holder.tvSeeEvaluateBuyerName.setText(listBean.getNickname());
        GlideUtils.loadCircleCropImage(listBean.getAvatarUrl(),holder.ivSeeEvaluateHeadPhoto);

        // A reused holder still holds the stars of its previous entry; without this, icons would
        // pile up on each bind.
        holder.llSeeEvaluateStar.removeAllViews();
        // Adds one filled star per rating point, so a rating of 3 adds three icons; zero or a
        // negative rating adds none.
        for(int i = 0;i<listBean.getGoods_eva();i++){
            //评价星级
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.star_fill);
            holder.llSeeEvaluateStar.addView(imageView);
        }

        //线性布局参数
        TextView textView = new TextView(context);
        // The rating label sits after the stars in the same row, 20dp to their right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DimensionsUtils.dp2px(context,20.0f);//左边距20dp
        textView.setLayoutParams(layoutParams);
        //评价星级
        switch (listBean.getGoods_eva()){
            case 1:
                textView.setText("非常差");
                break;
            case 2:
                textView.setText("差");
                break;
            case 3:
                textView.setText("一般");
                break;
            case 4:
                textView.setText("好");
                break;
            case 5:
                textView.setText("非常好");
                break;
        }
        // A rating outside 1 to 5 matches no case, so an empty TextView is still appended after
        // the stars.
        holder.llSeeEvaluateStar.addView(textView);

        // Cleared for the same reuse reason as the star row.
        holder.llUserEvaluateItemImages.removeAllViews();
        // An empty image list leaves the thumbnail row empty; the list itself must not be null.
        for(int i=0;i<listBean.getEvaluateImage().size();i++){
            ImageView imageView = new ImageView(context);
            // Each thumbnail is an 80dp square with a 10dp gap on its right, converted to pixels
            // by DimensionsUtils.dp2px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionsUtils.dp2px(context,80),DimensionsUtils.dp2px(context,80));
            params.rightMargin = DimensionsUtils.dp2px(context,10);
            imageView.setLayoutParams(params);
            GlideUtils.loadCircularBeadImage(listBean.getEvaluateImage().get(i).getFile_url(),imageView);
            holder.llUserEvaluateItemImages.addView(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The fields are package-private so the generated binding class can assign them.
     */
    static class viewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_see_evaluate_head_photo)
        ImageView ivSeeEvaluateHeadPhoto;
        @BindView(R.id.tv_see_evaluate_time)
        TextView tvSeeEvaluateTime;
        @BindView(R.id.ll_see_evaluate_star)
        LinearLayout llSeeEvaluateStar;
        @BindView(R.id.tv_see_evaluate_content)
        TextView tvSeeEvaluateContent;
        @BindView(R.id.tv_see_evaluate_buyer_name)
        TextView tvSeeEvaluateBuyerName;
        @BindView(R.id.ll_user_evaluate_item_images)
        LinearLayout llUserEvaluateItemImages;


        viewHolder(View itemView) {
            super(itemView);
            // Butter Knife assigns the annotated fields from itemView; the returned Unbinder is
            // not kept.
            ButterKnife.bind(this,itemView);
        }
    }
}
