/*
 * Shows a seller's released items as RecyclerView rows, backed by an in-memory list of strings
 * that the constructor fills with five entries. onCreateViewHolder inflates each row, and
 * ViewHolder binds its image views through ButterKnife. onBindViewHolder wires the delete and
 * sold-out icons to showDialog with different prompts. Confirming either dialog removes the list's
 * first entry and calls notifyDataSetChanged, so getItemCount shrinks by one and all rows rebind.
 */
package com.syvitec.cmm.adapter;

import android.app.Dialog;
import android.content.Context;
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
import com.syvitec.cmm.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SellerReleasedRecyclerViewAdapter extends RecyclerView.Adapter<SellerReleasedRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    /**
     * Only the size of this list affects display, because rows never read its strings.
     */
    private List<String> list = new ArrayList<>();

    public SellerReleasedRecyclerViewAdapter(Context context) {
        this.context = context;

        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_released, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so the listeners are set again on every bind and replace those set
        // at a previous position.
        holder.ivSellerReleasedItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定删除该商品吗？");
            }
        });

        holder.ivSellerReleasedItemSoldOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定下架该商品吗？");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void showDialog(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.seller_sold_out_add_dialog, null);
        TextView dialog_title = view.findViewById(R.id.title);
        dialog_title.setText(title);
        Button btnCancel = view.findViewById(R.id.btn_sold_out_add_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_sold_out_add_confirm);

        Dialog dialog = DialogUtil.showDialog(context, view);

        // The listeners are attached after the dialog is created because they need the Dialog
        // reference to dismiss it.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Removing index 0 from five entries leaves four. notifyDataSetChanged then makes
                // the RecyclerView query getItemCount again and rebind the rows.
                list.remove(0);
                notifyDataSetChanged();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_seller_released_item_image)
        ImageView ivSellerReleasedItemImage;
        @BindView(R.id.iv_seller_released_item_delete)
        ImageView ivSellerReleasedItemDelete;
        @BindView(R.id.iv_seller_released_item_sold_out)
        ImageView ivSellerReleasedItemSoldOut;
        @BindView(R.id.iv_seller_released_item_edit)
        ImageView ivSellerReleasedItemEdit;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here fills the four annotated fields before onBindViewHolder sets listeners
            // on them.
            ButterKnife.bind(this, itemView);
        }
    }
}
