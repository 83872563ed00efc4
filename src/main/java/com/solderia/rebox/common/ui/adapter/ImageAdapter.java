/*
 * Shows up to six local image files in a grid of square tiles, loading each from its file path
 * with Glide, and adds an "add picture" tile at the end while fewer than six paths are present.
 * getItemCount and onBindViewHolder follow the same rule: when the list is short, the extra last
 * position is the add tile. Tapping that tile calls onTakePhotoClick on the listener given to
 * setOnItemClickListener. Each row is a bare ImageView built in code at 110 dp square.
 */
package com.solderia.rebox.common.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solderia.rebox.R;
import com.solderia.rebox.common.utils.ApplicationUtil;
import com.solderia.rebox.common.utils.Tools;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Caps the number of tiles, and so also decides whether the add tile appears: at six or more
     * paths there is no add slot.
     */
    private final int mCountLimit = 6;

    public ImageAdapter(List<String> list) {
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ImageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //设置尺寸
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Tools.dip2px(parent.getContext(), 110), Tools.dip2px(parent.getContext(), 110));
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        return new ImageAdapter.MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ImageAdapter.MyViewHolder holder, int position) {
        // Example: 3 paths give a count of 4, and position 3 is last with 3 < 6, so it gets the
        // add tile. 6 paths give a count of 6, so position 5 shows the sixth image. A null list
        // gives a count of 1, so position 0 is the add tile.
        if (position == getItemCount() - 1 && (mData == null || mData.size() < mCountLimit)) {
            holder.imageView.setImageResource(R.mipmap.add_pic);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Tools.dip2px(ApplicationUtil.getGlobeApplication().getApplicationContext(), 110),
                    Tools.dip2px(ApplicationUtil.getGlobeApplication().getApplicationContext(), 110));
            // The add tile gets 2-pixel margins, unlike the zero margins set when the view is
            // created.
            params.setMargins(2, 2, 2, 2);
            holder.imageView.setLayoutParams(params);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onTakePhotoClick();
                }
            });
        } else {
            //显示图片
            Glide.with(ApplicationUtil.getGlobeApplication().getApplicationContext()).load(new File(mData.get(position))).into(holder.imageView);
            // Replaces any listener left over from when this recycled holder showed the add tile,
            // so taps on an image do nothing.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts above six are clamped to six, so any paths past the sixth are never shown.
        if (mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        } else {
            // The extra one is the add tile.
            return mData != null ? mData.size() + 1 : 1;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private MyViewHolder(View itemView) {
            super(itemView);
            // The holder's root view is the ImageView itself, as built in onCreateViewHolder, and
            // the cast relies on that.
            imageView = (ImageView) itemView;
        }

    }

    /**
     * Of these callbacks, this adapter only ever invokes onTakePhotoClick.
     */
    public interface OnItemClickListener {
        public void onItemLongClick(View view, int position);
        public void onTakePhotoClick();
    }
}
