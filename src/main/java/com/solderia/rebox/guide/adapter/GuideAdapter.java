/*
 * Supplies five fixed guide background images, in a fixed order, to a RecyclerView, one item per
 * image. The constructor fills the list once. Each ViewHolder inflates guide_item, uses its root
 * as the ImageView, and onBindView sets the drawable stored at its position in the adapter's list.
 */
package com.solderia.rebox.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器
 */
public final class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {
    Context context;
    private final List<Integer> mData = new ArrayList<>();
    public GuideAdapter(Context context) {

        // The order of these calls sets the order of the items, so getItemCount is 5 and valid
        // positions are 0 to 4.
        addItem(R.mipmap.guide_1_bg);
        addItem(R.mipmap.guide_2_bg);
        addItem(R.mipmap.guide_3_bg);
        addItem(R.mipmap.guide_4_bg);
        addItem(R.mipmap.guide_5_bg);


    }

    private void addItem(Integer item) {
        mData.add(item);
    }

    private Integer getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindView(position);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImageView;
        private ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_item, parent, false));
            // The cast requires the root element of guide_item to be an ImageView.
            mImageView = (ImageView) itemView;
        }

        public void onBindView(int position) {
            // The inner holder reads the outer adapter's list through getItem.
            mImageView.setImageResource(getItem(position));
        }
    }
}
