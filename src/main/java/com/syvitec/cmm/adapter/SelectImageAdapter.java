/*
 * Drives a RecyclerView of picked image paths followed by one trailing add tile. getImageCount
 * limits the images shown by the tile position, the list size and maxCount. getItemCount adds one
 * cell for the tile while there is room. onBindViewHolder loads images with Glide for positions
 * below that count and draws the tile anywhere else. Only the tile gets a click listener, which
 * reports its current adapter position.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvitec.cmm.R;

import java.util.List;

/**
 * Shows the picked images (local file paths) followed by an "add" tile. currentPosition is the
 * position of that tile, i.e. the number of images shown; the caller moves it after each pick.
 * Once maxCount images are shown the tile is gone. Only a tap on the tile reaches the
 * OnItemClickListener, which opens the picker.
 */
public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    private int maxCount;
    /**
     * Starts at the size of the first list, so every path passed in at construction is shown.
     */
    private int currentPosition;
    private OnItemClickListener onItemClickListener;

    public SelectImageAdapter(Context context, List<String> data, int maxCount) {
        this.context = context;
        this.data = data;
        this.maxCount = maxCount;
        this.currentPosition = data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows this list of paths from now on; the caller redraws with notifyDataSetChanged.
     */
    public void setData(List<String> data) {
        // Unlike setCurrentPosition, this neither redraws nor moves currentPosition. Paths added
        // beyond that position stay hidden until it is moved.
        this.data = data;
    }

    /**
     * Puts the "add" tile at position (the number of images) and redraws.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Number of images shown: the tile's position, at most maxCount.
     */
    private int getImageCount() {
        // Takes the smallest of the three bounds. With 5 paths, currentPosition 3 and maxCount 9,
        // the result is 3. With 12 paths, position 12 and maxCount 9, it is 9. A position above
        // the list size can never point past the data.
        return Math.min(Math.min(currentPosition, data.size()), maxCount);
    }

    @Override
    public int getItemCount() {
        int imageCount = getImageCount();
        // Adds one cell for the add tile while fewer than maxCount images show. With maxCount 9,
        // three images give 4 cells, while nine images give 9 cells and no tile.
        return imageCount < maxCount ? imageCount + 1 : imageCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < getImageCount()) {
            holder.ivItemSelectImage.setVisibility(View.VISIBLE);
            holder.tvItemSelectImageAdd.setVisibility(View.GONE);
            Glide.with(context).load(data.get(position)).into(holder.ivItemSelectImage);
            // Clearing the listener matters because holders are recycled. Without it, a holder
            // that last showed the tile would still open the picker from an image cell.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.ivItemSelectImage.setVisibility(View.GONE);
            holder.tvItemSelectImageAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it stays right if items have moved since. During a layout change it can
                        // be RecyclerView.NO_POSITION, which is -1.
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemSelectImage;
        TextView tvItemSelectImageAdd;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItemSelectImage = itemView.findViewById(R.id.iv_item_select_image);
            tvItemSelectImageAdd = itemView.findViewById(R.id.tv_item_select_image_add);
        }
    }
}
