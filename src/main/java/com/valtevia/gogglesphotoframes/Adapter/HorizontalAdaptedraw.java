/*
 * Feeds a RecyclerView with square image cells built in code, one per drawable resource id in the
 * given array, and forwards each tap to a listener that the caller sets after construction. Cells
 * need no layout file, and rebinding a cell changes only its image and its click handler.
 */
package com.valtevia.gogglesphotoframes.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtevia.gogglesphotoframes.utils.OnItemClickListener;

/**
 * Shows one image of images per item in a horizontal list; a tap reports the item's position to
 * the listener set with SetOnItemClickListener.
 */
public class HorizontalAdaptedraw extends RecyclerView.Adapter<HorizontalAdaptedraw.ViewHolder> {

    private final int[] images;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public HorizontalAdaptedraw(int[] images, Context context, String folderName) {
        this.images = images;
        this.context = context;
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 64 dp to pixels; at density 2.0, for example, each cell is 128 by 128 px, and
        // the int cast drops any fraction.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.imageView.setImageResource(images[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time rather than the position it was bound
                // with, and needs the listener to be set before the first tap.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
